/*
 * Handles result messages on the Looper of the thread that created it, since the implicit
 * Handler() constructor binds to that thread, and turns them into screen changes for the
 * find-password page. A message carries only a code in what; its data is read from the activity's
 * data store, so the data must be stored before the message is sent. Account check results open
 * the identity check or code page, a captcha bitmap is enlarged and shown, and account errors show
 * a dialog or switch on the image code.
 */
package com.ralratra.client.ui.login;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.ralratra.client.R;
import com.ralratra.client.entities.AccountCheckData;
import com.ralratra.client.ui.dialog.DialogHelper2;
import com.ralratra.common.util.ActivityNavigator;
import com.ralratra.common.util.ToastUtil;

/**
 * 找回密码的handler类
 */
class FindPasswordHandler extends Handler {
    final FindPasswordActivity activity;

    FindPasswordHandler(FindPasswordActivity activity){
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {

        switch (msg.what) {
            case 1:
                //账户检查
                activity.accountCheckData = (AccountCheckData) activity.dataStore.getDataStore().get("AccountCheckResp");
                // Status "1" opens identity checking with IDChecked 1, and status "0" opens the
                // code page with IDChecked 0. A null result or any other status leaves the user on
                // this page.
                if (activity.accountCheckData != null && "1".equals(activity.accountCheckData.getAccountStatus())){
                    //绑定卡信息跳转到身份证验证页面：IdentityNumberCheckActivity
                    activity.myBundle.putInt("IDChecked",1);//IDChecked：1：需要身份证验证，0：跳过身份验证
                    ActivityNavigator.startActivityWithBundle(activity, activity.myBundle, IdentityNumberCheckActivity.class, false);
                    ActivityNavigator.applySlideLeftTransition(activity);
                }else if (activity.accountCheckData != null && "0".equals(activity.accountCheckData.getAccountStatus())){
                    //没有绑定卡信息直接跳转到验证码页面：YZMCheckActivity
                    activity.myBundle.putInt("IDChecked",0);//IDChecked：1：需要身份证验证，0：跳过身份验证
                    ActivityNavigator.startActivityWithBundle(activity, activity.myBundle, YZMCheckActivity.class, false);
                    ActivityNavigator.applySlideLeftTransition(activity);
                }
                break;
            case 4:
                ToastUtil.showToast(activity, activity.getString(R.string.toast_message_net), ToastUtil.durationMillis);
                break;
            case 2:
                if(activity.captchaBitmap != null) {
                    Matrix m = new Matrix();
                    m.postScale(1.2f, 1.2f);
                    // Scales the captcha by 1.2 on both axes with filtering, so a 100x40 bitmap
                    // becomes 120x48. A null captcha leaves the current image in place.
                    Bitmap bitmap = Bitmap.createBitmap(activity.captchaBitmap, 0, 0, activity.captchaBitmap.getWidth(), activity.captchaBitmap.getHeight(), m, true);
                    activity.id_check_image_bt.setImageBitmap(bitmap);
                }
                break;
            case 3: {
                String errorCode = (String) activity.dataStore.getDataStore().get("accountErrorCode");
                if ("4005".equals(errorCode)) {
                    DialogHelper2.showKnownDialog(activity,(String) activity.dataStore.getDataStore().get("accountErrorMessage"));
                } else if ("4010".equals(errorCode)) {
                    DialogHelper2.showKnownDialog(activity, (String) activity.dataStore.getDataStore().get("accountErrorMessage"));
                } else if ("4011".equals(errorCode)) {
                    // This flag is static, so it stays true beyond this one activity instance.
                    FindPasswordActivity.isShowImage = true;
                    activity.showImageCode();
                    // Next is disabled only if the newly shown image code field is empty. If the
                    // field already has text, the button is left as it was.
                    if(TextUtils.isEmpty(activity.check_code_num.getText())) {
                        activity.userid_next.setEnabled(false);
                    }

                    ToastUtil.showToast(activity, (String) activity.dataStore.getDataStore().get("accountErrorMessage"), ToastUtil.durationMillis);
                }
            } break;
            default:
                break;
        }
    }

}
