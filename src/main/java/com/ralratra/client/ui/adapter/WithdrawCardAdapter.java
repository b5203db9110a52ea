/*
 * Lists withdrawal bank cards with the name, the last four digits, a bank logo, a default mark and
 * a delete button shown only in edit mode. The context must be a BankCardActivity when
 * fromBankCard is true and a ChooseWithdrawBankActivity otherwise. Both deleteBank and the per-row
 * WithdrawCardDeleteListener cast it that way to open the matching delete dialog with the shared
 * handler. Rows keep a WithdrawCardHolder as their plain tag and their delete listener as a keyed
 * tag.
 */
package com.ralratra.client.ui.adapter;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralratra.client.R;
import com.ralratra.client.entities.WithdrawBankInfo;
import com.ralratra.client.ui.bank.BankCardActivity;
import com.ralratra.client.ui.bank.ChooseWithdrawBankActivity;
import com.ralratra.client.ui.dialog.DialogHelper2;
import com.ralratra.common.util.UiHelper;

import java.util.List;

public class WithdrawCardAdapter extends BaseAdapter {
    private boolean editMode = false;
    boolean fromBankCard = false;
    private LayoutInflater inflater;
    Handler handler;
    Context context;
    private List<WithdrawBankInfo> bankCards;

    public Object getItem(int position) {
        return getBankCard(position);
    }

    public WithdrawCardAdapter(Context context, List<WithdrawBankInfo> bankCards, Handler handler, boolean fromFank) {
        this.context = context;
        this.bankCards = bankCards;
        this.inflater = LayoutInflater.from(context);
        this.handler = handler;
        this.fromBankCard = fromFank;
    }

    /**
     * Changes the mode and redraws all rows, whereas setEditModeQuietly changes only the flag, so
     * rows show the new mode on their next bind.
     */
    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        notifyDataSetChanged();
    }

    /**
     * Opens the same dialogs as a click on a row's delete button, but without reporting a tracking
     * event.
     */
    public void deleteBank(WithdrawBankInfo bank) {
        if (fromBankCard) {
            DialogHelper2.showDeleteWithdrawCardDialog((BankCardActivity) context, bank, handler);
        } else {
            DialogHelper2.showDeleteWithdrawBankDialog((ChooseWithdrawBankActivity) context, bank, handler);
        }
    }

    public boolean isEditMode() {
        return this.editMode;
    }

    public void setEditModeQuietly(boolean editMode) {
        this.editMode = editMode;
    }

    public List<WithdrawBankInfo> getBankCards() {
        return bankCards;
    }

    /**
     * Replaces the list reference and redraws; getCount and getBankCard always read the current
     * list.
     */
    public void setBankCards(List<WithdrawBankInfo> bankCards) {
        this.bankCards = bankCards;
        notifyDataSetChanged();
    }

    public int getCount() {
        return bankCards.size();
    }

    public WithdrawBankInfo getBankCard(int position) {
        return bankCards.get(position);
    }


    public long getItemId(int position) {
        return position;
    }

    public View getView(final int position, View convertView, ViewGroup parent) {
        final WithdrawCardHolder holder;
        final WithdrawBankInfo bank = getBankCard(position);
        WithdrawCardDeleteListener deleteListener;
        // One WithdrawCardDeleteListener per row view, stored under the delete view's id so recycled
        // views reuse it. A keyed tag requires a resource id as key.
        if (convertView == null) {
            holder = new WithdrawCardHolder();
            deleteListener = new WithdrawCardDeleteListener(this);
            convertView = inflater.inflate(R.layout.select_withdraw_cash_bankcard_item1, null);
            holder.iconView = (ImageView) convertView.findViewById(R.id.bank_icon);
            holder.defaultView = (ImageView) convertView.findViewById(R.id.default_select);
            holder.nameView = (TextView) convertView.findViewById(R.id.bank_name);
            holder.numberView = (TextView) convertView.findViewById(R.id.bank_number);

            holder.deleteView = (LinearLayout) convertView.findViewById(R.id.delete);
            holder.deleteView.setOnClickListener(deleteListener);

            convertView.setTag(holder);
            convertView.setTag(holder.deleteView.getId(), deleteListener);
        }
        else {
            holder = (WithdrawCardHolder) convertView.getTag();
            deleteListener = (WithdrawCardDeleteListener) convertView.getTag(holder.deleteView.getId());
        }
        // The listener stays with the recycled view, so its position is updated on every bind;
        // otherwise a click would target the card this row showed before.
        deleteListener.setPosition(position);
        holder.nameView.setText(bank.getBankName() + context.getString(R.string.bank_card));
        String cardNum = bank.getBankCardNo();
        // The substring runs from length minus 4 to the end, so a 16-character number shows the
        // characters at indexes 12 through 15 after the label.
        holder.numberView.setText(context.getString(R.string.bank_endfour) + cardNum.substring(cardNum.length() - 4, cardNum.length()));
        holder.iconView.setImageResource(UiHelper.getBankLogo(context, bank.getBankEnName()));
        String default_flag = bank.getIsDefault();
        // In edit mode the delete button replaces the default mark. Outside edit mode the mark
        // shows only for a flag equal to 1, and the later fromBankCard check hides it again
        // whatever this block chose.
        if (editMode) {
            holder.deleteView.setVisibility(View.VISIBLE);
            holder.defaultView.setVisibility(View.GONE);
        } else {
            holder.deleteView.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(default_flag) && "1".equals(default_flag)) {
                holder.defaultView.setVisibility(View.VISIBLE);
            } else {
                holder.defaultView.setVisibility(View.GONE);
            }
        }
        if (fromBankCard) {
            // 从银行卡页面进入时不显示默认标记
            holder.defaultView.setVisibility(View.GONE);
        }
        return convertView;
    }
}
