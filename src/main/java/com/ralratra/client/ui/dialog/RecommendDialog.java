/*
 * Shows a drop-down popup below an anchor view describing a referral reward, with the rate and
 * amount computed in showPopup. The constructor rebuilds the popup through dismissPopup and shows
 * it at once. The back key and any touch on the content both lead to dismiss, which closes the
 * popup and asks the MainFragmentActivity to hide its home background. The context passed in must
 * be a MainFragmentActivity.
 */
package com.ralratra.client.ui.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ralratra.client.R;
import com.ralratra.client.ui.MainFragmentActivity;
import com.ralratra.common.util.FormatUtils;

import java.math.BigDecimal;

/**
 * 推荐团队:点击推荐的对话框
 * 
 */

public class RecommendDialog {
  private PopupWindow popup;
  private MainFragmentActivity activity;
  private View.OnKeyListener keyListener;

  private TextView titleView;
  private TextView rebateView;
  private TextView refereeView;

  public String shareRate;
  public String shareAmount;

  public RecommendDialog(Context ctx, View anchor) {
    // Must exist before showPopup runs, because the newly inflated view takes this listener.
    keyListener = new RecommendKeyListener(this);
    this.activity = (MainFragmentActivity) ctx;
    // dismissPopup closes any old popup and then builds a new one through showPopup, so popup is
    // non-null on the next line.
    dismissPopup();
    popup.showAsDropDown(anchor);
  }

  private void dismissPopup() {
    if (popup != null) {
      popup.dismiss();
    }
    showPopup();
  }

  protected void showPopup() {
    LayoutInflater inflater = LayoutInflater.from(activity);
    View view = inflater.inflate(R.layout.recommend_home_dialog, null, false);
    view.setFocusable(true);
    view.setFocusableInTouchMode(true);

    view.setOnKeyListener(keyListener);
    // The final true makes the popup focusable, which lets its content view receive the back key.
    popup = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);

    titleView = (TextView) view.findViewById(R.id.share_dialog_title);
    rebateView = (TextView) view.findViewById(R.id.share_bonus_rebate);
    refereeView = (TextView) view.findViewById(R.id.share_referee_amount);

    // The string constructor gives the exact decimal 0.01. The rate
    // is bd × 100 and the amount is bd × 50000, both truncated to 0 decimals.
    BigDecimal bd = new BigDecimal("0.01");
    BigDecimal number = new BigDecimal(5 * 10000);
    BigDecimal resultNumber = bd.multiply(number);

    BigDecimal bd1 = bd.multiply(new BigDecimal(100));

    // With bd = 0.01, bd1 is 1.00 and resultNumber 500.00, so shareRate is "1%" and shareAmount
    // "500".
    shareRate = FormatUtils.formatAmountTruncated(bd1.toString(), 0) + "%";
    shareAmount = FormatUtils.formatAmountTruncated(resultNumber.toString(), 0);

    // Each string resource is used as a format pattern taking one argument.
    titleView.setText(String.format(activity.getResources().getString(R.string.share_title), shareRate));
    rebateView.setText(String.format(activity.getResources().getString(R.string.share_bonus_rebate), shareRate));
    refereeView.setText(String.format(activity.getResources().getString(R.string.share_referee_amount), shareAmount));

    view.setOnTouchListener(new RecommendTouchListener(this));
  }

  /**
   * 销毁
   */
  final void dismiss() {
    // popup is set to null after closing, so later calls do nothing and hideHomeBackground runs
    // once per showing.
    if (popup != null && popup.isShowing()) {
      popup.dismiss();
      popup = null;
      activity.hideHomeBackground();
    }
  }
}
