/*
 * Displays one image in a MatrixImageView, taking its location from the launching intent's "path"
 * extra and loading it through the app's own ImageLoader singleton.
 */
package com.ralratra.client.ui.risk;

import android.os.Bundle;

import com.ralratra.client.R;
import com.ralratra.client.ui.BaseActivity;
import com.ralratra.client.ui.risk.display.DefaultDisplayer;

public class RiskItemActivity extends BaseActivity {

	private MatrixImageView imageView;
	private String imagePath;
	private ImageLoader imageLoader;
	private ImageDisplayOptions displayOptions;

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.risk_res_item);

		initViews();
		// The intent must carry extras with a "path" string; getExtras() returns null when there
		// are none, which would throw here.
		imagePath = (String) getIntent().getExtras().get("path");
		imageLoader = ImageLoader.getInstance(this);
		// No stub image is set, so showStub receives 0. The fail image is the shared background
		// drawable, and bitmaps are cached only in memory.
		displayOptions = new ImageDisplayOptionsBuilder().cacheInMemory(true)
				.cacheOnDisc(false).failImage(R.drawable.bg12343)
				.displayer(new DefaultDisplayer()).build();
		loadImage();

	}

	private void initViews() {
		imageView = (MatrixImageView) findViewById(R.id.risk_img_p);

	}

	private void loadImage() {

		imageLoader.displayImage(imagePath, imageView, displayOptions);
	}

}
