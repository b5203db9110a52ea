/*
 * Indeterminate spinner progress dialog with an empty message, which the user can dismiss with the
 * back key or by touching outside it.
 */
package com.ralratra.client.ui.dialog;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * @ClassName: LoadingDialog
 * @Description: 等待数据加载对话框
 */
public class LoadingDialog extends ProgressDialog {

    public LoadingDialog(Context context) {
        super(context);

        setProgressStyle(STYLE_SPINNER);
        setIndeterminate(true);
        setCancelable(true);
        setMessage("");
        setCanceledOnTouchOutside(true);
    }

}
