/*
 * Shows ChooseItem entries as rows holding a month count and an expected income figure. Both are
 * built as small HTML snippets and rendered through Html.fromHtml into the views cached by
 * ChooseDateHolder. Recycled rows reuse the holder kept in the view tag.
 */
package com.ralratra.client.ui.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.ralratra.client.R;
import com.ralratra.client.entities.ChooseItem;

import java.util.ArrayList;
import java.util.List;

public class ChooseDateAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private Context context;
    private List<ChooseItem> chooseItems = new ArrayList<ChooseItem>();

    public ChooseDateAdapter(Context context, List<ChooseItem> chooseItems) {
        this.context = context;
        this.inflater = LayoutInflater.from(this.context);
        this.chooseItems = chooseItems;
    }

    @Override
    public int getCount() {
        return chooseItems.size();
    }

    @Override
    public Object getItem(int position) {
        return chooseItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ChooseDateHolder holder = null;
        if (convertView == null) {
            convertView = this.inflater.inflate(R.layout.choose_date_item, null);
            holder = new ChooseDateHolder(this);
            holder.findViews(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ChooseDateHolder) convertView.getTag();
        }
        ChooseItem item = chooseItems.get(position);
        // The month number is followed by a unit suffix wrapped in a small tag, so for subMonth 6
        // the text reads 6 followed by a smaller suffix.
        String chooseMonth = item.getSubMonth() + "<small>个月</small>";
        holder.monthView.setText(Html.fromHtml(chooseMonth));
        // The income value is drawn in one fixed color and followed by a smaller unit suffix in a
        // second color; the value is inserted into the markup as it is.
        String moneyNumber = "<font color = \"#F46E4E\">" + item.getWillBeIncome() + "</font><font color = \"#505050\"><small>元</small></font>";
        holder.moneyView.setText(Html.fromHtml(moneyNumber));
        return convertView;
    }

}
