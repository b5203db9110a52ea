/*
 * Feeds a list widget with ApplyRule rows. getCount and getItem read the list handed to the
 * constructor. getView inflates order_apply_info_item only when no row can be reused, caches its
 * text views in an ApplyRuleHolder stored as the view tag, then fills the title and content for
 * the position.
 */
package com.ralratra.client.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.ralratra.client.R;
import com.ralratra.client.entities.ApplyRule;

import java.util.ArrayList;
import java.util.List;

public class ApplyRuleAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private Context context;
    /**
     * The initial empty list is replaced by the constructor argument, so the adapter reads the
     * caller's list object itself.
     */
    private List<ApplyRule> rules = new ArrayList<ApplyRule>();

    public ApplyRuleAdapter(Context context, List<ApplyRule> rules) {
        this.context = context;
        this.inflater = LayoutInflater.from(this.context);
        this.rules = rules;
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
        // Row ids are simply positions, so an id follows the slot, not the rule, when the list
        // changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ApplyRuleHolder holder = null;
        if (convertView == null) {
            convertView = this.inflater.inflate(R.layout.order_apply_info_item, null);
            holder = new ApplyRuleHolder(this);
            holder.findViews(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ApplyRuleHolder) convertView.getTag();
        }
        ApplyRule item = rules.get(position);
        holder.titleView.setText(item.getTitle());
        holder.contentView.setText(item.getContent());
        return convertView;
    }

}
