/*
 * Fetches a captcha image for the password-reset flow and reports back through the activity's
 * checkCodeHandler. It builds a request carrying the application's device id, stores the decoded
 * image in activity.captchaBitmap, then posts message 2; on a BusinessException it posts message 4
 * with the error text instead.
 */
package com.ralratra.client.ui.login;

import com.ralratra.client.RalraTraApplication;
import com.ralratra.client.entities.json.BaseResp;
import com.ralratra.common.exception.BusinessException;
import com.ralratra.common.net.Request;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

class FindPasswordCaptchaTask implements Runnable {
    final FindPasswordActivity activity;

    FindPasswordCaptchaTask(FindPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Request<BaseResp> request = new Request<BaseResp>();
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("deviceId", RalraTraApplication.getInstance().deviceId));
        request.addParameter("AjaxParams", params);
        request.setUrl("https://api.service.example/p2puserController/resetPassword/getVerificationCodeImg.action");
        try {
            // The bitmap is assigned before message 2 is sent, so the handler can already read it
            // when that message arrives.
            activity.captchaBitmap = activity.fetchCaptchaImage(request);
            activity.checkCodeHandler.obtainMessage(2).sendToTarget();
        } catch (BusinessException e) {
            e.printStackTrace();
            activity.checkCodeHandler.obtainMessage(4, e.getErrorMessage()).sendToTarget();
        }
    }
}
