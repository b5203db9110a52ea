/*
 * Lists ten questions followed by a footer holding the submit button. RiskCheckedChangeListener
 * writes the answers array and answeredCount, and RiskSubmitRunnable reads answers on submit,
 * passing the handler to the flow controller. Rows are inflated fresh on every getView call, so
 * each question's checked option is restored from answers.
 */
package com.ralratra.client.ui.adapter;

import android.app.Activity;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;

import com.ralratra.client.R;
import com.ralratra.client.core.AppFlowController;
import com.ralratra.client.entities.RiskQuestion;

import java.util.List;

public class RiskTestAdapter extends BaseAdapter {
	/**
	 * Number of questions answered at least once; the shown code only increments it.
	 */
	int answeredCount = 0;
	public static final int MSG_SUCCESS = 101;
	public static final int MSG_FAILED = 102;
	/**
	 * One slot per question, in position order: 0 means unanswered, 1 to 5 the chosen option.
	 */
	int[] answers = {0,0,0,0,0,0,0,0,0,0};
	// 提交按钮
	Button submitButton;
	// 提交按钮所在容器
	private LinearLayout footer;
	// 问题列表
	private List<RiskQuestion> questions;
	private LayoutInflater inflater;
	Activity activity;
	/**
	 * Built in a field initializer, so it binds to the looper of the thread that constructs the
	 * adapter.
	 */
	Handler handler = new RiskTestHandler(this);
	AppFlowController flowController;

	public RiskTestAdapter(Activity activity, List<RiskQuestion> riskQuestions) {
		this.activity = activity;
		this.questions = riskQuestions;
		this.inflater = LayoutInflater.from(activity);
		this.flowController = AppFlowController.getInstance(activity);
		initFooter();
	}

	// 初始化提交按钮
	private void initFooter() {
		footer = (LinearLayout) inflater.inflate(
				R.layout.button_in_bottom, null);
		submitButton = (Button) footer.findViewById(R.id.btn_result);
		submitButton.setOnClickListener(new RiskSubmitClickListener(this));
	}

	/**
	 * 追加底部结算条
	 * 
	 * @see android.widget.ListAdapter#getCount()
	 */
	@Override
	public int getCount() {
		// One extra row for the footer that holds the submit button.
		return questions.size() + 1;
	}

	@Override
	public Object getItem(int position) {
		// Positions 0 to 9 return their question; any later position, the footer, returns the
		// number 10.
		return position < 10 ? questions.get(position) : 10;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = null;
		// Positions above 9 always return the same footer view, so the submit button keeps its
		// enabled state across redraws.
		if (position > 9) {
			// return the button for submit
			view = footer;
		} else {
			view = inflater.inflate(R.layout.risk_question_item, null);
			QuestionHolder holder = new QuestionHolder(this);
			holder.bindViews(view);
			view.setTag(holder);
			final RiskQuestion question = questions.get(position);
			List<String> options = question.getmAnswer();
			int i = 0;
			if (question != null) {
				holder.tvTitle.setText(question.getmQuestion());
				holder.tvNumber.setText(position + 1 + ".");
			}
			for (String val : options) {
				holder.options.get(i).setText(val);
				// Option text longer than 15 characters is aligned to the start rather than the
				// layout's own gravity.
				if (val.length() > 15)
					holder.options.get(i).setGravity(Gravity.START);
				holder.options.get(i).setVisibility(View.VISIBLE);
				holder.options.get(i).setOnClickListener(new RiskOptionClickListener(this));
				// should set select state here to avoid set wrong
				// should judge add 1 here because answers irs value 0-5
				if (answers[position] - 1 == i) {
					holder.options.get(i).setChecked(true);
				}
				i++;
			}

			// Attached after the saved answer is checked, so restoring a row does not fire it and
			// does not count the question twice.
			holder.optionGroup.setOnCheckedChangeListener(new RiskCheckedChangeListener(this, position));
			// Hides option buttons beyond this question's options and stops at the first null
			// entry.
			for (; i < holder.options.size(); i++) {
				if (null != holder.options.get(i)) {
					holder.options.get(i).setVisibility(View.GONE);
				} else {
					break;
				}
			}
		}
		return view;
	}
}
