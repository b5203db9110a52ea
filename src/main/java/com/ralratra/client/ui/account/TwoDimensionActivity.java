/*
 * Shows a QR code. onCreate reads the "url" extra, and initViews renders it with
 * QrCodeUtil.createQrCode as a square bitmap that includes the logo_for_qr image.
 */
package com.ralratra.client.ui.account;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralratra.client.R;
import com.ralratra.client.ui.BaseActivity;
import com.ralratra.common.util.QrCodeUtil;

/**
 * 二维码展示
 **/
public class TwoDimensionActivity extends BaseActivity {
    private ImageView dimensionImage;
    private String dimensionCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.two_dimension_layout);
        // With no extras, dimensionCode stays null and is still passed to the QR generator.
        if (getIntent().getExtras() != null) {
            dimensionCode = getIntent().getExtras().getString("url");
        }
        initViews();
    }

    private void initViews() {
        ((TextView)findViewById(R.id.tv_main_top_title)).setText("扫描二维码");
        dimensionImage = (ImageView)findViewById(R.id.two_dimension_img);
        // The logo bitmap is decoded from resources and passed to QrCodeUtil together with the
        // content.
        Bitmap mBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.logo_for_qr);
        // A single dimen value is used for both width and height, so the generated code is square
        // at that pixel size.
        int dialog_width = getResources().getDimensionPixelSize(
                R.dimen.product_details_margin_xxlarge);// 获取dimen文件中的值
        dimensionImage.setImageBitmap(QrCodeUtil.createQrCode(dimensionCode,
                dialog_width, dialog_width, mBitmap));
    }

}
