/*
 * Backs a list of investment orders (P2pService), binding each order's status, date, invested
 * amount and income into a reused row whose views are cached in an AccountHolder tag. The
 * constructor loads the row icons once and calls refreshReminders, which copies a reminder flag
 * onto each order from the application-wide account list by matching finOrderNo. getView reads
 * that flag to show a dot beside the date. setReminder2 flips one row's flag, pushes an update
 * through the application object and redraws. BeginClickListener reads the package-visible context
 * field to show its tips dialog.
 */
package com.ralratra.client.ui.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralratra.client.RalraTraApplication;
import com.ralratra.client.R;
import com.ralratra.client.entities.Accountdot;
import com.ralratra.client.entities.P2pService;
import com.ralratra.client.entities.json.AccountListJson;

import java.util.List;
import java.util.Map;

/**
 * 理财账户列表
 */
public class AccountAdapter extends BaseAdapter {

    /**
     * Package-visible so BeginClickListener can reach it for the tips string and the dialog.
     */
    Context context;
    private List<P2pService> services;
    private LayoutInflater inflater;
    private Drawable newBidIcon;
    private Drawable doubtIcon;
    private Drawable dotIcon;

    public AccountAdapter(Context context, List<P2pService> data) {
        super();
        this.context = context;
        this.services = data;
        this.inflater = LayoutInflater.from(this.context);
        // Drawables are loaded once here and shared by every row instead of being fetched on each
        // getView call.
        this.newBidIcon = this.context.getResources().getDrawable(R.drawable.acc_new_bid);
        this.doubtIcon = this.context.getResources().getDrawable(R.drawable.acc_list_doubt_mark);
        this.dotIcon = this.context.getResources().getDrawable(R.drawable.acc_list_item_dot);
        // Must run after services is assigned, because refreshReminders iterates that list; the
        // flags it sets are what getView reads for the dot icon.
        this.refreshReminders();
    }

    /** 读取到期提醒设置, 写入服务对象的reminder属性 */
    private void refreshReminders() {
        AccountListJson json = RalraTraApplication.getInstance().getAccountList();
        // When the cached account list is null or empty, every order keeps the reminder value it
        // arrived with.
        if(json == null || json.getP2pserviceList() == null || json.getP2pserviceList().size() <= 0) {
            return;
        }
        // For each order, the first account entry with the same finOrderNo decides the flag, and
        // break stops at that match; orders with no match are left unchanged. Example: a map
        // {"10":"0","5":"1"} contains the value "1", so the flag becomes true, while {"10":"0"} or
        // an empty map gives false.
        for(P2pService s : services) {
            for(Accountdot d : json.getP2pserviceList()) {
                if(s.getFinOrderNo().equals(d.getFinOrderNo())) {
                    Map<String, String> map = d.getDayToReminderMap();
                    if(map != null && map.size() > 0 && map.values().contains("1")) {
                        s.setReminder(true);
                    } else {
                        s.setReminder(false);
                    }
                    break;
                }
            }
        }
    }

    public List<P2pService> getServices() {
        return services;
    }

    /**
     * Only swaps the reference: it neither redraws nor reruns refreshReminders, so the new orders
     * keep their own flags until the caller notifies the adapter.
     */
    public void setServices(List<P2pService> services) {
        this.services = services;
    }

    @Override
    public int getCount() {
        return services.size();
    }

    @Override
    public Object getItem(int position) {
        return services.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids follow list order rather than the order itself.
        return position;
    }

    /**
     * Sets the local flag from reminder, then calls updateReminder for the same order with key "0"
     * and a boolean chosen only by days: false when days is 10, 5 or 2, true otherwise. A null
     * days counts as 0 and so sends true.
     */
    public void setReminder2(int pos, boolean reminder) {
        this.services.get(pos).setReminder(reminder);
        String finOrderNo = this.services.get(pos).getFinOrderNo();
        int days = this.services.get(pos).getDays() == null ? 0 : Integer.parseInt(this.services.get(pos).getDays());
        if(days == 10 || 5 == days || days == 2)
        RalraTraApplication.getInstance().updateReminder(finOrderNo, "0", false);
        else
            RalraTraApplication.getInstance().updateReminder(finOrderNo, "0", true);
        // Redraws so getView shows or hides the dot for the changed row.
        this.notifyDataSetChanged();
    }

    @Override
    public View getView(int pos, View view, ViewGroup parent) {
        P2pService s = this.services.get(pos);
        AccountHolder holder = null;

        // Inflates only when the list offers no recycled view, caching the four TextViews in an
        // AccountHolder tag so later binds skip findViewById.
        if (view == null) {
            view = inflater.inflate(R.layout.acc_app_list_item2, null);
            holder = new AccountHolder(this);
            holder.status = (TextView) view.findViewById(R.id.tv_acc_status);
            holder.date = (TextView) view.findViewById(R.id.tv_acc_date);
            holder.money = (TextView) view.findViewById(R.id.tv_acc_money);
            holder.income = (TextView) view.findViewById(R.id.tv_acc_income);
            view.setTag(holder);
        } else {
            holder = (AccountHolder) view.getTag();
        }

        holder.date.setText(TextUtils.isEmpty(s.getFrozenDate()) ? "---" : s.getFrozenDate());
        // Clears any listener a recycled "购买成功" row left behind. setClickable(false) must come
        // after it, because setOnClickListener turns clickable on even for a null listener.
        holder.date.setOnClickListener(null);
        holder.date.setClickable(false);

        // An empty status shows "---" and sets no color, so the text keeps the color of whatever
        // row last used this view.
        if (TextUtils.isEmpty(s.getFinOrderStatus())) {
            holder.status.setText("---");
        } else {
            holder.status.setText(s.getFinOrderStatus());

            // "理财中" and "购买成功" use new_color_5; every other status uses middlegray.
            if ("理财中".equals(s.getFinOrderStatus())) {
                holder.status.setTextColor(context.getResources().getColor(R.color.new_color_5));
            } else if ("购买成功".equals(s.getFinOrderStatus())) {
                //购买成功显示为投资中，点击弹出tips
                holder.date.setText("投资中");
                // This overwrites the frozen date set above and makes the date clickable again, so
                // it has to stay after the reset steps.
                holder.date.setOnClickListener(new BeginClickListener(this));
                holder.status.setTextColor(context.getResources().getColor(R.color.new_color_5));
            } else {
                holder.status.setTextColor(context.getResources().getColor(R.color.middlegray));
            }
        }

        holder.money.setText(TextUtils.isEmpty(s.getInvestAmount()) ? "---" : s.getInvestAmount());

        holder.income.setText(TextUtils.isEmpty(s.getIncomeAmount()) ? "---" : s.getIncomeAmount());

        // Product id "0" puts newBidIcon at the right end of the income text; any other id clears
        // it, which also removes an icon left on a recycled row.
        if ("0".equals(s.getProductId())) {
            holder.income.setCompoundDrawablesWithIntrinsicBounds(null, null, this.newBidIcon, null);
        } else {
            holder.income.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }

        // The dot sits at the date's left while the reminder flag is true; the else branch clears
        // it for recycled rows.
        if (s.isReminder()) {
            holder.date.setCompoundDrawablesWithIntrinsicBounds(this.dotIcon, null, null, null);
        } else {
            holder.date.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }

        return view;
    }
}
