/*
 * List adapter that renders one row per P2pService holding. Each row shows the product name, the
 * invested amount, the current or final income, and a status header whose colors, backgrounds and
 * captions depend on the order status text. Rows are recycled through RiskQuestionHolder, and the
 * comments at each lookup say what each holder field shows. The income view's default size and
 * colors are restored on every bind, because one status shrinks and recolors that view.
 */
package com.ralratra.client.ui.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralratra.client.R;
import com.ralratra.client.entities.P2pService;
import com.ralratra.common.util.FormatUtils;

import java.util.List;

public class P2pServiceAdapter extends BaseAdapter {

	private List<P2pService> services;
	private LayoutInflater inflater;
	private Context context;
	private Drawable dotDrawable;// 黑色的点
	private Drawable doubtMarkDrawable;// 问号
	private Drawable newBidDrawable;// 新手标
	private float defaultIncomeTextSize;
	private ColorStateList defaultIncomeTextColors;

	public P2pServiceAdapter(Context context, List<P2pService> services) {
		this.context = context;
		this.services = services;
		inflater = LayoutInflater.from(context);
		newBidDrawable = context.getResources().getDrawable(R.drawable.acc_new_bid);
		doubtMarkDrawable = context.getResources().getDrawable(R.drawable.acc_list_doubt_mark);// 问号
		dotDrawable = context.getResources().getDrawable(R.drawable.acc_list_item_dot);// 黑色的点
	}

	public void setServices(List<P2pService> services) {
		this.services = services;
	}

	@Override
	public int getCount() {
		return services.size();
	}

