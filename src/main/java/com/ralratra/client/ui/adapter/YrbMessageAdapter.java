/*
 * Lists YRBMessage records as rows with a title, a creation date and an amount split over two
 * TextViews. Event type "01" is shown as a credit, with a "+" sign, new_color_5 and a default
 * reward title; "02" as a debit, with a "-" sign, a fixed ARGB color and a default deduction
 * title. Rows are inflated once and their views cached through YrbMessageHolder.
 */
package com.ralratra.client.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.ralratra.client.R;
import com.ralratra.client.entities.YRBMessage;

import java.util.List;

public class YrbMessageAdapter extends BaseAdapter {
    private Context context;
    private List<YRBMessage> messages;
    private LayoutInflater inflater;

    public YrbMessageAdapter(Context context, List<YRBMessage> messages) {
        super();

        this.context = context;
        this.messages = messages;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return messages.size();
    }

    @Override
    public Object getItem(int position) {
        return messages.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int pos, View view, ViewGroup parent) {
        YRBMessage item;
        YrbMessageHolder holder = null;

        if (view == null) {
            view = this.inflater.inflate(R.layout.yrb_list_item, null);
            holder = new YrbMessageHolder(this);
            holder.bindViews(view);
            view.setTag(holder);
        } else {
            holder = (YrbMessageHolder) view.getTag();
        }

        item = messages.get(pos);
        // Only an exactly empty title is replaced. The event type then picks the fallback text,
        // and any other type shows nothing.
        if("".equals(item.getTitle())){
            if("01".equals(item.getEventType())){
                holder.title.setText("示例币奖励");
            }else if("02".equals(item.getEventType())){
                holder.title.setText("示例币扣除");
            }else{
                holder.title.setText("");
            }
        }else{
            holder.title.setText(item.getTitle());
        }

        String time = item.getCreateDate();
        if("".equals(time)){
            holder.createTime.setText("--");
        }else{
            // Keeps only the first ten characters of the creation date; anything after them is
            // dropped.
            time = time.substring(0,10);
            holder.createTime.setText(time);
        }

        if("".equals(item.getAmount())){
            holder.count.setText("--");
            holder.countLittle.setText("--");
        }else{
            // Any type other than "01" gets "-". The last two characters go to countLittle and the
            // rest to count, so amount "12345" of type "01" shows "+123" and "45".
            String prefix = "01".equals(item.getEventType()) ? "+" : "-";
            holder.count.setText(prefix + item.getAmount().substring(0,item.getAmount().length()-2));
            holder.countLittle.setText(item.getAmount().substring(item.getAmount().length()-2,item.getAmount().length()));
        }

        // Types other than "01" and "02" set no color, so the text keeps whatever color the
        // recycled row last had.
        if("01".equals(item.getEventType())){
            holder.count.setTextColor(context.getResources().getColor(R.color.new_color_5));
            holder.countLittle.setTextColor(context.getResources().getColor(R.color.new_color_5));
        }else if("02".equals(item.getEventType())){
            holder.count.setTextColor(0xff49d6db);
            holder.countLittle.setTextColor(0xff49d6db);
        }

        return view;
    }
}
