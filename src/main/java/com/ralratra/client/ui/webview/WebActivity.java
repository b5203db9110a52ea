/*
 * Shows a web page chosen by the launching intent in an embedded web view, together with an error
 * view, a home image and a share button. initView reads the intent and picks the address, share
 * button state and cache mode for the view type. loadInitialUrl then hands the address to
 * loadPage, which configures the view, loads the page, attaches the bridge and starts a background
 * address check. Check results and reload requests come back as messages to WebActivityHandler,
 * which updates the views. A static flag set through setReloadPending makes the next onResume
 * reload through reloadPage, which adds the passport id for logged-in users.
 */
package com.ralratra.client.ui.webview;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.ralratra.client.RalraTraApplication;
import com.ralratra.client.R;
import com.ralratra.client.core.AppFlowController;
import com.ralratra.client.entities.Community;
import com.ralratra.client.entities.ShareMessage;
import com.ralratra.client.ui.BaseActivity;
import com.ralratra.client.ui.login.LoginActivity;
import com.ralratra.client.ui.view.MyWebview;
import com.ralratra.common.net.NetworkUtil;
import com.ralratra.common.util.EventTracker;
import com.ralratra.common.util.FormatUtils;
import com.ralratra.common.util.JsBridge;
import com.ralratra.common.util.Logger;
import com.ralratra.common.util.ProgressDialogUtil;
import com.ralratra.common.util.ShareHelper;
import com.ralratra.common.util.ToastUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpHead;
import org.apache.http.impl.client.DefaultHttpClient;

/**
 * 首页幻灯片点击跳转
 */

public class WebActivity extends BaseActivity implements View.OnClickListener {


    /**
     * Values of the WEB_VIEW_TYPE_KEY extra. A missing extra reads as 0, which is TYPE_URL; any
     * value without a case in initView sets no address, so nothing is loaded.
     */
    public static final int TYPE_URL = 0;
    public static final int TYPE_COMMUNITY = 1;
    public static final int TYPE_SHARE_URL = 2;
    public static final int TYPE_LOGIN_URL = 4;

    private int viewType;

    /**
     * Message codes that WebActivityHandler switches on, so they must stay distinct.
     * MSG_SERVER_ERROR equals the HTTP status that makes UrlCheckTask send it.
     */
    public static final int MSG_SHARE = 0;
    public static final int MSG_SHOW_ERROR = MSG_SHARE + 1;
    public static final int MSG_RELOAD = MSG_SHOW_ERROR + 1;
    public static final int MSG_INVALID_URL = MSG_RELOAD + 1;
    public static final int MSG_SERVER_ERROR = 404;

    /**
     * 过渡页类型
     */
    public static final String WEB_VIEW_TYPE_KEY = "webViewType";


    /**
     * 首页web
     */
    MyWebview webView;

    /**
     * 首页图标
     */
    private ImageView homeImage;

    private Button shareButton;

    /**
     * Web页url
     */
    String url;

    /**
     * Shown in the top bar and passed to sharing and event tracking; it is package-private so
     * WebActivityHandler can read it.
     */
    String title;

    /**
     * WEB是否分享
     */
    private String shareFlag;

    private ShareMessage shareMessage;

    /**
     * The download URL of shareMessage as first seen. Because setDownURL overwrites the message,
     * keeping the original lets each share append ppid once instead of stacking it.
     */
    private String shareBaseUrl;

    /**
     * 需要登录
     */
    public static boolean loginNeeded = false;

    /**
     * Static, so it outlives any one instance; it is consumed by the next onResume of a URL,
     * share-URL or login-URL page.
     */
    private static boolean reloadPending = false;

    /**
     * Set from the "cache" extra; it lets offline URL and login-URL pages read from cache instead
     * of showing the error view.
     */
    private boolean useCache = false;

    /**
     * 社区文章分享对象
     */
    private Community community;

