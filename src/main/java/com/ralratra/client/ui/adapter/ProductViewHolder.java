/*
 * Caches the views of one product_list_item row, so ProductAdapter.getView looks them up only when
 * it inflates a row and reuses them when the row is recycled.
 */
package com.ralratra.client.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

class ProductViewHolder{
	protected TextView nameText;
	protected TextView expectedIncomeText;
	protected TextView percentText;
	protected TextView frozenDateText;
	protected TextView minInvestText;
	protected TextView minInvestYuanText;
	/**
	 * Shows either the keyword or one of two fixed status labels; getView also swaps its
	 * background between the main and gray drawables.
	 */
	protected TextView markText;
	protected TextView newBidText;
	protected ImageView newBidImage;
	protected ImageView newUserBidImage;
	
	protected View verticalSplit1;
	protected View verticalSplit2;
	protected RelativeLayout rateAddLayout;
	protected View bottomLine;
	protected TextView rateAddTipText;
	protected ImageView rateAddTipImage;
}
