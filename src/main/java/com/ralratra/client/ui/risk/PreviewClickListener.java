package com.ralratra.client.ui.risk;

import android.content.Intent;
import android.view.View;

import java.io.File;

/**
 * Opens the risk fund's image full screen: the copy in the disc cache when there is one, else its address.
 */
class PreviewClickListener implements View.OnClickListener {

	final RiskActivity activity;

	PreviewClickListener(RiskActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		File cached = activity.imageLoader.getDiskCache().get(activity.imageUrl);
		Intent intent = new Intent(activity, RiskItemActivity.class);
		intent.putExtra("path", cached != null && cached.exists() ? cached.getPath() : activity.imageUrl);
		activity.startActivity(intent);
	}
}
