/*
 * Applies messages posted to the activity's handler: share, show error view, reload, invalid
 * address and server error. The URL check thread and the JavaScript bridge are given this handler.
 * Each case reads or changes the activity's package-private fields directly, so their names and
 * visibility are part of this contract.
 */
package com.ralratra.client.ui.webview;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.ralratra.client.R;
import com.ralratra.client.entities.ShareJSMessage;
import com.ralratra.client.entities.ShareMessage;
import com.ralratra.common.exception.BusinessException;
import com.ralratra.common.util.EventTracker;
import com.ralratra.common.util.GsonUtil;
import com.ralratra.common.util.ShareHelper;
import com.ralratra.common.util.ToastUtil;

class WebActivityHandler extends Handler {

    final WebActivity activity;

    WebActivityHandler(WebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message message) {
        ShareMessage shareJsMessage = null;
        switch (message.what) {
            // 调用webview分享
            case WebActivity.MSG_SHARE :
                // 解析分享内容
                ShareJSMessage shareJSMessage = null;
                try {
                    // message.obj is turned into text and parsed as a ShareJSMessage; a parse
                    // failure leaves it null, which selects the fixed default text below.
                    shareJSMessage = GsonUtil.fromJson(message.obj.toString(), ShareJSMessage.class);
                } catch (BusinessException e) {
                    e.printStackTrace();
                }
                // 解析后，如果内容为空，使用默认内容
                if (shareJSMessage == null) {
                    shareJsMessage = new ShareMessage("投10万赚1万，1000元起投，风险金保障。小积累大财富，点击下载示例钱包");
                } else {
                    shareJsMessage = new ShareMessage(shareJSMessage);
                }
                // Tracking uses the page title rather than the share content's title, unlike the
                // share button path.
                EventTracker.trackEventById(activity, 301311, activity.title);
                ShareHelper.share(activity, shareJsMessage, 100,activity.title);
                break;
            // 显示错误页
            case WebActivity.MSG_SHOW_ERROR :
                activity.errorView.setVisibility(View.VISIBLE);
                activity.webView.setVisibility(View.GONE);
                break;
            // 重新加载
            case WebActivity.MSG_RELOAD :
                // This reloads through loadPage, so configuration, bridge and address check all
                // run again.
                activity.loadPage(activity.url);
                break;
            // 非法网址
            case WebActivity.MSG_INVALID_URL :
                ToastUtil.showToastResId(activity, R.string.web_view_invalid_url, Toast.LENGTH_SHORT);
                activity.errorView.setVisibility(View.VISIBLE);
                activity.webView.setVisibility(View.GONE);
                break;
            // 服务器错误
            case WebActivity.MSG_SERVER_ERROR :
                ToastUtil.showToastResId(activity, R.string.web_view_server_error, Toast.LENGTH_SHORT);
                // The 404 result arrives after loading has started, so the page is stopped before
                // the error view replaces it.
                activity.webView.stopLoading();
                activity.errorView.setVisibility(View.VISIBLE);
                activity.webView.setVisibility(View.GONE);
                break;
        }
    }

}
