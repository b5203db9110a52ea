/*
 * Shows a waiting screen with an animated gift and rotating messages, gets a gift bag result, then
 * swaps to a success or failure panel. The result comes either from the "GiftBagInfo" entry in
 * AppFlowController's data store or from a background loadGiftBag call that is given waitHandler,
 * whose MSG_SHOW_GIFT case runs checkGiftResult. A MSG_GIFT_TIMEOUT posted after 10 seconds forces
 * failure if no gift has arrived by then. Keys are swallowed until the result panel is visible,
 * and on dismiss the timer is cancelled and the outcome is reported to the optional resultHandler.
 */
package com.ralratra.client.ui.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Paint;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralratra.client.R;
import com.ralratra.client.core.AppFlowController;
import com.ralratra.client.entities.GiftBag;
import com.ralratra.client.ui.pay.PaySuccessActivity;
import com.ralratra.client.ui.share.ShareMattersActivity;
import com.ralratra.client.ui.view.GifView;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 功能：现金券窗口
 */

public class GiftBagDialog extends BaseDialog implements View.OnClickListener {
    TextView waitMsgView;
    private GifView gifView;
    LinearLayout resultLayout;
    LinearLayout animLayout;
    private Button okButton;
    private ImageView pointAnim;
    ImageView resultImage;
    TextView resultMsg1;
    TextView resultMsg2;
    TextView resultMsgRed;

    AnimationDrawable pointAnimation;

    /**
     * Holds the four resource strings filled in startWaiting; waitHandler cycles through all of
     * them.
     */
    String[] waitMessages;
    private static final int MSG_WAIT_TEXT = 1;
    public static final int MSG_SHOW_GIFT = 1002;
    public static final int MSG_GIFT_TIMEOUT = 1003;
    /**
     * There is one Timer per dialog; it is cancelled on dismiss and cannot be scheduled again
     * after that.
     */
    private Timer waitTimer = new Timer();
    /**
     * startTime is taken when waiting starts and endTime when a result arrives, to work out how
     * much longer the waiting screen must stay.
     */
    private long startTime, endTime;

    AppFlowController flowController;

