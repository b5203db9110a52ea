/*
 * Binds ServiceInfo products into product_list_item rows. getView reuses a ProductViewHolder kept
 * as the row's tag, then bindProduct fills the fields every row shares and resets state a recycled
 * row could carry. The sale status then picks a styling path. "1" grays the row through
 * bindSoldOut. Any other value gets normal colors and icons, after which "0" shows a fixed label
 * and the rest show the keyword through bindKeyword. Colors and drawables are read once, in the
 * constructor, and shared by all rows.
 */
package com.ralratra.client.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralratra.client.R;
import com.ralratra.client.entities.ServiceInfo;
import com.ralratra.common.util.FormatUtils;

import java.util.ArrayList;
import java.util.List;

public class ProductAdapter extends BaseAdapter {
	Context context;
	List<ServiceInfo> services = new ArrayList<ServiceInfo>();
	LayoutInflater inflater;
	
	int color1;
	int color2;
	int color3;
	int color4;
	int color5;
	float size3;
	float size2;
	
	private Drawable jiejiegaoDrawable;
	private Drawable grayJiejiegaoDrawable;
	private Drawable newUserDrawable;
	
	/**
	 * Reads the five colors, two dimensions and three name-icon drawables once here, so getView
	 * only applies cached values.
	 */
	public ProductAdapter(Context context, List<ServiceInfo> services){
		this.context = context;
		this.services = services;
		this.inflater = LayoutInflater.from(this.context);

		this.color1 = this.context.getResources().getColor(R.color.new_color_1);
		this.color2 = this.context.getResources().getColor(R.color.new_color_2);
		this.color3 = this.context.getResources().getColor(R.color.new_color_3);
		this.color4 = this.context.getResources().getColor(R.color.new_color_4);
		this.color5 = this.context.getResources().getColor(R.color.new_color_5);
		this.size3 = this.context.getResources().getDimension(R.dimen.new_size_3);
		this.size2 = this.context.getResources().getDimension(R.dimen.new_size_2);
		
		jiejiegaoDrawable = context.getResources().getDrawable(R.drawable.ic_jiejiegao);
		grayJiejiegaoDrawable = context.getResources().getDrawable(R.drawable.ic_jiejiegao_gray);
		newUserDrawable = context.getResources().getDrawable(R.drawable.ic_newuser);
	}
	
	@Override
	public int getCount() {
		return this.services.size();
	}

	@Override
	public Object getItem(int position) {
		return services.get(position);
	}

