/*
 * Shows supported banks as rows with an icon, short name, daily limit and per-transaction limits.
 * Each row is inflated once, and BankSupportHolder.bindViews caches its views in the view's tag.
 * getView then shows either a single limit or a first and repeat pair, depending on the bank's two
 * limit fields.
 */
package com.ralratra.client.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.ralratra.client.R;
import com.ralratra.client.entities.Bank;
import com.ralratra.common.util.UiHelper;

import java.util.List;

public class BankSupportAdapter extends BaseAdapter {
    private Context context;
    private List<Bank> banks;
    private LayoutInflater inflater;

    public BankSupportAdapter(Context context, List<Bank> bankList) {
        super();
        this.context = context;
        this.banks = bankList;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return banks.size();
    }

    @Override
    public Object getItem(int position) {
        return banks.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressLint("NewApi")
    @Override
    public View getView(int pos, View view, ViewGroup parent) {
        Bank item = null;
        BankSupportHolder holder = null;

        item = banks.get(pos);

        if (view == null) {
            view = inflater.inflate(R.layout.bankcard_support_list_item, null);
            holder = new BankSupportHolder(this);
            holder.bindViews(view);
            view.setTag(holder);
        } else {
            holder = (BankSupportHolder) view.getTag();
        }

        // The icon resource is resolved from the bank's English short name through
        // UiHelper.getBankIcon and set as the background, not the image source.
        int id = UiHelper.getBankIcon(context, item.getBankEnShortName());
        holder.icon.setBackgroundResource(id);
        holder.supportName.setText(item.getBankShortName());
        holder.dayLimit.setText(item.getDayLimit());
        // One limit line appears when the repeat limit is empty or equal to the first limit;
        // otherwise the pair layout shows both limits with their prefixes. Example: first "5万" and
        // repeat "5万" show just "5万", while first "5万" and repeat "2万" show "首笔5万" and "二次及以上2万".
        // Both visibilities are set in each branch, so a recycled row never shows both forms.
        if (TextUtils.isEmpty(item.getSingleTwiceLimit()) || item.getSingleTwiceLimit().equals(item.getSingleFirstLimit())) {
            holder.firstLimit.setVisibility(View.VISIBLE);
            holder.secondLimitLayout.setVisibility(View.GONE);
            holder.firstLimit.setText(item.getSingleFirstLimit());
        } else {
            holder.firstLimit.setVisibility(View.GONE);
            holder.secondLimitLayout.setVisibility(View.VISIBLE);
            holder.firstLimitSecond.setText("首笔" + item.getSingleFirstLimit());
            holder.secondLimit.setText("二次及以上" + item.getSingleTwiceLimit());
        }


        return view;
    }
}