	@Override
	public Object getItem(int position) {
		return services.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		P2pService service = services.get(position);
		RiskQuestionHolder holder = null;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.acc_app_list_item, null);
			holder = new RiskQuestionHolder(this);
			holder.numberText = (TextView) convertView.findViewById(R.id.tv_acc_status);// 序号 天数 提前退出等状态 根据不同p2pservice显示对应的
			holder.questionText = (TextView) convertView.findViewById(R.id.tv_acc_status_text);// 文本
			holder.sectionTitle = (TextView) convertView.findViewById(R.id.tv_acc_day);// 底部功能 元素显示
			holder.optionsLayout = (RelativeLayout) convertView.findViewById(R.id.tv_acc_status_text_bg);// 承载底部功能的容器
			holder.hintText = (TextView) convertView.findViewById(R.id.tv_acc_name);// 表头的理财产品名称
			holder.hintText2 = (TextView) convertView.findViewById(R.id.tv_acc_money);// 应缴金额
			holder.resultText = (TextView) convertView.findViewById(R.id.tv_acc_income);// 计算结果
			// Captures the income view's layout-default size and colors from each newly inflated
			// row, before any bind changes them; they are reapplied on every bind.
			defaultIncomeTextSize = holder.resultText.getTextSize();
			defaultIncomeTextColors = holder.resultText.getTextColors();
			holder.radioGroup = (TextView) convertView.findViewById(R.id.tv_acc_new);// 是否新手理财产品
			holder.optionButtons = (ImageView) convertView.findViewById(R.id.tv_acc_name_can);// 离退出小于十天的点
			holder.extraText = (TextView) convertView.findViewById(R.id.tv_acc_income_text);// 额外显示的文本
			convertView.setTag(holder);
		} else {
			holder = (RiskQuestionHolder) convertView.getTag();
		}

		// Uses the service name when it is non-empty; otherwise it builds a name from the frozen
		// time, e.g. a frozen time of 6 gives "6月期宜定盈".
		holder.hintText.setText(service.getP2pserviceName() != null && !TextUtils.isEmpty(service.getP2pserviceName()) ? service.getP2pserviceName() : service.getFrozenTime() + "月期宜定盈");

		// An empty or null status shows "---" placeholders and clears the income and status
		// styling that a recycled row may still carry.
		if (TextUtils.isEmpty(service.getFinOrderStatus())) {
			holder.numberText.setText("---");
			holder.questionText.setText("---");
			holder.resultText.setText("---");
			holder.extraText.setText("");
			holder.sectionTitle.setText("");
			holder.numberText.setBackgroundResource(0);
			holder.optionsLayout.setBackgroundResource(0);
		} else {
			// 目前收益
			String expectedIncomeAmountNow = FormatUtils.formatAmount(service.getExpectedIncomeAmountNow(), 2);
			// Restores the default size and color first, because a recycled row may have been
			// shrunk and recolored by the 购买成功 case.
			holder.resultText.setTextSize(TypedValue.COMPLEX_UNIT_PX, defaultIncomeTextSize);
			holder.resultText.setTextColor(defaultIncomeTextColors);
			holder.resultText.setText(expectedIncomeAmountNow);
			// Splits the formatted amount at the decimal point so setHtmlGreySmall can style the
			// fraction apart, e.g. "12.34" becomes "12." and "34". An amount without a point gets
			// "00" as its fraction.
			if (expectedIncomeAmountNow.contains(".")) {
				String[] split = expectedIncomeAmountNow.split("[.]");
				// This override sits inside the decimal branch, so it applies only when the
				// formatted amount contains a point. It then replaces the number with a fixed
				// string resource in a smaller size and another color.
				if ("购买成功".equals(service.getFinOrderStatus().trim())) {
					holder.resultText.setTextSize(TypedValue.COMPLEX_UNIT_PX,context.getResources().getDimensionPixelSize(R.dimen.size_4));
					holder.resultText.setTextColor(context.getResources().getColor(R.color.color_8));
					holder.resultText.setText(context.getResources().getString(R.string.account_adapter_order_success_income));
				}else{
					FormatUtils.setHtmlGreySmall(split[0] + ".", split[1], holder.resultText);
				}
			}else{
				FormatUtils.setHtmlGreySmall(expectedIncomeAmountNow + ".", "00", holder.resultText);
			}
			// The status text is shown as-is in the header. The four known values below each also
			// set colors, backgrounds and captions.
			String status = service.getFinOrderStatus();
			holder.numberText.setText(status);
			if ("理财中".equals(status)) {
				holder.numberText.setTextColor(context.getResources().getColor(R.color.new_color_6));
				holder.numberText.setBackgroundResource(R.drawable.acc_image_head_ing);
				holder.optionsLayout.setBackgroundResource(R.drawable.acc_image_body_ing);
				holder.extraText.setText("当前预期收益");
				holder.questionText.setText("距退出");
				// Days remaining until exit, shown with a 天 suffix, e.g. "7" gives "7天".
				holder.sectionTitle.setText(service.getDays() + "天");
			} else if ("购买成功".equals(status)) {
				holder.extraText.setText("当前预期收益");
				holder.numberText.setBackgroundResource(R.drawable.acc_image_head_ing);
				holder.numberText.setTextColor(context.getResources().getColor(R.color.new_color_6));
				holder.optionsLayout.setBackgroundResource(R.drawable.acc_image_body_ing);
				holder.sectionTitle.setText("...");
				holder.questionText.setText("投资中");
			} else if ("退出中".equals(status)) {
				holder.numberText.setTextColor(context.getResources().getColor(R.color.new_color_6));
				holder.extraText.setText("当前预期收益");
				holder.numberText.setBackgroundResource(R.drawable.acc_image_head_ing);
				holder.optionsLayout.setBackgroundResource(R.drawable.acc_image_body_ing);
				holder.sectionTitle.setText("...");
				holder.questionText.setText("处理中");
			} else if ("已结束".equals(status)) {
				holder.numberText.setTextColor(context.getResources().getColor(R.color.color_2));
				// Finished orders show the final income amount, overwriting the current expected
				// income set above.
				String incomeAmount = FormatUtils.formatAmount(service.getIncomeAmount(), 2);
				holder.resultText.setText(incomeAmount);
				holder.extraText.setText("已得收益");
				holder.numberText.setTextColor(context.getResources().getColor(R.color.new_color_2));
				holder.numberText.setBackgroundResource(R.drawable.acc_image_head_end);
				holder.optionsLayout.setBackgroundResource(R.drawable.acc_image_body_ing);
				holder.questionText.setText("结束日期");
				holder.sectionTitle.setText(service.getFrozenDate());
			}
		}
		// The invested amount is shown raw, with "---" when it is null or empty.
		holder.hintText2.setText(TextUtils.isEmpty(service.getInvestAmount()) ? "---" : service.getInvestAmount());
		
		// Product id "0" shows the new-user badge in place of the name view, and any other id
		// shows the name. Both branches set visibility, so recycled rows stay correct.
		if ("0".equals(service.getProductId())) {
			holder.radioGroup.setVisibility(View.VISIBLE);
			holder.hintText.setVisibility(View.GONE);
		} else {
			holder.radioGroup.setVisibility(View.GONE);
			holder.hintText.setVisibility(View.VISIBLE);
		}
		// A null days value counts as 0. A non-numeric string makes parseInt throw
		// NumberFormatException, and the bind fails.
		int days = 0;
		if (service.getDays() == null) {
			days = 0;
		} else {
			days = Integer.parseInt(service.getDays());
		}
		// The near-exit dot shows only when canApply and exitNextOpt are both "0" and days is from
		// 1 to 10, e.g. 10 shows it while 0 or 11 hides it.
		if ("0".equals(service.getCanApply()) && "0".equals(service.getExitNextOpt()) && days <= 10 && days > 0) {
			holder.optionButtons.setVisibility(View.VISIBLE);
		} else {
			holder.optionButtons.setVisibility(View.GONE);
		}
		return convertView;

	}
}
