/*
 * First step of recovering a forgotten login password: the user enters an account, sometimes a
 * graphic captcha code, and taps next. A valid tap stores the account and the code in the
 * AppFlowController data store and starts FindPasswordRefreshRunnable on a new thread. Showing the
 * captcha starts FindPasswordCaptchaTask on another thread. fetchCaptchaImage builds a signed GET
 * URL, downloads the image and returns it as a Bitmap, or throws BusinessException.
 * checkCodeHandler is bound to this activity, and onDestroy clears it.
 */
package com.ralratra.client.ui.login;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ralratra.client.R;
import com.ralratra.client.core.AppFlowController;
import com.ralratra.client.entities.AccountCheckData;
import com.ralratra.client.entities.json.BaseResp;
import com.ralratra.client.ui.BaseActivity;
import com.ralratra.common.exception.BusinessException;
import com.ralratra.common.exception.ErrorMessage;
import com.ralratra.common.net.NetworkUtil;
import com.ralratra.common.net.Request;
import com.ralratra.common.util.EventTracker;
import com.ralratra.common.util.Logger;
import com.ralratra.common.util.ServerConfig;
import com.ralratra.common.util.ToastUtil;
import com.ralratra.common.util.aes.SignBuilder;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 忘记密码修改 Activity. 忘记登录密码
 *
 */
public class FindPasswordActivity extends BaseActivity implements View.OnClickListener {

    private static final int STATE_INPUT_ACCOUNT = 1;

    private static final int STATE_IMAGE_CHECK = 2;

    private static final int STATE_SMS_CHECK = 3;

    private static final int STATE_RESET = 4;

    /**
     * Static, so its value is shared across instances. When true, initListener shows the captcha
     * at start and onClick rejects an empty captcha code.
     */
    public static boolean isShowImage = false;

    /**
     * Checked with isShowImage in initListener; either flag shows the captcha when the screen
     * opens.
     */
    private boolean isNextmShowImage = false;


    /**
     * 验证码输入框
     */
    EditText check_code_num;

    Button userid_next;
    AutoCompleteTextView et_userid;
    /**
     * App-wide flow controller; its data store receives account_check and verificationCode before
     * the request thread starts.
     */
    AppFlowController dataStore;

    AccountCheckData accountCheckData;

    /**
     * intent 携带的数据
     */
    Bundle myBundle;

    /**
     * 验证码部分布局
     **/
    private LinearLayout layout_check_num;
    ImageView id_check_image_bt;

    Bitmap captchaBitmap = null;

    /**
     * Built with this activity; onDestroy removes all its pending callbacks and messages.
     */
    Handler checkCodeHandler = new FindPasswordHandler(this);

    /**
     * Attached to the account field in initListener.
     */
    private final TextWatcher bprTextWatcher = new AccountTextWatcher(this);

