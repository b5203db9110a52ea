/*
 * Builds and shows BaseDialogCompat dialogs from fixed layouts, with one show method per layout,
 * and keeps the latest dialog and its looked-up views in fields. Each show call replaces those
 * fields, so the getters, the title methods and dismissDialog act only on the most recent dialog.
 * The helper sets no message text or button listeners itself, apart from the back-key and
 * close-icon handlers. Callers fill in the views after showing.
 */
package com.ralratra.client.ui.dialog;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralratra.client.R;

public class DialogHelper
{
    public TextView            titleView;
    public TextView            messageView;
    private ImageView          quitIcon;
    public Button              oneButton;
    private Button             leftButton;
    private Button             rightButton;

    private BaseDialogCompat dialog;

    public DialogHelper()
    {

    }

    public void showTwoButtonDialog(Context context)
    {
        dialog = new BaseDialogCompat(context, 280, 150, R.layout.dialog_self_title_two, R.style.add_dialog);

        // The dialog is not cancelable, so the key listener registered below is what lets the back
        // key close it.
        dialog.setCancelable(false);
        dialog.show();

        titleView = (TextView) dialog.findViewById(R.id.tv_dialog_title);
        titleView.setVisibility(View.VISIBLE);
        messageView = (TextView) dialog.findViewById(R.id.tv_dialog_message);
        leftButton = (Button) dialog.findViewById(R.id.bt_dialog_no_title_left);
        rightButton = (Button) dialog.findViewById(R.id.bt_dialog_no_title_right);

        // 注册返回键事件,按返回键关闭窗体
        dialog.setOnKeyListener(new BackDismissKeyListener(this));
    }

    public void showOneButtonDialog(Context context)
    {
        // Unlike showTwoButtonDialog, this registers no back-key listener.
        dialog = new BaseDialogCompat(context, 280, 150, R.layout.dialog_self_title_one, R.style.add_dialog);
        dialog.setCancelable(false);
        dialog.show();
        titleView = (TextView) dialog.findViewById(R.id.tv_dialog_title);
        titleView.setVisibility(View.VISIBLE);
        messageView = (TextView) dialog.findViewById(R.id.tv_dialog_one_message);
        oneButton = (Button) dialog.findViewById(R.id.bt_dialog_one);
    }

    /**
     * Looks up the message and button before show() and sets neither titleView nor its visibility,
     * so the title methods still use whatever an earlier show call left there, or null.
     */
    public void showOneButtonDialogAlt(Context context)
    {
    	dialog = new BaseDialogCompat(context, 280, 150, R.layout.dialog_self_title_one, R.style.add_dialog);
    	dialog.setCancelable(false);

    	messageView = (TextView) dialog.findViewById(R.id.tv_dialog_one_message);
    	oneButton = (Button) dialog.findViewById(R.id.bt_dialog_one);
    	dialog.show();
    }

    /**
     * Two-button counterpart of showOneButtonDialogAlt: views are found before show(), and
     * titleView is left unset.
     */
    public void showTwoButtonDialogAlt(Context context)
    {
    	dialog = new BaseDialogCompat(context, 280, 150, R.layout.dialog_self_title_two, R.style.add_dialog);
    	dialog.setCancelable(false);

    	messageView = (TextView) dialog.findViewById(R.id.tv_dialog_message);
    	leftButton = (Button) dialog.findViewById(R.id.bt_dialog_no_title_left);
    	rightButton = (Button) dialog.findViewById(R.id.bt_dialog_no_title_right);
    	dialog.show();
    }

    public void showTitleDialog(Context context)
    {
        // Leaves cancelable at the dialog's default, and the quit icon closes the dialog through
        // CloseClickListener.
        dialog = new BaseDialogCompat(context, 280, 150, R.layout.dialog_self_title, R.style.add_dialog);

        dialog.show();

        quitIcon = (ImageView) dialog.findViewById(R.id.image_dialog_title_quit);
        titleView = (TextView) dialog.findViewById(R.id.tv_dialog_title);
        messageView = (TextView) dialog.findViewById(R.id.tv_dialog_title_message);

        quitIcon.setOnClickListener(new CloseClickListener(this));

    }

    /**
     * Acts only on the dialog from the latest show call or setDialog; a null or hidden dialog is
     * ignored.
     */
    public void dismissDialog()
    {
        if (dialog != null && dialog.isShowing())
        {
            dialog.dismiss();
        }
    }

    /**
     * The left and right buttons are set only by the two-button show methods and stay null until
     * one of them runs.
     */
    public Button getLeftButton()
    {
        return leftButton;
    }

    public Button getRightButton()
    {
        return rightButton;
    }

    public TextView getMessageView()
    {
        return messageView;
    }

    public BaseDialogCompat getDialog()
    {
        return dialog;
    }

    /**
     * Replaces the tracked dialog without updating the view fields, which still belong to the
     * previous dialog.
     */
    public void setDialog(BaseDialogCompat dialog)
    {
        this.dialog = dialog;
    }

    /**
     * Returns the title text trimmed, or an empty string when the view has no text; titleView must
     * already be set by a show method.
     */
    public String getTitleText()
    {
        return titleView.getText() != null ? titleView.getText().toString().trim() : "";
    }

    public void setTitleText(String mes)
    {
        titleView.setText(mes);
    }
}
