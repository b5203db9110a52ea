/*
 * Shows EarningsRule rows of month, income rate and income money in a striped list. The two stripe
 * colors are resolved from resources once in the constructor. getView picks one by position parity
 * before filling the text views cached in EarningsRuleHolder.
 */
package com.ralratra.client.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.ralratra.client.R;
import com.ralratra.client.entities.EarningsRule;

import java.util.ArrayList;

public class EarningsRuleAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<EarningsRule> rules;
    private LayoutInflater inflater;
    private int oddColor;// 奇数区域背景色
    private int evenColor;// 偶数区域背景色


    public EarningsRuleAdapter(Context context, ArrayList<EarningsRule> rules) {
        this.context = context;
        this.rules = rules;
        this.inflater = LayoutInflater.from(this.context);

        // Resolving both colors here keeps resource lookups out of getView.
        this.oddColor = this.context.getResources().getColor(R.color.order_rule_item1);
        this.evenColor = this.context.getResources().getColor(R.color.order_rule_item2);
    }

    @Override
    public int getCount() {
        return rules.size();
    }

    @Override
    public Object getItem(int position) {
        return rules.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        EarningsRuleHolder holder = null;
        if (convertView == null) {
            convertView = this.inflater.inflate(R.layout.earn_list_item_layout, null);
            holder = new EarningsRuleHolder(this);
            holder.findViews(convertView);
            convertView.setTag(holder);
        } else {
            holder = (EarningsRuleHolder) convertView.getTag();
        }
        // Even positions, starting with the first row at 0, take evenColor, and odd positions take
        // oddColor. Setting a color on every bind overwrites the stripe a recycled row had for its
        // earlier position.
        if (position % 2 == 0) {
            holder.rowLayout.setBackgroundColor(this.evenColor);
        } else {
            holder.rowLayout.setBackgroundColor(this.oddColor);
        }

        EarningsRule item = rules.get(position);
        holder.monthView.setText(item.getMonth());
        holder.rateView.setText(item.getIncomeRate());
        holder.incomeView.setText(item.getIncomeMoney());
        return convertView;
    }

}
