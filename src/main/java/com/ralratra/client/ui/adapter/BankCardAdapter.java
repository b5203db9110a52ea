package com.ralratra.client.ui.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralratra.client.R;
import com.ralratra.client.entities.WithdrawBankInfo;
import com.ralratra.common.util.UiHelper;

import java.util.List;

/**
 * 选择提现银行卡列表：银行名、卡号后四位、默认标记。删除由页面的长按处理。
 */
public class BankCardAdapter extends BaseAdapter {
	private Context context;
	private List<WithdrawBankInfo> bankCards;
	private LayoutInflater inflater;
	Handler handler;

	public BankCardAdapter(Context context, List<WithdrawBankInfo> bankCards, Handler handler) {
		this.context = context;
		this.bankCards = bankCards;
		this.handler = handler;
		this.inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return bankCards.size();
	}

	@Override
	public Object getItem(int position) {
		return bankCards.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		WithdrawCardHolder holder;
		if (convertView == null) {
			holder = new WithdrawCardHolder();
			convertView = inflater.inflate(R.layout.select_withdraw_cash_bankcard_item1, null);
			holder.iconView = (ImageView) convertView.findViewById(R.id.bank_icon);
			holder.defaultView = (ImageView) convertView.findViewById(R.id.default_select);
			holder.nameView = (TextView) convertView.findViewById(R.id.bank_name);
			holder.numberView = (TextView) convertView.findViewById(R.id.bank_number);
			holder.deleteView = (LinearLayout) convertView.findViewById(R.id.delete);
			holder.deleteView.setVisibility(View.GONE);
			convertView.setTag(holder);
		} else {
			holder = (WithdrawCardHolder) convertView.getTag();
		}
		WithdrawBankInfo bank = bankCards.get(position);
		holder.nameView.setText(bank.getBankName() + context.getString(R.string.bank_card));
		String cardNum = bank.getBankCardNo();
		holder.numberView.setText(context.getString(R.string.bank_endfour) + cardNum.substring(cardNum.length() - 4));
		holder.iconView.setImageResource(UiHelper.getBankLogo(context, bank.getBankEnName()));
		if ("1".equals(bank.getIsDefault())) {
			holder.defaultView.setVisibility(View.VISIBLE);
		} else {
			holder.defaultView.setVisibility(View.GONE);
		}
		return convertView;
	}
}
