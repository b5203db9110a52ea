/*
 * Static factory methods that build the app's dialogs, fill in their titles, messages and button
 * labels, and attach one listener object per button. What a button does lives in that listener,
 * which receives the dialog plus any Context, Activity, Handler or data item passed in. Dialog
 * types include MessageDialog in one- and two-button form, UpdateDialog, a WebView-based
 * BaseDialog, DialogHelper popups and several specialized dialogs. Some methods show the dialog
 * explicitly, UpdateDialog shows itself on construction, and showPayBankDialog and
 * showPortalDialog return their dialog to the caller. Shared static state is limited to the
 * constants, lastText and the one key listener used by forced update dialogs.
 */
package com.ralratra.client.ui.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.ralratra.client.R;
import com.ralratra.client.entities.LoginData;
import com.ralratra.client.entities.UpdateData;
import com.ralratra.client.entities.UserCard;
import com.ralratra.client.entities.WithdrawBankInfo;
import com.ralratra.client.ui.MainFragmentActivity;
import com.ralratra.client.ui.bank.BankCardActivity;
import com.ralratra.client.ui.bank.ChooseBankActivity;
import com.ralratra.client.ui.bank.ChooseWithdrawBankActivity;
import com.ralratra.client.ui.login.RegPasswordActivity;
import com.ralratra.client.ui.login.RegVerifyActivity;
import com.ralratra.common.util.EventTracker;
import com.ralratra.common.util.FormatUtils;

/**
 * @ClassName: DialogHelper2
 * @Description: IOS风格对话框帮助类
 */
public class DialogHelper2 {
    static final String QQ_PACKAGE = "com.tencent.mobileqq";
    static final String WECHAT_PACKAGE = "com.tencent.mm";
    static final String QQ_SPLASH_ACTIVITY = QQ_PACKAGE + ".activity.SplashActivity";
    /**
     * Each activity constant is its package constant plus a class path, so changing a package name
     * also changes the matching activity name.
     */
    static final String WECHAT_LAUNCHER_ACTIVITY = WECHAT_PACKAGE + ".ui.LauncherUI";

    private static String lastText = "";

    /**
     * One listener instance is shared by every forced update dialog this class creates.
     */
    private static DialogInterface.OnKeyListener keyListener = new BackKeyListener();

