/*
 * Lists SaveResult entries, one row each, showing the age plus yearly principal, principal and
 * interest, each formatted by FormatUtils.roundHalfUp with scale 2. Rows are inflated once and
 * their four TextViews are cached through SaveResultHolder in the view tag. The adapter only reads
 * the list it was given.
 */
package com.ralratra.client.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.ralratra.client.R;
import com.ralratra.client.entities.SaveResult;
import com.ralratra.common.util.FormatUtils;

import java.util.List;

public class SaveResultAdapter extends BaseAdapter {
    private Context context;
    private List<SaveResult> results;
    private LayoutInflater inflater;

    public SaveResultAdapter(Context context, List<SaveResult> list) {
        this.context = context;
        this.results = list;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return results.size();
    }

    @Override
    public Object getItem(int position) {
        return results.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int pos, View view, ViewGroup parent) {
        SaveResult r = null;
        SaveResultHolder holder = null;

        r = this.results.get(pos);

        if (view == null) {
            view = this.inflater.inflate(R.layout.community_save_result_item, null);
            holder = new SaveResultHolder(this);
            holder.bindViews(view);
            view.setTag(holder);
        } else {
            holder = (SaveResultHolder) view.getTag();
        }

        // Concatenating with "" hands setText a String, so the age is never passed as an int that
        // setText would read as a resource id.
        holder.ageText.setText(""+r.age);
        // All three money fields go through the same rounding call with two decimal places, so the
        // columns stay consistent.
        holder.yearPrincipalText.setText(FormatUtils.roundHalfUp(r.yearPrincipal, 2));
        holder.principalText.setText(FormatUtils.roundHalfUp(r.principal, 2));
        holder.interestText.setText(FormatUtils.roundHalfUp(r.interest, 2));

        return view;
    }

}
