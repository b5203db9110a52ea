/*
 * Dispatches main-thread messages for the product details screen: amount-area layout changes,
 * starting background balance and trade checks, error dialogs and toasts, opening the pay screen,
 * the yrb and coupon summary, and ending the header refresh. Background runnables and
 * flow-controller calls post to this handler, which reads and updates the owning activity's fields
 * directly. Error messages carry an ErrorMessage in obj, or null when there is no detail.
 */
package com.ralratra.client.ui.product;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.ralratra.client.RalraTraApplication;
import com.ralratra.client.R;
import com.ralratra.client.entities.YrbInfo;
import com.ralratra.client.ui.dialog.DialogHelper2;
import com.ralratra.client.ui.pay.PayActivity;
import com.ralratra.common.exception.ErrorMessage;
import com.ralratra.common.util.ActivityNavigator;
import com.ralratra.common.util.FormatUtils;
import com.ralratra.common.util.ProgressDialogUtil;
import com.ralratra.common.util.ToastUtil;

class ProductDetailsHandler extends Handler {

    final ProductDetailsActivity activity;

    ProductDetailsHandler(ProductDetailsActivity productdetailsactivity) {
        activity = productdetailsactivity;
    }

    @SuppressLint("NewApi")
	@Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        switch (message.what) {
        case 1: // '\001'
            // Message 1 collapses the purchase area to zero height and stores the validated input
            // amount.
            activity.setContentHeight(0);
            activity.setInvestAmount(activity.validateAmount(activity.getInputAmount()));
            break;

        case 2: // '\002'
            // Message 2 restores the area to the height that the layout listener measured, then
            // focuses the amount field.
            activity.setContentHeight(activity.pendingCount);
            activity.moneyEditText.requestFocus();
            break;

        case 4: // '\004'
            activity.updateAmountButtons();
            break;

        // Message 11 starts two independent threads, so the trade check and the balance refresh
        // can finish in either order.
        case 11: // '\013'
            (new Thread(new RefreshCacheRunnable(this))).start();
            (new Thread(new BalanceCheckRunnable(this))).start();
            break;

        case 12: // '\f'
            // Message 12 dismisses the progress dialog first, then shows a generic toast when obj
            // is null or a failure dialog built from the error.
            ProgressDialogUtil.dismissProgressDialog();
            if (message.obj == null) {
                ToastUtil.showToast(activity, activity.getResources().getString(R.string.product_details_toast_new_user_failure), ToastUtil.durationMillis);
                break;
            }
            ErrorMessage errormessage = (ErrorMessage) message.obj;
            // For regular users only code 2106 gets the non-cancelable dialog, while new users
            // also get it for 2500, 2501 and 2502; a non-numeric code makes parseInt throw and
            // falls back to the plain dialog.
            if (!activity.forNewUser)
                try {
                    switch (Integer.parseInt(errormessage.getCode())) {
                    case 2106:
                        DialogHelper2.showFailDialogNotCancelable(activity, errormessage.getMessage(), 1);
                        break;

                    default:
                        DialogHelper2.showFailDialog(activity, errormessage.getMessage());
                        break;
                    }
                } catch (Exception exception) {
                    DialogHelper2.showFailDialog(activity, errormessage.getMessage());
                }
            else
                try {
                    switch (Integer.parseInt(errormessage.getCode())) {
                    case 2106:
                    case 2500:
                    case 2501:
                    case 2502:
                        DialogHelper2.showFailDialogNotCancelable(activity, errormessage.getMessage(), 1);
                        break;

                    default:
                        DialogHelper2.showFailDialog(activity, errormessage.getMessage());
                        break;
                    }
                } catch (Exception exception1) {
                    DialogHelper2.showFailDialog(activity, errormessage.getMessage());
                }
            break;

        case 100: // 'd'
            // Message 100 shows a generic toast when obj is null; otherwise the code is parsed
            // first, so a non-numeric code goes straight to the plain failure dialog.
            if (message.obj == null) {
                ToastUtil.showToast(activity, activity.getResources().getString(R.string.product_details_toast_new_bid_failure), ToastUtil.durationMillis);
                break;
            }
            ErrorMessage errormessage1 = (ErrorMessage) message.obj;
            try {
                int i = Integer.parseInt(errormessage1.getCode());
                // 2607 and 2608 also clear the new-user flag; every numeric code then
                // gets the coded dialog.
                switch (Integer.parseInt(errormessage1.getCode())) {
                case 2607:
                case 2608:
                    RalraTraApplication.getInstance().setNewUser(false);
                    break;
                }
                DialogHelper2.showFailDialogWithCode(activity, i, errormessage1.getMessage());
            } catch (Exception exception2) {
                DialogHelper2.showFailDialog(activity, errormessage1.getMessage());
            }
            break;

        case 101: // 'e'
            // Message 101 sets the pay screen's static purchase-mode flag and then opens that
            // screen with an empty bundle.
            Bundle bundle = new Bundle();
            PayActivity.setPurchaseMode(true);
            ActivityNavigator.startActivityWithBundle(activity, bundle, PayActivity.class, false);
            break;

        case 102: // 'f'
            // Message 102 shows the text in obj when it is present and non-empty, otherwise a
            // generic unknown-error string.
            if (message.obj != null && !TextUtils.isEmpty(message.obj.toString()))
                ToastUtil.showToast(activity, message.obj.toString(), ToastUtil.durationMillis);
            else
                ToastUtil.showToast(activity, activity.getResources().getString(R.string.product_details_toast_server_unknown_error), ToastUtil.durationMillis);
            break;

        case 1000:
            // Message 1000 builds a summary from the cached YrbInfo; with no cached entry the text
            // stays empty and the view is hidden.
            YrbInfo yrbInfo = (YrbInfo) activity.appFlowController.getDataStore().get("YrbInfo");
            StringBuilder yhj = new StringBuilder();
            if (null != yrbInfo) {
                String yrb = yrbInfo.getValidYrb();
                if (TextUtils.isEmpty(yrb)) {
                    yrb = "0";
                }
                String yrbCount = yrbInfo.getYrbRatio();
                // yrb is divided by the ratio to two decimal places; a result formatted as "0.00"
                // or "0" is left out of the summary.
                String divide = FormatUtils.formatAmount(FormatUtils.divideHalfDown(yrb,
                        yrbCount, 2), 2);
                String couponCount = yrbInfo.getCouponsNum();
                if (!divide.equals("0.00") && !divide.equals("0")) {
                    yhj.append(divide);
                    yhj.append(activity.getResources().getString(R.string.product_details_text_yrb_postfix));
                }
                // A coupon count of "-1" or "0" is skipped; otherwise it is appended after a
                // full-width comma when yrb text precedes it, for example "1.50<yrb
                // suffix>，3<coupon suffix>".
                if (!"-1".equals(couponCount) && !"0".equals(couponCount)) {
                    if (!TextUtils.isEmpty(yhj.toString().trim())) {
                        yhj.append("，");
                    }
                    yhj.append(couponCount);
                    yhj.append(activity.getResources().getString(R.string.product_details_text_coupon_postfix));
                }
            }
            // Only a non-blank summary is shown; an empty one hides the view, so no empty row
            // remains.
            if (!TextUtils.isEmpty(yhj.toString().trim())) {
                activity.yhjText.setVisibility(View.VISIBLE);
                activity.yhjText.setText(yhj.toString());
            } else {
                activity.yhjText.setVisibility(View.GONE);
            }
            break;

        case 1001:
            // Messages 1001 and 1002 both end the pull-to-refresh header animation.
            activity.refreshView.onHeaderRefreshComplete();
            break;

        case 1002:
            activity.refreshView.onHeaderRefreshComplete();
            break;
        }
    }
}
