/*
 * Version update dialog that inflates its layout, binds its title, subtitle, content, start button
 * and close image to public fields, and shows itself from the constructor. Callers therefore fill
 * in texts and listeners on an already visible dialog. An id missing from the layout leaves its
 * field null.
 */
package com.ralratra.client.ui.dialog;

import android.content.Context;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralratra.client.R;

/**
* @ClassName: UpdateDialog
* @Description: 版本更新对话框
*/
public class UpdateDialog extends BaseDialog {

    public TextView mainTitle;
    public TextView subTitle;
    public TextView contentView;
    public Button startButton;
    public ImageView closeButton;

    public UpdateDialog(Context context) {
        super(context, R.style.add_dialog);

        setContentView(R.layout.update_layout);

        bindViews();
        show();
    }

    private void bindViews() {

        mainTitle = (TextView) findViewById(R.id.tv_update_title0);
        subTitle = (TextView) findViewById(R.id.tv_update_title);
        contentView = (TextView) findViewById(R.id.tv_update_content);
        startButton = (Button) findViewById(R.id.bt_update_start);
        closeButton = (ImageView) findViewById(R.id.iv_update_quit);
    }

}
