/*
 * Renders Coupons rows with the amount, minimum spend, product limit, end time and grant reason,
 * switching colors and backgrounds between usable and unusable coupons. getView inflates
 * coupons_item when no row can be reused and captures that layout's padding in adapter fields. It
 * later restores that padding on every row except the last, which gets a fixed padding. The select
 * mark depends on the static biz type read from CouponsActivity, and formatEndTime chooses where
 * the status text goes around the end time.
 */
package com.ralratra.client.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.ralratra.client.R;
import com.ralratra.client.core.AppFlowController;
import com.ralratra.client.entities.Coupons;
import com.ralratra.client.ui.account.CouponsActivity;

import java.util.List;

public class CouponsAdapter extends BaseAdapter {

    private Context context;
    private List<Coupons> coupons;
    private LayoutInflater inflater;
    private AppFlowController flowController;
    private int itemPaddingLeft;
    private int itemPaddingTop;
    private int itemPaddingRight;
    private int itemPaddingBottom;

    public CouponsAdapter(Context context, List<Coupons> couponses) {
        this.context = context;
        this.coupons = couponses;
        this.inflater = LayoutInflater.from(this.context);
    }

    @Override
    public int getCount() {
        return coupons.size();
    }

    public void setFlowController(AppFlowController flowController) {
        this.flowController = flowController;
    }

    @Override
    public Object getItem(int position) {
        return coupons.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CouponsHolder holder = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.coupons_item, null);
            // Padding is read from a freshly inflated row before any setPadding call, so these
            // fields hold the layout's own values, which are used to undo the last-row padding on
            // reused views.
            itemPaddingLeft = convertView.getPaddingLeft();
            itemPaddingTop = convertView.getPaddingTop();
            itemPaddingRight = convertView.getPaddingRight();
            itemPaddingBottom = convertView.getPaddingBottom();
            holder = new CouponsHolder(this);
            holder.findViews(convertView);
            convertView.setTag(holder);
        } else {
            holder = (CouponsHolder) convertView.getTag();
        }
        Coupons coupon = coupons.get(position);
        holder.amountView.setText(coupon.getAmount());
        // Every color and the background are set in both branches, so a recycled row never keeps
        // the styling of a coupon in the other state.
        if (coupon.isUseable()) {
            holder.leftLayout.setBackgroundResource(R.drawable.rl_coupons_left_useable);
            holder.amountLfView.setTextColor(Color.parseColor("#E95847"));
            holder.amountView.setTextColor(Color.parseColor("#E95847"));
            holder.minAmountView.setTextColor(Color.parseColor("#E95847"));
            holder.limitView.setTextColor(Color.parseColor("#333333"));
        } else {
            holder.leftLayout.setBackgroundResource(R.drawable.rl_coupons_left_overdue);
            holder.amountLfView.setTextColor(Color.parseColor("#999999"));
            holder.amountView.setTextColor(Color.parseColor("#999999"));
            holder.minAmountView.setTextColor(Color.parseColor("#999999"));
            holder.limitView.setTextColor(Color.parseColor("#999999"));
        }
        // The select mark appears only when the activity's biz type is the literal 1 and this
        // coupon is marked selected; otherwise it is hidden.
        if ("1".equals(CouponsActivity.getBizType()) && coupon.getSelect()) {
            holder.selectIcon.setVisibility(View.VISIBLE);
        } else {
            holder.selectIcon.setVisibility(View.GONE);
        }
        if (coupon.getNewsAdd()) {
            holder.newIcon.setVisibility(View.VISIBLE);
        } else {
            holder.newIcon.setVisibility(View.GONE);
        }
        //根据优惠券状态显示不同的内容
        holder.endTimeView.setText(formatEndTime(coupon));
        holder.minAmountView.setText(context.getString(R.string.coupons_minAmount_l) + coupon.getUsableMinAmount() + context.getString(R.string.coupons_minAmount_r));

        holder.amountView.setEnabled(coupon.isUseable());
        holder.endTimeView.setEnabled(coupon.isUseable());
        holder.minAmountView.setEnabled(coupon.isUseable());

        String limitStr = coupon.getProductDesc();
        // Text longer than nine characters is split once after the ninth character, so a
        // 12-character limit becomes 9 characters, a newline, then the last 3. An empty string
        // shows two dashes.
        if (!"".equals(limitStr)) {
            if (limitStr.length() > 9) {
                String limitstr1 = limitStr.substring(0, 9);
                String limitStrS = limitStr.substring(9, limitStr.length());
                holder.limitView.setText(limitstr1 + "\n" + limitStrS);
            } else {
                holder.limitView.setText(limitStr);
            }
        } else {
            holder.limitView.setText("--");
        }
        String reasonStr = coupon.getGrantReason();
        if (!"".equals(reasonStr)) {
            // The reason wraps the same way as the limit text, with the break after sixteen
            // characters, so a 20-character reason becomes 16 characters plus a line of 4.
            if (reasonStr.length() > 16) {
                String reasonstr1 = reasonStr.substring(0, 16);
                String reasonstrS = reasonStr.substring(16, reasonStr.length());
                holder.reasonView.setText(reasonstr1 + "\n" + reasonstrS);
            } else {
                holder.reasonView.setText(reasonStr);
            }
        } else {
            holder.reasonView.setText("--");
        }
        // The last row gets fixed padding in pixels. Every other row gets the captured layout
        // padding back, which a reused former last row would otherwise keep.
        if (position == coupons.size() - 1) {
            convertView.setPadding(15, 25, 15, 20);
        } else {
            convertView.setPadding(itemPaddingLeft, itemPaddingTop, itemPaddingRight, itemPaddingBottom);
        }
        return convertView;
    }

    /** 格式化到期时间 */
    private String formatEndTime(Coupons coupon) {
        // Status 3 or 4 places its string after the end time. Status 1 and any other value,
        // including null, put the status-1 string before it.
        String status = coupon.getStatus();
        if ("1".equals(status)) {
            return context.getResources().getString(R.string.coupons_stutas_1) + coupon.getEndTime();
        } else if ("3".equals(status)) {
            return coupon.getEndTime() + context.getResources().getString(R.string.coupons_stutas_3);
        } else if ("4".equals(status)) {
            return coupon.getEndTime() + context.getResources().getString(R.string.coupons_stutas_4);
        }
        return context.getResources().getString(R.string.coupons_stutas_1) + coupon.getEndTime();
    }
}