    // 弹出升级对话框
    public static void showUpdateDialog(Context context, UpdateData updateData) {
        // Branches on the update type. "1" builds a dialog with no close image and with
        // keyListener installed. "0" builds one with a close image and its own download listener.
        // Any other value, including null, shows nothing. Both branches pass the primary and the
        // common download URL to their start-button listener.
        EventTracker.trackEventById(context, 300924, "");
        String downloadURL = updateData.getDownloadUrl();
        String commonDownloadURL = updateData.getCommonDownloadUrl();

        // 1表示强制更新
        String description = updateData.getDescription();
        String updateMembershipGrade = updateData.getUpdateType();
        // Both titles concatenate getVersionKey(), and a null key is concatenated as the text
        // null.
        String updateTitle = "星河金融" + updateData.getVersionKey();
        String updateTitle2 = "全新" + updateData.getVersionKey() + "惊喜来袭";

        // 强制更新
        if ("1".equals(updateMembershipGrade)) {
            // UpdateDialog's constructor already shows the dialog, so the settings below are
            // applied to a visible window.
            UpdateDialog userTovipDialog = new UpdateDialog(context);
            userTovipDialog.mainTitle.setText(updateTitle);
            userTovipDialog.subTitle.setText(updateTitle2);
            // Hiding the close image removes the in-dialog way to dismiss a forced update.
            userTovipDialog.closeButton.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(description)) {
                // As in the optional branch, literal "\n" sequences are turned into line
                // breaks here.
                userTovipDialog.contentView.setText(Html.fromHtml(description.replace("\\n", "<br>")));
            } else {
                userTovipDialog.contentView.setText("");
            }

            userTovipDialog.setOnKeyListener(keyListener);
            userTovipDialog.startButton.setOnClickListener(new ForcedUpdateDownloadListener(context, downloadURL, commonDownloadURL));
        } else if ("0".equals(updateMembershipGrade)) {// 非强制更新
            UpdateDialog userTovipDialog = new UpdateDialog(context);
            userTovipDialog.mainTitle.setText(updateTitle);
            userTovipDialog.subTitle.setText(updateTitle2);
            if (!TextUtils.isEmpty(description)) {
                // Example: a description a\nb, with a literal backslash-n, becomes a<br>b and
                // displays on two lines.
                userTovipDialog.contentView.setText(Html.fromHtml(description.replace("\\n", "<br>")));
            } else {
                userTovipDialog.contentView.setText("");
            }

            // Unlike the forced branch, no key listener is set here. The close image keeps its
            // layout visibility and gets DialogStatListener.
            userTovipDialog.closeButton.setOnClickListener(new DialogStatListener(userTovipDialog, context));
            userTovipDialog.startButton.setOnClickListener(new DownloadClickListener(context, userTovipDialog, downloadURL, commonDownloadURL));
        }
    }

    // 支付银行弹出框
    public static MessageDialog showPayBankDialog(Context context) {
        // The message text comes from the pay_bank string resource, and the dialog is returned so
        // the caller can keep a reference.
        MessageDialog dialog = new MessageDialog(context, MessageDialog.TYPE_ONE_BUTTON);
        dialog.setTitle("支持付款银行");
        dialog.setMessageResId(R.string.pay_bank);
        dialog.setOneButton("确定", new ClosePopupListener(dialog));
        return dialog;
    }

    // 专区的弹出框
    public static BaseDialog showPortalDialog(Context context, String title, int resId) {
        BaseDialog dialog = new BaseDialog(context, 280, 150, R.layout.dialog_portol, R.style.add_dialog);

        TextView tx = (TextView) dialog.findViewById(R.id.tv_dialog_title);
        WebView wb = (WebView) dialog.findViewById(R.id.wb_textContent);
        tx.setText(title);
        // The resource string is loaded into the WebView as HTML with no base URL, then the dialog
        // is shown and returned.
        String str = context.getResources().getString(resId);
        // 这里用loadDataWithBaseURL方法来加载网页内容
        wb.loadDataWithBaseURL(null, str, "text/html", "utf-8", null);
        View close = dialog.findViewById(R.id.iv_dialog_quit);
        // The quit image gets the only listener set in this method.
        close.setOnClickListener(new DismissOnClickListener(dialog));
        dialog.show();
        return dialog;
    }

    public static void showFailDialog(Context context, String message) {
        // The five failure factories share this title and the one-button layout. They differ in
        // button label, cancelability and the data handed to the button's listener.
        MessageDialog dialog = new MessageDialog(context, MessageDialog.TYPE_ONE_BUTTON);
        dialog.setTitle("失败原因").setMessage(message);
        dialog.setOneButton("我知道了", new CancelPopupListener(dialog));
    }

    public static void showFailDialogNotCancelable(Context context, String message, int listenerId) {
        MessageDialog dialog = new MessageDialog(context, MessageDialog.TYPE_ONE_BUTTON);
        // With setCancelable(false), neither the back key nor an outside touch cancels this
        // dialog, leaving its button as the exit.
        dialog.setCancelable(false);
        dialog.setTitle("失败原因").setMessage(message);
        dialog.setOneButton("确定", new ShowMessageListener(dialog, listenerId));
    }

    public static void showFailDialogWithCode(Context context, int code, String message) {
        final MessageDialog dialog = new MessageDialog(context, MessageDialog.TYPE_ONE_BUTTON);
        dialog.setTitle("失败原因").setMessage(message);
        // The int code reaches the listener unchanged, whereas showFailDialogWithAction passes a
        // String code instead.
        dialog.setOneButton("确定", new MainNavigationListener(code, dialog, context));
    }

    public static void showFailDialogWithAction(Context context, String code, String message) {
        final MessageDialog dialog = new MessageDialog(context, MessageDialog.TYPE_ONE_BUTTON);
        dialog.setTitle("失败原因").setMessage(message);
        dialog.setOneButton("确定", new ErrorCodeClickListener(code, dialog, context));
    }

    public static void showFailDialogWithHandler(Context context, String message, Handler handler) {
        final MessageDialog dialog = new MessageDialog(context, MessageDialog.TYPE_ONE_BUTTON);
        dialog.setTitle("失败原因").setMessage(message);
        dialog.setOneButton("确定", new HandlerClickListener(handler, dialog));
    }

    public static void showAbandonPayDialog(final Activity activity) {
        final MessageDialog dialog = new MessageDialog(activity, MessageDialog.TYPE_TWO_BUTTON);
        dialog.setMessage("是否放弃支付?");
        // Left is the no answer and right the yes answer to the abandon-payment question. Both
        // listeners receive the Activity and the dialog.
        dialog.setLeftButton("否", new StatClickListener(activity, dialog));
        dialog.setRightButton("是", new LogoutClickListener(activity, dialog));
    }

    public static void showRequestFailedDialog(Activity activity, String message) {
        // The title comes from the request_failed string resource passed to this constructor, and
        // the button label is also given as a resource id.
        MessageDialog dialog = new MessageDialog(activity, MessageDialog.TYPE_ONE_BUTTON, R.string.request_failed);
        dialog.setMessage(message);
        dialog.setOneButton(R.string.queding, new DismissClickListener(dialog));
    }

    public static void showLogoutConfirmDialog(Activity activity, Handler logoutHandler) {
        MessageDialog dialog = new MessageDialog(activity, MessageDialog.TYPE_TWO_BUTTON);
        dialog.setMessage("确定退出账号？");
        dialog.setLeftButton("取消", new MessageDialogCloseListener(dialog));
        // The confirm listener receives logoutHandler, and the cancel listener receives only the
        // dialog.
        dialog.setRightButton("确定", new DismissHandlerClickListener(dialog, logoutHandler));
    }

    public static void showMessageDialog(final Context context, final String message) {
        final MessageDialog dialog = new MessageDialog(context, MessageDialog.TYPE_ONE_BUTTON);
        dialog.setMessage(message);

        dialog.setOneButton("确定", new OkClickListener(dialog));
    }

    public static void showAccountExistsDialog(final RegVerifyActivity activity) {
        final MessageDialog dialog = new MessageDialog(activity, MessageDialog.TYPE_TWO_BUTTON);
        dialog.setMessage("该手机号已注册，请直接登录？");
        dialog.setLeftButton("取消", new CancelClickListener(dialog));
        // The right button's listener gets the RegVerifyActivity, so this dialog can only be built
        // from that screen type.
        dialog.setRightButton("去登录", new LoginRedirectClickListener(dialog, activity));
    }

    public static void showSmsDelayDialog(final RegPasswordActivity activity) {
        // The tracking event is recorded when the dialog is requested, before any button is
        // pressed, and this factory calls show() itself.
        EventTracker.trackEventById(activity, 300111, "");
        final MessageDialog dialog = new MessageDialog(activity, MessageDialog.TYPE_TWO_BUTTON);
        dialog.setMessage("验证码短信可能略有延迟，确定返回？");
        dialog.setLeftButton("取消", new RegPasswordStatListener(activity, dialog));
        dialog.setRightButton("确定", new RegPasswordFinishListener(activity, dialog));
        dialog.show();
    }

    public static void showConfirmDialog(final Context context, final String message) {
        final MessageDialog dialog = new MessageDialog(context, MessageDialog.TYPE_ONE_BUTTON);
        dialog.setMessage(message);
        dialog.setOneButton("确认", new SimpleDismissListener(dialog));
    }

    public static void showDeleteWithdrawBankDialog(final ChooseWithdrawBankActivity activity, WithdrawBankInfo item, final Handler handler) {
        final MessageDialog dialog = new MessageDialog(activity, MessageDialog.TYPE_TWO_BUTTON);
        dialog.setTitle(activity.getString(R.string.acc_add_withdraw_notification_title));
        dialog.setTitleVisibility(View.VISIBLE);
        // Requires a card number of at least four characters. substring(length - 4, length) keeps
        // the last four, e.g. "12345678" gives "5678", and a shorter number throws
        // StringIndexOutOfBoundsException.
        dialog.setMessage("确认删除尾号为"
                + item.getBankCardNo().substring(item.getBankCardNo().length() - 4, item.getBankCardNo().length())
                + "的银行卡？");

        dialog.setLeftButton(activity.getString(R.string.cancel), new BankStatListener(activity, dialog));
        // The confirm listener receives the item being deleted and the caller's handler.
        dialog.setRightButton(activity.getString(R.string.queren), new WithdrawBankClickListener(activity, dialog, handler, item));
    }

    public static void showDeleteWithdrawCardDialog(final BankCardActivity activity, WithdrawBankInfo item, final Handler handler) {
        final MessageDialog dialog = new MessageDialog(activity, MessageDialog.TYPE_TWO_BUTTON);
        dialog.setTitle(activity.getString(R.string.acc_add_withdraw_notification_title));
        dialog.setTitleVisibility(View.VISIBLE);

        // Same last-four message as showDeleteWithdrawBankDialog, but the listeners are built for
        // BankCardActivity.
        dialog.setMessage("确认删除尾号为"
                + item.getBankCardNo().substring(item.getBankCardNo().length() - 4, item.getBankCardNo().length())
                + "的银行卡？");

        dialog.setLeftButton(activity.getString(R.string.cancel), new BankCardCloseListener(activity, dialog));

        dialog.setRightButton(activity.getString(R.string.queren), new BankCardWithdrawListener(activity, dialog, handler, item));
    }

    public static void showDeleteBankCardDialog(final ChooseBankActivity activity, final UserCard item, final Handler handler) {
        final MessageDialog dialog = new MessageDialog(activity, MessageDialog.TYPE_TWO_BUTTON);
        dialog.setTitle(activity.getString(R.string.acc_add_withdraw_notification_title));
        dialog.setTitleVisibility(View.VISIBLE);
        // UserCard supplies the ending through getCardEndFour, so the message is built without
        // substring.
        dialog.setMessage("确定删除尾号" + item.getCardEndFour() + "的银行卡？");
        dialog.setLeftButton(activity.getString(R.string.cancel), new ChooseBankDismissListener(activity, dialog));
        dialog.setRightButton(activity.getString(R.string.queren), new ChooseBankSelectListener(activity, handler, item, dialog));

    }

    public static void showDeleteBankCardFromListDialog(final BankCardActivity activity, final UserCard item, final Handler handler) {
        final MessageDialog dialog = new MessageDialog(activity, MessageDialog.TYPE_TWO_BUTTON);
        dialog.setTitle(activity.getString(R.string.acc_add_withdraw_notification_title));
        dialog.setTitleVisibility(View.VISIBLE);
        dialog.setMessage("确定删除尾号" + item.getCardEndFour() + "的银行卡？");
        dialog.setLeftButton(activity.getString(R.string.cancel), new BankCardCancelListener(activity, dialog));
        // Same as showDeleteBankCardDialog, but with listeners bound to BankCardActivity instead
        // of ChooseBankActivity.
        dialog.setRightButton(activity.getString(R.string.queren), new BankCardSelectListener(activity, handler, item, dialog));
    }

    public static void showRewardDialog(final Context context, final String amount, final String ppid) {
        // ReturnSuccessDialog.create supplies the instance. If it is already showing, nothing is
        // changed and no listeners are set.
        final ReturnSuccessDialog dialog = ReturnSuccessDialog.create(context);
        dialog.setCancelable(false);
        if (!dialog.isShowing()) {

            dialog.setMessage(amount);
            dialog.setCloseListener(new DialogCloseListener(dialog));
            // Three listeners are set: one for the close image, one for the confirm button, and
            // one for the invite button, which also gets ppid and context.
            dialog.setButtons("确定", new DialogCancelListener(dialog), " 推荐送奖金", new InviteShareListener(ppid, context, dialog));
            // The dialog appears only when MainFragmentActivity reports tab index 2. Otherwise it
            // is configured but left hidden.
            if (2 == MainFragmentActivity.getCurrentTabIndex()) {
                dialog.show();
            }
        }

    }

    public static void showNoticeDialog(Context context) {
        ProtectionDialog dialog = new ProtectionDialog(context);
    }

    public static void showWechatCopiedDialog(final Activity ctx) {

        // A fresh DialogHelper is created on each call. showTwoButtonDialog runs first, and the
        // title, message and both buttons are then written onto the helper's fields as that call
        // leaves them.
        final DialogHelper helper = new DialogHelper();
        helper.showTwoButtonDialog(ctx);

        helper.titleView.setText("微信号复制成功");
        helper.messageView.setText("请在微信\"添加朋友\"中直接粘贴，搜索后关注公众号");
        helper.getLeftButton().setOnClickListener(new ActivityDismissListener(ctx, helper));
        helper.getLeftButton().setText("取消");
        helper.getLeftButton().setTextColor(ctx.getResources().getColor(R.color.color_2));
        helper.getRightButton().setOnClickListener(new WechatGoListener(ctx, helper));
        helper.getRightButton().setText(R.string.go_to_wechat);
    }

    public static void showQqCopiedDialog(final Activity ctx) {

        final DialogHelper helper = new DialogHelper();
        helper.showTwoButtonDialog(ctx);

        helper.titleView.setText("QQ群号码复制成功");
        helper.messageView.setText("请在QQ\"加好友\"中直接粘贴，以加入官方QQ群");
        // Unlike the other copy dialog, the cancel listener here receives only the helper, not the
        // Activity.
        helper.getLeftButton().setOnClickListener(new PopupDismissListener(helper));
        helper.getLeftButton().setText("取消");
        helper.getLeftButton().setTextColor(ctx.getResources().getColor(R.color.color_2));

        helper.getRightButton().setOnClickListener(new QqJoinListener(helper, ctx));
        helper.getRightButton().setText("加QQ群");
    }

    public static void showNotMemberDialog(Context context) {

        final DialogHelper helper = new DialogHelper();
        helper.showOneButtonDialog(context);
        helper.messageView.setText("您目前还不是会员，累计理财满1000元，成为会员即可领取礼品");
        // The size unit is sp, so 18 scales with the user's font setting.
        helper.messageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        helper.messageView.setTextColor(context.getResources().getColor(R.color.new_color_2));

        helper.oneButton.setOnClickListener(new PopupCancelListener(helper));
    }

    public static void showLoginRewardDialog(final Context ctx, final LoginData loginData, final Handler handler) {

        final RegisterDialog dialog = new RegisterDialog(ctx);

        // Each of the three LoginData fields uses "-1" to hide its section. Any other value,
        // including null, shows the section.
        if ("-1".equals(loginData.getNewUserRewardCountText())) {
            dialog.contentLayout.setVisibility(View.GONE);

        } else {
            dialog.contentLayout.setVisibility(View.VISIBLE);
            dialog.setTitle(loginData.getNewUserRewardCountText());
        }

        if ("-1".equals(loginData.getInviteCodeRewardCount())) {
            dialog.contentText.setVisibility(View.GONE);

        } else {
            dialog.contentText.setVisibility(View.VISIBLE);
            // The invite reward count is formatted by FormatUtils.formatAmount with 2 as its
            // second argument. It is then placed after a label in two buildHtml fragments, which
            // Html.fromHtml parses into styled text.
            String count = FormatUtils.formatAmount(loginData.getInviteCodeRewardCount(), 2);

            dialog.setContent(Html.fromHtml(FormatUtils.buildHtml("", "邀请码奖励:", "#9C9C9C", 0)
                    + FormatUtils.buildHtml(count, "星河积分", "", 1)));
        }

        if ("-1".equals(loginData.getYrbRatioText())) {
            dialog.noteText.setVisibility(View.GONE);

        } else {
            dialog.noteText.setVisibility(View.VISIBLE);
            dialog.setNote(loginData.getYrbRatioText());
        }

        // show() runs before setConfirm, so the confirm button is wired on an already visible
        // dialog.
        dialog.show();

        dialog.setConfirm("我知道啦", new CancelMessageListener(dialog, handler));
    }

    public static void showKnownDialog(Context context, String remindMessage) {
        MessageDialog dialog = new MessageDialog(context, MessageDialog.TYPE_ONE_BUTTON);
        dialog.setMessage(remindMessage);
        // Message and button sizes are pixel values from getDimensionPixelSize, and the button
        // color comes from resources.
        dialog.setMessageSize(context.getResources().getDimensionPixelSize(R.dimen.new_size_4));
        dialog.setOneButtonSize(context.getResources().getDimensionPixelSize(R.dimen.new_size_5));
        dialog.setOneButtonColor(context.getResources().getColor(R.color.IOSDialog_button_color));
        dialog.setOneButton("知道了", new FindPasswordListener(dialog));
    }

    public static void showRequestCodeDialog(Activity context, int riskTypeNum) {
        // riskTypeNum is passed through to showForRiskType unchanged.
        new IdentityChangeDialog(context, 0, context).showForRiskType(riskTypeNum);
    }

    public static void showLogoutDialog(final Activity ctx) {
        Id5Dialog userTovipDialog = new Id5Dialog(ctx);
        // The cancel listener receives the dialog and the Activity, and the other listener
        // receives only the Activity.
        userTovipDialog.setCancelListener(new LogoutListener(userTovipDialog, ctx));
        userTovipDialog.setId5Listener(new RegisterClickListener(ctx));
        userTovipDialog.show();
    }

    public static void showShareDialog(final Activity context, final String mobile) {
        WithdrawSafeDialog userTovipDialog = new WithdrawSafeDialog(context);

        userTovipDialog.setContent(mobile);
        // mobile is shown as the dialog's content. The mobile listener gets only the Activity,
        // while the OK listener also gets the dialog.
        userTovipDialog.setMobileListener(new ShareListener(context));
        userTovipDialog.setOkListener(new AccountFragmentListener(userTovipDialog, context));
        userTovipDialog.show();
    }

}
