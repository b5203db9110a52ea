/*
 * Once the SoundPool reports the sample loaded, plays it once at full volume and starts the frame
 * animation. It then marks the activity busy and posts a DelayedResetTask.
 */
package com.ralratra.client.ui.account;

import android.graphics.drawable.AnimationDrawable;
import android.media.SoundPool;
import android.os.Handler;

class SoundLoadListener implements SoundPool.OnLoadCompleteListener {

	final OrderDetailActivity activity;
	final int soundId;
	final AnimationDrawable drawable;
	final int delayMillis;

	SoundLoadListener(OrderDetailActivity activity, int soundId,
			AnimationDrawable drawable, int delayMillis) {
		this.activity = activity;
		this.soundId = soundId;
		this.drawable = drawable;
		this.delayMillis = delayMillis;
	}

	@Override
	public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
		activity.soundStreamId = activity.soundPool.play(
				soundId, 1, 1, 0, 0, 1.0f);
		drawable.start();
		activity.isBusy = true;

		// The reset runs delayMillis plus 1590 ms later; for example, a 400 ms delay posts it
		// after 1990 ms.
		new Handler().postDelayed(new DelayedResetTask(this),
				delayMillis + 1590);
	}
}
