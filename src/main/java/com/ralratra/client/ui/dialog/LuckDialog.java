/*
 * Shows a result dialog from the luck_dialog layout as soon as it is constructed, and exposes its
 * texts, image and OK button as public fields for the caller to fill in.
 */
package com.ralratra.client.ui.dialog;

import android.content.Context;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralratra.client.R;

public class LuckDialog extends BaseDialog {

    public TextView content1View;
    public TextView content2View;
    public TextView typeView;
    public ImageView resultImage;
    public Button okButton;

    public LuckDialog(Context context){
        super(context,R.style.add_dialog);
        this.setContentView(R.layout.luck_dialog);

        initViews();
        // The dialog is shown before the caller can set any text, so content is filled into an
        // already visible dialog.
        this.show();
    }

    private void initViews(){
        content1View = (TextView) findViewById(R.id.tv_luck_content1);
        content2View = (TextView) findViewById(R.id.tv_luck_content2);
        typeView = (TextView) findViewById(R.id.tv_luck_type);
        resultImage = (ImageView) findViewById(R.id.iv_luck_result);
        okButton = (Button) findViewById(R.id.bt_luck_ok);
    }


}