    /**
     * 访问应用数据实例对象
     */
    private AppFlowController dataStore;

    /**
     * Chosen in initView and applied in configureWebView, so it must be set before loadPage runs.
     */
    private int cacheMode;

    LinearLayout errorView;

    /**
     * Built during construction, so it is bound to the thread creating the activity; background
     * work posts here to touch views.
     */
    Handler messageHandler = new WebActivityHandler(this);

    private ScrollView scrollView;

    private TextView titleView;

    public static String pageCode = "C206";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_slideweb_layout);
        dataStore = AppFlowController.getInstance(this);
        initView();
    }




    @SuppressLint("SetJavaScriptEnabled")
    private void initView() {
        // Reset for each new page so a value left by an earlier instance does not carry over; only
        // the login-URL case sets it again.
        loginNeeded = false;
        errorView = (LinearLayout) findViewById(R.id.webview_load_err);
        errorView.setOnClickListener(this);
        scrollView = (ScrollView) findViewById(R.id.sv_slide);
        webView = (MyWebview) findViewById(R.id.wv_show);
        homeImage = (ImageView) findViewById(R.id.iv_home_web);
        titleView = (TextView) findViewById(R.id.tv_main_top_title);
        shareButton = (Button) findViewById(R.id.main_top_right);
        shareButton.setOnClickListener(this);
        boolean isNetworkConnected = NetworkUtil.isNetworkAvailable(this);
        Intent intent = getIntent();
        title = getResources().getString(R.string.web_view_default_title);
        if(intent != null) {
            viewType = intent.getIntExtra(WEB_VIEW_TYPE_KEY, 0);
            title = intent.getStringExtra("title");
            if(FormatUtils.isBlank(title)) {
                title = getResources().getString(R.string.web_view_default_title);
            }
        }
        // Titles longer than 15 characters are cut to their first 14 plus "...", so a 20-character
        // title shows as 17 characters.
        if(title.length() > 15) {
            title = title.substring(0,14) + "...";
        }
        titleView.setText(title);
        boolean b_share = false;
        // The early returns below skip loadInitialUrl, leaving only the error view until a tap on
        // it requests a reload.
        switch (viewType) {
            case TYPE_URL:
                if (intent != null && intent.getExtras() != null) {
                    Bundle bundle = intent.getExtras();
                    url =bundle.getString("url");
                    if (url == null) {
                        url = "";
                    }
                    shareFlag = bundle.getString("share");
                    // "1" shows the button with share text, and any other value hides it; with no
                    // extra, the layout's own visibility stays.
                    if (shareFlag != null) {
                        if("1".equals(shareFlag)) {
                            shareButton.setText(getResources().getString(R.string.web_view_share));
                            shareButton.setVisibility(View.VISIBLE);
                        } else {
                            shareButton.setVisibility(View.GONE);
                        }
                    }
                    useCache = bundle.getBoolean("cache");
                }
                // Offline without cache shows a toast and the error view, then stops. Offline with
                // cache reads cached copies first. Online bypasses the cache and fetches fresh.
                if (!isNetworkConnected && !useCache) {
                    ToastUtil.showToastResId(this, R.string.toast_message_net, Toast.LENGTH_SHORT);
                    messageHandler.obtainMessage(MSG_SHOW_ERROR).sendToTarget();
                    // url is already set at this point, so a later tap on the error view can still
                    // load it through MSG_RELOAD.
                    return;
                } else if(!isNetworkConnected && useCache) {
                    cacheMode = WebSettings.LOAD_CACHE_ELSE_NETWORK;
                } else if (isNetworkConnected) {
                    cacheMode = WebSettings.LOAD_NO_CACHE;
                } else {
                    cacheMode = WebSettings.LOAD_DEFAULT;
                }
                break;
            case TYPE_SHARE_URL:
                // The check runs before url is read, so when offline url stays null and a later
                // reload shows the home image instead of a page.
                if (!isNetworkConnected) {
                    ToastUtil.showToastResId(this, R.string.toast_message_net, Toast.LENGTH_SHORT);
                    messageHandler.obtainMessage(MSG_SHOW_ERROR).sendToTarget();
                    return;
                }
                if (intent != null && intent.getExtras() != null) {
                    Bundle bundle = intent.getExtras();
                    url =bundle.getString("url");
                    if (url == null) {
                        url = "";
                    }
                    shareFlag = bundle.getString("share");
                    if(shareFlag != null) {
                        if("1".equals(shareFlag)) {
                            shareButton.setText(getResources().getString(R.string.web_view_share));
                            shareButton.setVisibility(View.VISIBLE);
                        } else {
                            shareButton.setVisibility(View.GONE);
                        }
                    }
                }
                cacheMode = WebSettings.LOAD_DEFAULT;
                break;
            case TYPE_COMMUNITY:
                if (intent != null) {
                    // Only the share title comes from the community; titleView was filled above,
                    // so the visible title keeps the extra's value. The page address is read in
                    // loadInitialUrl.
                    community = (Community) intent.getSerializableExtra("obj.community");
                    title = community.getTitle();
                    b_share = intent.getBooleanExtra("share", false);
                }
                if (b_share) {
                    shareButton.setBackgroundResource(R.drawable.btn_home_share);
                    shareButton.setVisibility(View.VISIBLE);
                }
                // Unlike the URL cases, offline never shows the error view here; the cached copy
                // is tried first.
                if (!isNetworkConnected) {
                    cacheMode = WebSettings.LOAD_CACHE_ELSE_NETWORK;
                } else {
                    cacheMode = WebSettings.LOAD_NO_CACHE;
                }
                break;
            case TYPE_LOGIN_URL:
                if (intent != null && intent.getExtras() != null) {
                    Bundle bundle = intent.getExtras();
                    url =bundle.getString("url");
                    if (url == null) {
                        url = "";
                    }
                    // The stored share message and the login flag are read only when sharing is
                    // on.
                    if (bundle.getBoolean("share")) {
                        shareButton.setBackgroundResource(R.drawable.btn_home_share);
                        shareButton.setVisibility(View.VISIBLE);
                        shareMessage = (ShareMessage) bundle.getSerializable("sharemessage");
                        loginNeeded = bundle.getBoolean("loginneed");
                    } else {
                        shareButton.setVisibility(View.GONE);
                    }
                    useCache = bundle.getBoolean("cache");
                }
                if (!isNetworkConnected && !useCache) {
                    ToastUtil.showToastResId(this, R.string.toast_message_net, Toast.LENGTH_SHORT);
                    messageHandler.obtainMessage(MSG_SHOW_ERROR).sendToTarget();
                    return;
                } else if(!isNetworkConnected && useCache) {
                    cacheMode = WebSettings.LOAD_CACHE_ELSE_NETWORK;
                } else if (isNetworkConnected) {
                    cacheMode = WebSettings.LOAD_NO_CACHE;
                } else {
                    cacheMode = WebSettings.LOAD_DEFAULT;
                }
                break;
        }
        // Reached only by paths that did not return early, after cacheMode has been chosen.
        loadInitialUrl();
    }

    @Override
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    protected void onResume() {
        super.onResume();
        if(isApi11OrLater()) {
            webView.onResume();
        }
        switch (viewType) {
            case TYPE_URL:
            case TYPE_SHARE_URL:
            case TYPE_LOGIN_URL:
                // The flag is cleared before reloading so the next resume does not reload again.
                // For TYPE_URL, loadPage skipped its own load while the flag was set, so this is
                // the only load.
                if(reloadPending) {
                    reloadPending = false;
                    reloadPage();
                }
                break;
        }
    }


    @Override
    public void onClick(View v) {
        ShareMessage shareJsMessage = null;
        switch (v.getId()) {
            case R.id.main_top_right:
                // 判断分享内容
                if (TYPE_COMMUNITY == viewType && community != null) {
                    title = community.getTitle();
                    shareJsMessage = new ShareMessage(community.getTitle(), community.getBrief());
                    shareJsMessage.setW_pic(community.getPicUrl());
                    shareJsMessage.setDownURL(community.getForwardUrl());
                    shareJsMessage.setIsDisplay(false);
                } else if (TYPE_LOGIN_URL == viewType && shareMessage != null) {
                    // ppid is appended only when the page needs login and the user is logged in.
                    if(loginNeeded && RalraTraApplication.getInstance().isLoggedIn()) {
                        if (shareBaseUrl == null) {
                            shareBaseUrl = shareMessage.getDownURL();
                        }
                        shareMessage.setDownURL(appendPassportId(shareBaseUrl));
                    }
                    shareJsMessage = shareMessage;
                } else {
                    // 构建默认分享内容
                    shareJsMessage = new ShareMessage("投10万赚1万，1000元起投，风险金保障。小积累大财富，点击下载示例钱包");
                }
                EventTracker.trackEventById(this, 301311, shareJsMessage.getTitle());
                ShareHelper.share(this, shareJsMessage, 100, title);
                break;
            case R.id.webview_load_err:
                // Retry only when online; otherwise the error view stays visible.
                if(!NetworkUtil.isNetworkAvailable(this)) {
                    ToastUtil.showToastResId(this, R.string.toast_message_net, Toast.LENGTH_SHORT);
                    return;
                }
                errorView.setVisibility(View.GONE);
                // The reload goes through the handler, the same path the other messages use.
                messageHandler.obtainMessage(MSG_RELOAD).sendToTarget();
                break;
        }
    }

    /**
     * 在地址后加入passportId参数
     */
    private String appendPassportId(String url) {
        // "a/x" becomes "a/x?ppid=P" and "a/x?y=1" becomes "a/x?y=1&ppid=P", where P is the stored
        // passport id.
        String ppid = (String)dataStore.getDataStore().get("passportId");
        if (url.contains("?")) {
            url = url +"&ppid="+ppid;
        }else {
            url = url +"?ppid="+ppid;
        }
        return url;
    }

    /**
     * An empty address shows the home image and share button instead of the web view.
     */
    final void loadPage(String url) {
        if(!TextUtils.isEmpty(url)) {
            webView.clearView();
            webView.setVisibility(View.VISIBLE);
            webView.setParentView(scrollView);
            configureWebView(webView);
            // When a TYPE_URL page has a reload pending, onResume's reloadPage loads it, so
            // loading here too would fetch it twice.
            if(TYPE_URL != viewType || !reloadPending) {
                webView.loadUrl(url);
            }
            webView.setWebViewClient(new WebPageClient(this));
            // Below API 17 a page could reach every public method of the bridge, not only share.
            if (isApi17OrLater()) {
                webView.addJavascriptInterface(new JsBridge(this, messageHandler),
                        "yidingying");
            }
            removeSearchBridge();
            homeImage.setVisibility(View.GONE);
            // Each call starts a new check thread, so every reload is checked again.
            checkUrlAsync();
        } else {
            webView.setVisibility(View.GONE);
            homeImage.setVisibility(View.VISIBLE);
            shareButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 删除searchBoxJava接口,解决使用addJavascriptInterface带来的安全问题
     */
    @SuppressLint("NewApi")
    private boolean removeSearchBridge() {
        if(isApi11OrLater() && !isApi17OrLater()) {
            webView.removeJavascriptInterface("searchBoxJavaBridge_");
            return true;
        }
        return false;
    }

    private void checkUrlAsync() {
        // The thread makes a blocking HEAD request, which keeps network work off the main thread;
        // results return only as handler messages.
        new Thread(new UrlCheckTask(this)).start();
    }


    private void loadInitialUrl() {
        // The download listener is set before any load, so downloads are handled from the first
        // page.
        webView.setDownloadListener(new DownloadHandler(this));
        if (TYPE_COMMUNITY == viewType) {
            // Community pages take their address from the "homeSlideUrl" extra rather than "url".
            url = getIntent().getExtras().getString("homeSlideUrl");
        }
        if(!TextUtils.isEmpty(url)) {
            loadPage(url);
        }
    }

    private void reloadPage() {
        // Logged-in users on "/fromapp" addresses get ppid and is_reg added; every other address
        // is reloaded as it is.
        if (RalraTraApplication.getInstance().isLoggedIn()) {
            if (url==null) {
                // Without an intent there is no address to recover, so url becomes empty and
                // nothing is loaded.
                if (getIntent() == null) {
                    url="";
                    return;
                }
                url = getIntent().getExtras().getString("url");
                if (url==null) {
                    url = "";
                }
            }
            if (url.contains("/fromapp")) {
                String ppid = dataStore.getDataStore().getString("passportId");
                try {
                    // An address that already carries "?ppid=" is reloaded unchanged instead of
                    // getting a second id.
                    if (url.contains("?ppid=")) {
                        webView.clearView();
                        webView.loadUrl(url);
                        return;
                    }
                    // is_reg is "1" only when getLoginState returns 6.
                    String is_reg = (LoginActivity.getLoginState() == 6)?"1":"0";//判断是否是注册用户
                    // "h/fromapp/a" with ppid "p 1" gives "h/fromapp/a?ppid=p+1&is_reg=0". The url
                    // field keeps the base address, so repeated reloads rebuild from it.
                    String newurl = url + (url.contains("?") ? "&" : "?") + "ppid=" + URLEncoder.encode(ppid, "utf-8")+"&is_reg="+is_reg;
                    webView.clearView();
                    webView.loadUrl(newurl);
                    Logger.logDebug("SlideWebActivity+:", url);
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            } else {
                webView.loadUrl(url);
            }
        } else {
            webView.loadUrl(url);
        }

    }


    private void configureWebView(MyWebview webView) {
        // JavaScript and DOM storage are on and file access is off. Wide viewport with overview
        // mode fits the page to the screen width, with zoom disabled.
        WebSettings webSettings = webView.getSettings();
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setSupportMultipleWindows(false);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setAllowFileAccess(false);
        webSettings.setNeedInitialFocus(true);
        webSettings.setSavePassword(true);
        webSettings.setSaveFormData(true);
        webSettings.setSupportZoom(false);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setCacheMode(cacheMode);
        webView.setWebChromeClient(new WebChromeClient());
    }

    @Override
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    protected void onPause() {
        // The web view is paused before the activity's own pause, mirroring onResume.
        if(isApi11OrLater()) {
            webView.onPause();
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Pending messages are removed so none can reach views after the web view is destroyed.
        webView.destroy();
        ProgressDialogUtil.dismissProgressDialog();
        messageHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    private boolean isApi11OrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB;
    }

    private boolean isApi17OrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1;
    }

    /**
     * Marks the page for reload on the next onResume of any instance with a URL-type view.
     */
    public static void setReloadPending(boolean pending) {
        reloadPending = pending;
    }

    /**
     * Sends a HEAD request and returns its status code, or -1 if any exception occurs. It blocks,
     * so UrlCheckTask calls it on its own thread.
     */
    final int getHttpStatus(String urlStr) {
        int httpStatus = -1;
        HttpClient client = new DefaultHttpClient();
        try {
            HttpHead request = new HttpHead(urlStr);
            HttpResponse response = client.execute(request);
            httpStatus = response.getStatusLine().getStatusCode();
        } catch (Exception e) {
            // 请求失败时返回-1
        } finally {
            // Each call creates its own client, so its connections are shut down here whether or
            // not the request succeeded.
            client.getConnectionManager().shutdown();
        }
        return httpStatus;
    }
}