    /**
     * Created on the first showImageCode call, so it is added to the captcha field only once
     * however often the captcha is refreshed.
     */
    private TextWatcher checkCodeWatcher;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.userid_check);
        // getExtras returns null when the intent carries no extras.
        myBundle = getIntent().getExtras();
        dataStore = AppFlowController.getInstance(this);
        // initView must run before initListener, which uses the views initView looks up.
        initView();
        initListener();
    }

    /**
     * 加载界面
     */
    private void initView() {
        userid_next = (Button) findViewById(R.id.userid_next);
        et_userid = (AutoCompleteTextView) findViewById(R.id.et_userid);
        id_check_image_bt = (ImageView) findViewById(R.id.id_check_image_bt);
        check_code_num = (EditText) findViewById(R.id.image_check_num_et);
        layout_check_num = (LinearLayout) findViewById(R.id.image_check_ll);
    }

    private void initListener() {
        findViewById(R.id.find_psw_top_bottom).setVisibility(
                View.GONE);
        findViewById(R.id.find_pw_exit).setVisibility(View.GONE);
        et_userid.addTextChangedListener(bprTextWatcher);
        et_userid.setOnTouchListener(new FindPasswordTouchListener(this));
        et_userid.setOnEditorActionListener(new FindPasswordEditorActionListener(this));
        userid_next.setOnClickListener(this);
        userid_next.setEnabled(false);
        // Either flag shows the captcha row and starts a captcha download as soon as the screen
        // opens.
        if (FindPasswordActivity.isShowImage || isNextmShowImage) {
            showImageCode();
        }
        id_check_image_bt.setOnClickListener(this);
    }

    @Override
    public void onClick(final View v) {
        // Next requires a non-empty account. When isShowImage is true it also requires a non-empty
        // captcha code.
        if (v == userid_next) {
            EventTracker.trackEventById(this, 300402, "");
            if (!TextUtils.isEmpty(et_userid.getText())) {
                // 图形验证码
                if (isShowImage && TextUtils.isEmpty(check_code_num.getText())) {
                    ToastUtil.showToast(this,"验证码不能为空",ToastUtil.duration);
                } else {
                    // Both values go into the shared data store before the request thread starts;
                    // an empty captcha field is stored as an empty string.
                    dataStore.getDataStore().put("account_check", et_userid.getText().toString());
                    dataStore.getDataStore().put("verificationCode", TextUtils.isEmpty(check_code_num.getText()) ? "" : check_code_num.getText().toString());
                    // Each accepted tap starts a new thread, so repeated taps start more requests.
                    new Thread(new FindPasswordRefreshRunnable(this)).start();
                }
            } else {
                ToastUtil.showToast(this,"账号不能为空",ToastUtil.duration);
            }
        } else if (v == id_check_image_bt) {
            // Tapping the captcha image shows the row again and downloads a new image.
            showImageCode();
        }
    }

    /**
     * 取回验证码
     */
    final void showImageCode() {
        // Shows the captcha row and its divider, attaches the watcher once, then starts a new
        // download thread on every call.
        layout_check_num.setVisibility(View.VISIBLE);
        findViewById(R.id.dirver_line).setVisibility(View.VISIBLE);
        if (checkCodeWatcher == null) {
            checkCodeWatcher = new CheckCodeWatcher(this);
            check_code_num.addTextChangedListener(checkCodeWatcher);
        }
        new Thread(new FindPasswordCaptchaTask(this)).start();
    }

    /**
     * 用请求参数生成签名
     *
     * @param list params
     * @return SignBuilder
     */
    private SignBuilder signParams(List<NameValuePair> list){
        // Each name and value is added to the builder in list order, and the sign key is set
        // before the builder is returned for getSign.
        SignBuilder signBuilder = new SignBuilder();
        for(NameValuePair nameValuePair: list){
            signBuilder.addParam(nameValuePair.getName(),nameValuePair.getValue());
        }
        signBuilder.setSignKey("YOUR_SIGN_KEY");
        return signBuilder;
    }

    /**
     * 请求图形验证码图片
     */
    public Bitmap fetchCaptchaImage(final Request<BaseResp> request) throws BusinessException {
        // With no network it throws a BusinessException with code -1 at once, without making a
        // request.
        if(!NetworkUtil.isNetworkAvailable(AppFlowController.getInstance().getActivity())) {
            throw new BusinessException(new ErrorMessage("-1", "网络无法连接，请稍后再试"));
        }else {
            Bitmap bitmap = null;
            try {
                // Parameters come from the request's AjaxParams entry. A missing list is replaced
                // by an empty one so the fixed parameters can still be added.
                List<NameValuePair> params = (List) request.getParameter("AjaxParams");
                if (params == null) {
                    params = new ArrayList<>();
                }
                params.add(new BasicNameValuePair("clientType", "2"));
                params.add(new BasicNameValuePair("channelId", "YOUR_CHANNEL_ID"));
                // The signature covers every parameter gathered so far, including clientType and
                // channelId, but not sign itself, which is added afterwards.
                SignBuilder signBuilder = signParams(params);

                params.add(new BasicNameValuePair("sign", signBuilder.getSign()));
                StringBuilder reponseData = new StringBuilder();
                // The URL is the resolved base, then "?", then name=value pairs joined by "&"; for
                // example, a=1 and b=2 give base?a=1&b=2.
                reponseData.append(ServerConfig.resolveUrl(request.getUrl()));
                reponseData.append("?");

                for(int i = 0; i < params.size(); ++i) {
                    reponseData.append((params.get(i).getName() + "=" +   params.get(i).getValue()));
                    // No "&" is added after the last pair.
                    if(i < params.size() - 1) {
                        reponseData.append("&");
                    }
                }

                String url = reponseData.toString();
                Logger.logTagged("XUtilsSocketImpl", url);
                // A GET request with a 3-second connect timeout whose body is decoded directly as
                // an image.
                HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
                InputStream in = null;
                try {
                    conn.setConnectTimeout(3000);
                    conn.setDoInput(true);
                    conn.setRequestMethod("GET");
                    in = conn.getInputStream();
                    // BitmapFactory.decodeStream returns null when the body cannot be decoded;
                    // that case is reported below as a failure.
                    bitmap = BitmapFactory.decodeStream(in);
                } finally {
                    // The nested finally blocks close the stream first and then disconnect, and
                    // disconnect runs even if close throws.
                    try {
                        if (in != null) {
                            in.close();
                        }
                    } finally {
                        conn.disconnect();
                    }
                }
                Logger.logTagged("XUtilsSocketImpl" + reponseData.toString(), bitmap != null ? "picture request success" :"picture request failed");
            } catch (Throwable throwable) {
                throwable.printStackTrace();
                Logger.logTagged("XUtilsSocketImpl", request.getUrl() + "picture request failed");
            }

            // A null bitmap from any failure becomes a BusinessException with code -1, so callers
            // get either a Bitmap or an exception, never null.
            if(bitmap == null) {
                throw new BusinessException(new ErrorMessage("-1", "服务连接错误，请稍候再试"));
            }else {
                return bitmap;
            }
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Passing null removes every pending callback and message, so results that arrive after
        // destruction are not delivered.
        checkCodeHandler.removeCallbacksAndMessages(null);
    }



    @Override
    public void onBackPressed(){
        // The back key and the on-screen back both log event 300403 before the usual back
        // handling.
        EventTracker.trackEventById(this,300403,"");
        super.onBackPressed();
    }


    @Override
    public void goBack(View v){
        EventTracker.trackEventById(this,300403,"");
        super.goBack(v);
    }

}
