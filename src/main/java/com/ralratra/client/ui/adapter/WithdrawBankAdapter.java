/*
 * Lists the banks offered for withdrawal, each row showing a bank icon and name. Rows are inflated
 * once, with both views cached in a WithdrawBankHolder tag. getItem delegates to getBankInfo, so
 * both accessors return the WithdrawBankInfo at the same index.
 */
package com.ralratra.client.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralratra.client.R;
import com.ralratra.client.entities.WithdrawBankInfo;
import com.ralratra.common.util.UiHelper;

import java.util.List;

public class WithdrawBankAdapter extends BaseAdapter {
    private Context context;
    private List<WithdrawBankInfo> bankInfos;
    private LayoutInflater inflater;

    @Override
    public Object getItem(int pos) {
        // Goes through getBankInfo so both public accessors index the list the same way.
        return this.getBankInfo(pos);
    }

    public WithdrawBankAdapter(Context context, List<WithdrawBankInfo> list) {
        super();
        this.context = context;
        this.bankInfos = list;
        this.inflater = LayoutInflater.from(this.context);
    }

    @Override
    public int getCount() {
        return bankInfos.size();
    }

    /**
     * id is a list index; an index outside the list makes List.get throw
     * IndexOutOfBoundsException.
     */
    public WithdrawBankInfo getBankInfo(int id) {
        return bankInfos.get(id);
    }

    @Override
    public long getItemId(int pos) {
        return pos;
    }

    @SuppressLint("NewApi")
    @Override
    public View getView(int pos, View view, ViewGroup parent) {
        WithdrawBankInfo item = null;
        WithdrawBankHolder holder = null;

        item = bankInfos.get(pos);

        if (view == null) {
            view = inflater.inflate(R.layout.bankcard_support_with_list_item, null);
            holder = new WithdrawBankHolder(this);
            holder.icon = (ImageView) view.findViewById(R.id.tv_support_icon);
            holder.name = (TextView) view.findViewById(R.id.tv_support);
            view.setTag(holder);
        } else {
            holder = (WithdrawBankHolder) view.getTag();
        }

        // The icon is resolved from the English bank name through UiHelper.getBankIcon and set as
        // the background.
        int id = UiHelper.getBankIcon(context, item.getBankEnName());
        holder.icon.setBackgroundResource(id);
        holder.name.setText(item.getBankName());
        return view;
    }

}
