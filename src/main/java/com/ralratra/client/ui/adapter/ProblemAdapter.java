/*
 * Shows Problem items as title rows whose content block opens or closes from each item's
 * showContent flag, with an up or down arrow to match. Views are found once per inflated row and
 * kept in a ProblemViewHolder tag. If the adapter was built with showAnswerDetail, the open row at
 * expandIndex also shows a detail tab that starts SupportBankActivity.
 */
package com.ralratra.client.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralratra.client.R;
import com.ralratra.client.entities.Problem;
import com.ralratra.common.util.EventTracker;

import java.util.List;

public class ProblemAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private List<Problem> problems;
	/**
	 * The only position that can show the detail tab; the value 3 is the fourth row.
	 */
	private static final int expandIndex = 3;
	private boolean showAnswerDetail = false; 
	Context context;

	public ProblemAdapter(Context context, List<Problem> problems, boolean showAnswerDetail) {
		this.context = context;
		this.problems = problems;
		this.showAnswerDetail = showAnswerDetail;
		this.inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return problems.size();
	}

	@Override
	public Object getItem(int position) {
		return problems.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Problem data = problems.get(position);
		ProblemViewHolder holder = null;
		if (null == convertView) {
			convertView = inflater.inflate(R.layout.more_problem_listview_item, null);
			LinearLayout answerDetail = (LinearLayout)convertView.findViewById(R.id.answer_detail);
			TextView answerView = (TextView)convertView.findViewById(R.id.answer);
			TextView detailTab = (TextView)convertView.findViewById(R.id.detail_tab);
			ImageView rightTip = (ImageView)convertView.findViewById(R.id.problem_right_tip);
			// Attached once per inflated row. It needs no position because every detail tab opens
			// the same screen.
			detailTab.setOnClickListener(new ProblemDetailClickListener(this));
			holder = new ProblemViewHolder(this);
			holder.titleText = (TextView) convertView.findViewById(R.id.problem_item_title);
			holder.answerText = answerView;
			holder.answerDetail = answerDetail;
			holder.rightTip = rightTip;
			holder.detailTab = detailTab;
			convertView.setTag(holder);
		} else {
			holder = (ProblemViewHolder) convertView.getTag();
		}
		
		holder.titleText.setText(data.getTitle());
		holder.answerText.setText(data.getContent());
		// Hidden on every bind and only shown again below, so a recycled row never keeps the tab
		// from its earlier position.
		holder.detailTab.setVisibility(View.GONE);
		if(!data.getShowContent()){
			holder.rightTip.setImageResource(R.drawable.security_acc_down);
			holder.answerDetail.setVisibility(View.GONE);
		}else{
			// Tracked with the title as label each time an open row is bound, including when it
			// scrolls back into view.
			EventTracker.trackEventCodeWithLabel(context, 261006, data.getTitle());
			holder.rightTip.setImageResource(R.drawable.security_acc_up);
			holder.answerDetail.setVisibility(View.VISIBLE);
			if(this.showAnswerDetail){
				if(position == expandIndex){
					holder.detailTab.setVisibility(View.VISIBLE);
				}
			}
		}
		return convertView;
	}

}
