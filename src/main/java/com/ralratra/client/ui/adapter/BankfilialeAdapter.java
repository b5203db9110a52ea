/*
 * Adapts a list of Bankfiliale entries to a list widget, showing each entry's sub-branch name in a
 * row inflated from bankfafiale_item. getItem delegates to getBankfiliale, which indexes the list
 * passed to the constructor. getView reuses recycled rows through the BankfilialeHolder kept in
 * the view tag.
 */
package com.ralratra.client.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.ralratra.client.R;
import com.ralratra.client.entities.Bankfiliale;

import java.util.List;

public class BankfilialeAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private Context context;
    private List<Bankfiliale> bankfiliales;

    public Object getItem(int position) {
        return getBankfiliale(position);
    }

    public BankfilialeAdapter(Context context, List<Bankfiliale> bankfiliales) {
        this.bankfiliales = bankfiliales;
        this.context = context;
        this.inflater = LayoutInflater.from(this.context);
    }

    public int getCount() {
        return bankfiliales.size();
    }

    public Bankfiliale getBankfiliale(int position) {
        return bankfiliales.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        BankfilialeHolder holder = null;
        // A null convertView means no recycled row is available, so the layout is inflated and its
        // holder attached; otherwise the holder cached on that view is reused.
        if (convertView == null) {
            convertView = this.inflater.inflate(R.layout.bankfafiale_item, null);
            holder = new BankfilialeHolder(this);
            holder.findViews(convertView);
            convertView.setTag(holder);
        } else {
            holder = (BankfilialeHolder) convertView.getTag();
        }
        Bankfiliale item = bankfiliales.get(position);
        holder.nameView.setText(item.getSubBranch());
        return convertView;
    }
}
