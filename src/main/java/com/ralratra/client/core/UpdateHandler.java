/*
 * Turns Handler messages into user feedback on the activity held by an AppFlowController: error
 * dialogs and toasts, version-update prompts built from the UpdateData stored under "updateData",
 * success toasts and a message dialog.
 */
package com.ralratra.client.core;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.ralratra.client.RalraTraApplication;
import com.ralratra.client.R;
import com.ralratra.client.entities.UpdateData;
import com.ralratra.client.ui.dialog.DialogHelper2;
import com.ralratra.common.util.Logger;
import com.ralratra.common.util.ToastUtil;

/**
 * msg.what selects which feedback appears on flowController.activity.
 */
class UpdateHandler extends Handler{
	
	final AppFlowController flowController;
	
	UpdateHandler(AppFlowController flowController){
		this.flowController=flowController;
	}
	
	@Override
	public void handleMessage(Message msg) {
		// Cases 0 and 1 accept a null or empty msg.obj; cases 4 and WITHDRAW_LIMIT_CODE call
		// msg.obj.toString() directly, so senders must attach an object.
		switch(msg.what){
		case 0:
			// 错误提示对话框
			if(msg.obj==null || TextUtils.isEmpty(msg.obj.toString())){
				Logger.logError("error", "服务器-未知错误！");
			}else{
				DialogHelper2.showFailDialog(flowController.activity, msg.obj.toString());
			}
			break;
		case 1:
			// 请求异常提示
			if(msg.obj==null || TextUtils.isEmpty(msg.obj.toString())){
				ToastUtil.showToast(flowController.activity, "服务器未知错误！",ToastUtil.durationMillis);
				Logger.logError("error", "服务器-未知错误！");
			}else{
				ToastUtil.showToast(flowController.activity, msg.obj.toString(),ToastUtil.durationMillis);
			}
			break;
		case 2:
			/* 应用升级检查*/		
			UpdateData  updata = (UpdateData)flowController.dataStore.get("updateData");
			if(updata!=null){
				// A dialog appears only when the stored version number is higher, e.g. installed 5
				// and stored 6; an equal or lower number does nothing here.
				if(RalraTraApplication.getInstance().versionCode <updata.getVersionNo()){
					DialogHelper2.showUpdateDialog(flowController.activity, updata);
				}
			}
			break;
		case 3:
			/* 应用升级检查*/		
			UpdateData  updata2 = (UpdateData)flowController.dataStore.get("updateData");
			if(updata2!=null){
				if(RalraTraApplication.getInstance().versionCode <updata2.getVersionNo()){
					DialogHelper2.showUpdateDialog(flowController.activity, updata2);
				}else{
					// Unlike case 2, case 3 confirms an up-to-date install, e.g. installed 6 and
					// stored 6 shows this toast; with no UpdateData stored, neither case shows
					// anything.
					ToastUtil.showToast(flowController.activity, "已经是最新版本",ToastUtil.duration);
				}
			}
			break;
		case 4:
			// 成功提示
			ToastUtil.showSuccessToast(flowController.activity, msg.obj.toString(), R.drawable.ic_toast_img_duigou);
			break;
		case AppFlowController.WITHDRAW_LIMIT_CODE:
			DialogHelper2.showMessageDialog(flowController.activity, msg.obj.toString());
			break;
			default:break;
		}
	}
}
