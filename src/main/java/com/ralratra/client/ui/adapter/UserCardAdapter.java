/*
 * Lists the user's bank cards for either the bank-card page or the card-choosing screen, chosen by
 * fromBankCardPage. Each row shows the bank logo, issuer, last four digits and a per-payment
 * limit, marks the card whose bank id matches PayActivity.selectedBankId, and binds its delete
 * area to a DeleteClickListener. Each UserCard's isShowDel flag controls whether its delete area
 * shows, while deleteMode only suppresses the selection mark. setShowDeleteAll sets both together.
 * The context, handler and fromBankCardPage fields are package-visible so DeleteClickListener can
 * open the right dialog.
 */
package com.ralratra.client.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ralratra.client.R;
import com.ralratra.client.entities.UserCard;
import com.ralratra.client.ui.bank.BankCardActivity;
import com.ralratra.client.ui.bank.ChooseBankActivity;
import com.ralratra.client.ui.dialog.DialogHelper2;
import com.ralratra.client.ui.pay.PayActivity;
import com.ralratra.common.util.ToastUtil;
import com.ralratra.common.util.UiHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户银行卡列表
 */
public class UserCardAdapter extends BaseAdapter {
    /**
     * Cast to BankCardActivity when fromBankCardPage is true and to ChooseBankActivity otherwise,
     * in both delete paths.
     */
    Context context;
    /**
     * Passed unchanged to the delete dialogs.
     */
    Handler handler;
    boolean fromBankCardPage = false;
    private List<UserCard> cards;
    private LayoutInflater inflater;
    private boolean deleteMode = false;

    public UserCardAdapter(Context context, List<UserCard> cards, Handler handler, boolean fromBankCardPage) {
        super();
        this.context = context;
        // A null list becomes an empty one, so getCount returns 0 instead of dereferencing null.
        this.cards = cards == null ? new ArrayList() : cards;
        this.handler = handler;
        this.fromBankCardPage = fromBankCardPage;
        this.inflater = LayoutInflater.from(context);
    }

    public List<UserCard> getCards() {
        return cards;
    }

    /**
     * Unlike the constructor, stores the argument as given, then redraws at once.
     */
    public void setCards(List<UserCard> cards) {
        this.cards = cards;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return cards.size();
    }

    /**
     * Sets every card's isShowDel and deleteMode to the same value, then redraws. With true, every
     * row shows its delete area and no row shows the selection mark.
     */
    public void setShowDeleteAll(boolean isShowDel) {
        UserCard card = null;
        for (int i = 0; i < cards.size(); i++) {
            card = cards.get(i);
            card.setIsShowDel(isShowDel);
        }
        deleteMode = isShowDel;
        notifyDataSetChanged();
    }

    /**
     * An empty list gets a toast and no change. Otherwise index has to lie between 0 and
     * getCount() - 1 for cards.get.
     */
    public void setShowDelete(int index, boolean visible) {
        if (getCount() <= 0) {
            ToastUtil.showToast(context, "没有支付银行卡", Toast.LENGTH_SHORT);
            return;
        }
        UserCard item = cards.get(index);
        item.setIsShowDel(visible);
        notifyDataSetChanged();
    }

    /**
     * Same screen-based dispatch as DeleteClickListener, but without the tracking events.
     */
    public void deleteCard(final UserCard card) {
        if (fromBankCardPage) {
            DialogHelper2.showDeleteBankCardFromListDialog((BankCardActivity) context, card, handler);
        } else {
            DialogHelper2.showDeleteBankCardDialog((ChooseBankActivity) context, card, handler);
        }
    }

    public boolean isDeleteMode() {
        return deleteMode;
    }

    /**
     * Changes the mode without redrawing; rows pick it up on the next notifyDataSetChanged.
     */
    public void setDeleteMode(boolean isDeleteMode) {
        this.deleteMode = isDeleteMode;
    }

    @Override
    public Object getItem(int pos) {
        return cards.get(pos);
    }

    @Override
    public long getItemId(int pos) {
        // The position serves as the id.
        return pos;
    }

    @SuppressLint("NewApi")
    @Override
    public View getView(int pos, View view, ViewGroup parent) {
        UserCard userCard = null;
        UserCardHolder holder = null;

        userCard = cards.get(pos);

        if (view == null) {
            view = this.inflater.inflate(R.layout.bankcard_choose_list_item, null);
            holder = new UserCardHolder(this);
            holder.icon = (ImageView) view.findViewById(R.id.bankcard_choose_list_item_icon);
            holder.name = (TextView) view.findViewById(R.id.bankcard_item_name);
            holder.number = (TextView) view.findViewById(R.id.bankcard_item_num);
            holder.limit = (TextView) view.findViewById(R.id.bankcard_limit);
            holder.tipsIcon = (ImageView) view.findViewById(R.id.bankcard_tips);
            holder.deleteLayout = (LinearLayout) view.findViewById(R.id.bankcard_delete);
            view.setTag(holder);
        } else {
            holder = (UserCardHolder) view.getTag();
        }

        // A fresh listener is bound on every call, so a recycled row's delete area always refers
        // to the card it now shows.
        holder.deleteLayout.setOnClickListener(new DeleteClickListener(this, userCard));

        String code = userCard.getBankEnShortName();
        int id = UiHelper.getBankLogo(this.context, code);
        holder.icon.setBackgroundResource(id);
        holder.name.setText(userCard.getIssuer());
        holder.number.setText("(尾号" + userCard.getCardEndFour() + ")");

        // Authenticated cards show the large-payment limit, others the single-payment limit.
        // Example: largePay "50000" displays "50000元/笔".
        String limit = "";
        if (userCard.isAuthen()) {
            limit = userCard.getLargePay();
        } else {
            limit = userCard.getSinglePay();
        }

        holder.limit.setText(limit + "元/笔");
        // The mark appears only outside delete mode and only for the matching bank id. Other rows
        // clear the background, using setBackground on API 16 and up and the older
        // setBackgroundDrawable below it.
        if (!deleteMode && PayActivity.selectedBankId.equals(userCard.getBankId())) {
            holder.tipsIcon.setBackgroundResource(R.drawable.default_withdraw_bankcard);
        } else if (Build.VERSION.SDK_INT >= 16) {
            holder.tipsIcon.setBackground(null);
        } else {
            holder.tipsIcon.setBackgroundDrawable(null);
        }
        if (userCard.isShowDel()) {
            holder.deleteLayout.setVisibility(View.VISIBLE);
        } else {
            holder.deleteLayout.setVisibility(View.GONE);
        }

        // On the bank-card page the mark view is hidden entirely.
        if (fromBankCardPage) {
            holder.tipsIcon.setVisibility(View.GONE);
        }
        return view;
    }
}