	@Override
	protected Object clone() throws CloneNotSupportedException {
		return super.clone();
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	@SuppressLint("NewApi") public View getView(int position, View convertView, ViewGroup parent) {
		ProductViewHolder holder = null;
		if(convertView == null){
			convertView = this.inflater.inflate(R.layout.product_list_item, null);
			holder = new ProductViewHolder();
			holder.nameText         = (TextView)convertView.findViewById(R.id.tv_product_name);
			holder.expectedIncomeText   = (TextView)convertView.findViewById(R.id.tv_product_expectedIncome);
			holder.percentText      = (TextView)convertView.findViewById(R.id.tv_product_percent);
			holder.frozenDateText   = (TextView)convertView.findViewById(R.id.tv_product_frozenDate);
			holder.minInvestText    = (TextView)convertView.findViewById(R.id.tv_product_minInvestAmount);
			holder.markText         = (TextView)convertView.findViewById(R.id.tv_product_mark);
			holder.minInvestYuanText = (TextView)convertView.findViewById(R.id.tv_product_minInvestAmount_yuan);
			holder.newBidText = (TextView)convertView.findViewById(R.id.tv_product_newBid);
			holder.newUserBidImage = (ImageView)convertView.findViewById(R.id.iv_product_newUser_bid);
			holder.newBidImage = (ImageView)convertView.findViewById(R.id.mv_product_newBid);
			holder.verticalSplit2 = convertView.findViewById(R.id.item_vertical_split2);
			holder.rateAddLayout = (RelativeLayout)convertView.findViewById(R.id.rl_rateAdd_titile);
			holder.bottomLine = convertView.findViewById(R.id.tv_data_bottom_line);
			holder.rateAddTipText = (TextView)convertView.findViewById(R.id.product_item_rateAdd_tip);
			holder.rateAddTipImage = (ImageView)convertView.findViewById(R.id.iv_product_item_rateAdd_tip);
			
			//设置tag为holder
			convertView.setTag(holder);
		}else{
			holder = (ProductViewHolder) convertView.getTag(); 
		}
		
		// A null item returns null instead of a row. Otherwise the shared fields are bound first,
		// so both styling paths below start from reset icons and visibility.
		ServiceInfo info = (ServiceInfo)getItem(position);
		if(info == null){
			return null;
		}else{
			bindProduct(holder, info);
			if(info.getSaleStatus().equals("1")){//已售罄
				bindSoldOut(holder, info);
			}else{//正常显示
				// Every normal-path color is set again because a recycled row may have been grayed
				// by bindSoldOut.
				holder.frozenDateText.setTextColor(color2);
	  			holder.minInvestText.setTextColor(color2);
	  			holder.minInvestYuanText.setTextColor(color2);
	  			holder.nameText.setTextColor(color1);
	  			holder.expectedIncomeText.setTextColor(color5);
	  			holder.percentText.setTextColor(color5);
	  			holder.markText.setBackgroundResource(R.drawable.product_mark_bg_mian);
				holder.rateAddTipText.setTextColor(color5);
	  			
	  			// Product type "1" gets the colored icon left of the name and the color5
	  			// highlight; other types clear the icon.
	  			if (info.getProductType() != null && "1".equals(info.getProductType())) {
	  				holder.nameText.setCompoundDrawablesWithIntrinsicBounds(jiejiegaoDrawable, null, null, null);
	  				holder.nameText.setTextColor(color5);
				} else {
					holder.nameText.setTextColor(color1);
	  				holder.nameText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
				}
	  			// Checked after the product type, so it wins: a type "1" product with forNewUser
	  			// "2" shows newUserDrawable, not the type icon.
	  			if ("2".equals(info.getForNewUser())){
	  				holder.nameText.setCompoundDrawablesWithIntrinsicBounds(newUserDrawable, null, null, null);
	  				holder.nameText.setTextColor(color5);
	  			}
	  			
	  			// Status "0" replaces the mark text with a fixed label and leaves it visible, as
	  			// bindProduct set it. Any other status that is not "1" shows the keyword instead.
	  			if(info.getSaleStatus().equals("0")){//未开售
					holder.markText.setText("即将开售");
				}else{//正常公售
		  			bindKeyword(holder, info);
				}
			}
		}
		
		return convertView;
	}
	
	//设置产品名称、日期、最少投资额
	private void bindProduct(ProductViewHolder holder, ServiceInfo info){
		// A null or empty service name falls back to the frozen time followed by a fixed suffix,
		// so a frozen time of 6 shows "6" plus that suffix.
		String p2pserviceName = info.getP2pserviceName();
		holder.nameText.setText((p2pserviceName == null || TextUtils.isEmpty(p2pserviceName)) ? 
				(info.getFrozenTime() + "月期宜定盈") : p2pserviceName);
		
		// Clears any name icon a recycled row kept; getView adds the right icon afterwards.
		holder.nameText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
		
		//最小投资金额
		holder.minInvestText.setVisibility(View.VISIBLE);
		FormatUtils.setAmountText(info.getInvestMinAmount(),holder.minInvestText,holder.minInvestYuanText);
		holder.verticalSplit2.setVisibility(View.VISIBLE);
		//投资期限
		holder.frozenDateText.setText(info.getFrozenTime() + "个月");
		holder.minInvestYuanText.setVisibility(View.VISIBLE);
		//新标
		holder.newBidText.setVisibility(View.GONE);
		// Both new-bid views are hidden on every bind in this adapter.
		holder.newBidImage.setVisibility(View.GONE);
		//预期年化收益
		holder.markText.setVisibility(View.VISIBLE);
		holder.expectedIncomeText.setText(info.getExpectedIncome());
		
		// A null or blank rate addition shows just "%". Otherwise the trimmed value gets a leading
		// plus, so " 0.5 " shows "+0.5".
		holder.percentText.setText((info.getIncomeRateAdd() == null || TextUtils.isEmpty(info.getIncomeRateAdd().trim())) 
						? "%" : ("+" + info.getIncomeRateAdd().trim()));
						
		// A null activity URL becomes an empty string, which below marks the banner as having no
		// link.
		String url = info.getActivityUrl() == null ? "" :
			info.getActivityUrl().trim();
		// Set before setClickable(false), because setting a click listener makes the view
		// clickable again. The same order lets a recycled row that now has a URL become clickable
		// once more.
		holder.rateAddLayout.setOnClickListener(new ProductWebClickListener(this, url));
		// The banner and its bottom line appear only when the special comment has non-blank text;
		// the arrow image appears only when there is a URL.
		if(info.getSpecialComment() != null 
						&& !TextUtils.isEmpty(info.getSpecialComment().trim())){
			holder.rateAddTipText.setText(info.getSpecialComment().trim());
			holder.rateAddLayout.setVisibility(View.VISIBLE);
			if("".equals(url)){
				holder.rateAddLayout.setClickable(false);
				holder.rateAddTipImage.setVisibility(View.GONE);
			}else{
				holder.rateAddTipImage.setVisibility(View.VISIBLE);
			}
			holder.bottomLine.setVisibility(View.VISIBLE);
		}else{
			holder.rateAddLayout.setVisibility(View.GONE);
			holder.bottomLine.setVisibility(View.GONE);
		}
		
		
	}
	
	//设置关键字
	private void bindKeyword(ProductViewHolder holder, ServiceInfo info){
		// A null or blank keyword hides the mark text; otherwise it shows the trimmed keyword.
		if(info.getKeyword() == null || TextUtils.isEmpty(info.getKeyword().trim())){
			holder.markText.setVisibility(View.GONE);
		}else{
			holder.markText.setVisibility(View.VISIBLE);
			holder.markText.setText(info.getKeyword().trim());
		}
	}
	
	//设置已售罄
	private void bindSoldOut(ProductViewHolder holder, ServiceInfo info){
		// Sets the gray mark background and color4 on every text. getView restores the normal
		// background and colors on its other path, so both paths must keep setting the same views.
		holder.markText.setBackgroundResource(R.drawable.product_mark_bg_gray);
		holder.markText.setText("已售罄");
		
		holder.frozenDateText.setTextColor(color4);
		holder.minInvestText.setTextColor(color4);
		holder.minInvestYuanText.setTextColor(color4);
		holder.nameText.setTextColor(color4);
		holder.expectedIncomeText.setTextColor(color4);
		holder.percentText.setTextColor(color4);
		holder.rateAddTipText.setTextColor(color4);
		
		// Type "1" keeps its icon, in gray. The new-user icon is never applied on this path.
		if (info.getProductType() != null && "1".equals(info.getProductType())) {
			holder.nameText.setCompoundDrawablesWithIntrinsicBounds(grayJiejiegaoDrawable, null, null, null);
		} else {
			holder.nameText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
		}
	}
	
}