    Handler waitHandler = new Handler() {

        // Index of the next waiting message; it lives in the handler so the rotation carries on
        // across ticks.
        int textIndex = 0;

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_WAIT_TEXT:
                    // Trace: the ticks show messages 0, 1 and 2, then message 3 with the index
                    // reset to 0, so the four texts repeat every 12 seconds at the 3-second
                    // period.
                    if (textIndex < 3) {
                        waitMsgView.setText(waitMessages[textIndex++]);
                    } else {
                        waitMsgView.setText(waitMessages[textIndex]);
                        textIndex = 0;
                    }
                    break;
                case MSG_SHOW_GIFT:
                    checkGiftResult();
                    break;
                case MSG_GIFT_TIMEOUT:
                    onGiftTimeout();
                    break;
            }
        }
    };

    /**
     * Runs on the Timer's thread, so it only posts MSG_WAIT_TEXT and leaves the view change to
     * waitHandler.
     */
    TimerTask waitTask = new TimerTask() {
        public void run() {
            waitHandler.sendEmptyMessage(MSG_WAIT_TEXT);
        }
    };

    /**
     * Becomes true only for a nonzero gift amount; it also keeps the timeout from replacing a
     * success.
     */
    boolean hasGift = false;
    /**
     * Set inside the delayed result runnable, so it turns true only once the result panel is
     * actually visible.
     */
    boolean resultShown = false;

    private OnDismissListener dismissListener = new OnDismissListener() {
        @Override
        public void onDismiss(DialogInterface dialog) {
            waitTimer.cancel();
            // Sends what 1 with the GiftBag as obj when a gift was found, otherwise what 2; with
            // no resultHandler nothing is sent.
            if (resultHandler != null) {
                if (hasGift) {
                    resultHandler.obtainMessage(1, giftBag).sendToTarget();
                } else {
                    resultHandler.sendEmptyMessage(2);
                }
            }
        }
    };

    Handler resultHandler;
    GiftBag giftBag;
    Context context;
    /**
     * Set by the timeout; after that, checkGiftResult ignores any late result.
     */
    private boolean timedOut = false;

    /**
     * The content must be set before findViews, and context must be assigned before startWaiting
     * reads string resources from it.
     */
    public GiftBagDialog(Context context, int width, int height, int theme) {
        super(context, width, height, theme);
        setContentView(R.layout.dialog_giftbag_layout);
        this.context = context;

        findViews();
        startWaiting();
    }

    /**
     * resultHandler is assigned after the chained constructor has already started waiting; it is
     * read only when the dialog is dismissed.
     */
    public GiftBagDialog(Context context, Handler resultHandler) {
        this(context, 282, 400, R.style.gift_dialog);
        this.resultHandler = resultHandler;
    }

    public GiftBagDialog(Context context) {
        this(context, 282, 400, R.style.gift_dialog);
    }

    public void checkGiftResult() {
        // A result that arrives after the timeout is dropped, so the failure panel stays.
        if(!timedOut){
            // An empty-string entry returns without showing anything, which leaves the outcome to
            // a later message or to the timeout.
            if("".equals(flowController.getDataStore().get("GiftBagInfo")))
            {
            	return;
            }
            giftBag = (GiftBag) flowController.getDataStore().get("GiftBagInfo");
            // A null bag or an amount of "0" counts as failure; any other amount counts as a gift.
            if (giftBag != null && !"0".equals(giftBag.getYrbAmount())) {
                hasGift = true;
                showSuccess();
            } else {
                showFailure();
            }
        }
    }

    public void onGiftTimeout() {
        // Does nothing once a gift has been found, so a success is never replaced by failure.
        if (!hasGift) {
            timedOut = true;
            showFailure();
        }
    }

    private void findViews() {
        animLayout = (LinearLayout) findViewById(R.id.ll_ani_show);
        gifView = (GifView) findViewById(R.id.gif_gift);
        waitMsgView = (TextView) findViewById(R.id.tv_gift_wait_msg);
        pointAnim = (ImageView) findViewById(R.id.img_point_ani);

        resultLayout = (LinearLayout) findViewById(R.id.ll_gift_bag_result);
        resultImage = (ImageView) findViewById(R.id.img_gift_result);
        resultMsg1 = (TextView) findViewById(R.id.tv_gift_result_msg_1);
        resultMsg2 = (TextView) findViewById(R.id.tv_gift_result_msg_2);
        resultMsgRed = (TextView) findViewById(R.id.tv_gift_result_msg_red);
        okButton = (Button) findViewById(R.id.btn_result_ok);
    }

    private void startWaiting() {
        waitMessages = new String[] {
                context.getResources().getString(R.string.gift_waiting_message1),
                context.getResources().getString(R.string.gift_waiting_message2),
                context.getResources().getString(R.string.gift_waiting_message3),
                context.getResources().getString(R.string.gift_waiting_message4)};
        gifView.setMovieResource(R.drawable.bag_move1);
        okButton.setOnClickListener(this);

        // The image's drawable must be an AnimationDrawable, or this cast throws.
        pointAnimation = (AnimationDrawable) pointAnim.getDrawable();
        pointAnimation.start();

        startTime = System.currentTimeMillis();

        // Shows the first message at once, then a new one every 3000 ms.
        waitTimer.schedule(waitTask, 0, 3000);
        // Must be set before the branches below and before checkGiftResult can run, since both
        // read its data store.
        flowController = AppFlowController.getInstance();

        Paint paint = waitMsgView.getPaint();
        paint.setFakeBoldText(true);
        Paint paint1 = resultMsgRed.getPaint();
        paint1.setFakeBoldText(true);

        //添加关闭时回调监听器
        setOnDismissListener(dismissListener);

        // When giftShareDone and sResumeFlag are both set, the stored result is used right away.
        // When giftShareDone is set but sResumeFlag is not, nothing is checked here and only the
        // timeout can end the wait.
        if (ShareMattersActivity.giftShareDone) {
        	if(PaySuccessActivity.sResumeFlag){
    			
        		if (flowController.getDataStore().get("GiftBagInfo") == null ||
    					"".equals(flowController.getDataStore().get("GiftBagInfo"))) {
            		//没获取到现金券信息
            		showFailure();
    			}else{
    				giftBag = (GiftBag) flowController.getDataStore().get("GiftBagInfo");
    			
    				if (giftBag != null && !"0".equals(giftBag.getYrbAmount())) {
    					hasGift = true;
    					showSuccess();
    				} else {
    					showFailure();
                	}
    			}
			}
        } else {
            // Loading runs off the UI thread; messages sent to waitHandler are handled on the
            // thread that created the dialog.
            new Thread(new Runnable() {
                public void run() {
                    flowController.loadGiftBag(waitHandler);
                }
            }).start();
        }

        // 设置10秒超时
        new Handler().postDelayed(new Runnable() {
            // Posting through waitHandler puts the timeout in the same queue as MSG_SHOW_GIFT, so
            // the two are handled one at a time.
            public void run() {
                waitHandler.sendEmptyMessage(MSG_GIFT_TIMEOUT);
            }
        }, 10000);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The OK button on the result panel dismisses the dialog, which triggers the result
            // report.
            case R.id.btn_result_ok:
                this.dismiss();
                break;
        }
    }

    private void showSuccess() {
        endTime = System.currentTimeMillis();
        long delta = endTime - startTime;
        // Keeps the waiting screen up for at least 2000 ms from startTime: a result at 700 ms
        // waits another 1300 ms, while one at 2500 ms shows at once.
        long delay = delta < 2000 ? 2000 - delta : 0;
        new Handler().postDelayed(new Runnable() {
            public void run() {
                resultShown = true;
                animLayout.setVisibility(View.GONE);
                resultLayout.setVisibility(View.VISIBLE);

                if (pointAnimation.isRunning()) pointAnimation.stop();

                resultMsg1.setText(giftBag.getFeedBackMsg());
                resultMsg2.setText(R.string.congratulate);
                // The amount line is the raw amount string followed by the R.string.yirenbi text.
                resultMsgRed.setText(giftBag.getYrbAmount() + context.getResources().getString(R.string.yirenbi));
                resultImage.setImageResource(R.drawable.gift_success);
            }
        }, delay);
    }

    /**
     * Uses the same 2000 ms minimum as showSuccess; it can run more than once, for example on a
     * failed check and again on the timeout.
     */
    private void showFailure() {
        endTime = System.currentTimeMillis();
        long delta = endTime - startTime;
        long delay = delta < 2000 ? 2000 - delta : 0;
        new Handler().postDelayed(new Runnable() {
            public void run() {
                resultShown = true;
                animLayout.setVisibility(View.GONE);
                resultLayout.setVisibility(View.VISIBLE);

                if (pointAnimation.isRunning()) pointAnimation.stop();

                resultImage.setImageResource(R.drawable.gift_fialed);
                resultMsg1.setText(R.string.no_gift);
                resultMsg2.setText(R.string.gold_evny_your_face);
                resultMsgRed.setText("");
            }
        }, delay);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes every key until the result panel is visible; after that, keys go to the normal
        // dialog handling.
        if (!resultShown) {
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
}
