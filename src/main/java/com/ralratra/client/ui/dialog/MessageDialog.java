/*
 * Message dialog whose layout is picked by a type code: one button, two buttons, or a countdown
 * that closes itself. The constructors set the content, look up the views and show the dialog, and
 * then chainable setters fill in texts and button listeners. The countdown runs on a
 * java.util.Timer whose CountdownTask posts to CountdownHandler. That handler decrements the count
 * in this dialog's fields, updates the label and dismisses the dialog at zero.
 */
package com.ralratra.client.ui.dialog;

import android.content.Context;
import android.os.Handler;
import android.text.Spanned;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.ralratra.client.R;

import java.util.Timer;

public class MessageDialog extends BaseDialog
{
    public Button    oneButton;
    private Button   leftButton;
    private Button   rightButton;
    public TextView  messageView;
    public TextView  titleView;

    public static final int TYPE_COUNTDOWN = 0;
    public static final int TYPE_ONE_BUTTON = 1;
    public static final int TYPE_TWO_BUTTON = 2;
    public static final int TYPE_EXTRA = 3;
    TextView countdownView;
    
    /**
     * Seconds left; CountdownHandler decrements it on each tick.
     */
    int countdown;
    /**
     * Created by startCountdown and cancelled by CountdownHandler when the count reaches 0.
     */
    Timer countdownTimer;
    /**
     * Created with the constructing thread's looper, which is where the countdown label gets
     * updated.
     */
    Handler countdownHandler = new CountdownHandler(this);

    /**
     * Passes the sizes straight to BaseDialog; the public constructors always use 280 and 150 with
     * the add_dialog style.
     */
    private MessageDialog(Context context, int width, int height, int theme)
    {
        super(context, width, height, theme);
    }

    /**
     * Any type other than the three handled here, such as TYPE_EXTRA, sets no content, and the
     * dialog is not shown.
     */
    public MessageDialog(Context context, int type)
    {
        this(context, 280, 150, R.style.add_dialog);
        if (type == TYPE_ONE_BUTTON)
        {
            initOneButtonLayout();
            this.show();
        } else if (type == TYPE_TWO_BUTTON)
        {
            initTwoButtonLayout();
            this.show();
        }
        else if (type == TYPE_COUNTDOWN)
        {
            initCountdownLayout();
            this.show();
        }
    }

    /**
     * Only the one- and two-button types set titleView, which setTitleVisibility and setTitle
     * need; the dialog is shown after the title is set.
     */
    public MessageDialog(Context context, int type, String title)
    {
        this(context, 280, 150, R.style.add_dialog);
        if (type == TYPE_ONE_BUTTON)
        {
            initOneButtonLayout();
        } else if (type == TYPE_TWO_BUTTON)
        {
            initTwoButtonLayout();
        }
        setTitleVisibility(View.VISIBLE);
        setTitle(title);
        this.show();
    }

    /**
     * Same as the previous constructor, with the title taken from a string resource.
     */
    public MessageDialog(Context context, int type, int titleResId)
    {
        this(context, 280, 150, R.style.add_dialog);
        if (type == TYPE_ONE_BUTTON)
        {
            initOneButtonLayout();
        } else if (type == TYPE_TWO_BUTTON)
        {
            initTwoButtonLayout();
        }
        setTitleVisibility(View.VISIBLE);
        setTitleResId(titleResId);
        this.show();
    }

    private void initOneButtonLayout()
    {
        this.setContentView(R.layout.dialog_self_title_one);
        titleView = (TextView) findViewById(R.id.tv_dialog_title);
        messageView = (TextView) findViewById(R.id.tv_dialog_one_message);
        oneButton = (Button) findViewById(R.id.bt_dialog_one);
    }

    private void initTwoButtonLayout()
    {
        this.setContentView(R.layout.dialog_self_title_two);
        titleView = (TextView) findViewById(R.id.tv_dialog_title);
        messageView = (TextView) findViewById(R.id.tv_dialog_message);
        leftButton = (Button) findViewById(R.id.bt_dialog_no_title_left);
        rightButton = (Button) findViewById(R.id.bt_dialog_no_title_right);
    }
    
    /**
     * The countdown layout has no title, message or buttons, so only startCountdown applies to it.
     */
    private void initCountdownLayout()
    {
    	this.setContentView(R.layout.time_dialog_layout);
    	countdownView = (TextView) findViewById(R.id.tv_time_number);
    }
    
    /**
     * Needs the countdown layout. Trace for 3: the label shows 3秒, the ticks at 1, 2 and 3 seconds
     * show 2秒, 1秒 and 0秒, and the last tick cancels the timer and dismisses the dialog.
     */
    public void startCountdown(int seconds)
    {
    	countdown = seconds;
    	countdownView.setText(countdown + "秒");
    	countdownTimer = new Timer();
    	// The first tick comes after 1000 ms, so the starting value stays visible for a full
    	// second.
    	countdownTimer.schedule(new CountdownTask(this), 1000, 1000);
    }

    /**
     * The message setters need a one- or two-button layout; the countdown layout leaves
     * messageView null.
     */
    public MessageDialog setMessage(String message)
    {
        messageView.setText(message);
        return this;
    }
    
    public MessageDialog setMessage(Spanned message)
    {
        messageView.setText(message);
        return this;
    }
    
    public MessageDialog setMessageGravity (int gravity){
    	messageView.setGravity(gravity);
    	return this;
    }

    public MessageDialog setMessageResId(int resId)
    {
        messageView.setText(resId);
        return this;
    }

    public MessageDialog setTitle(String title)
    {
        titleView.setText(title);
        return this;
    }

    public MessageDialog setTitleResId(int resId)
    {
        titleView.setText(resId);
        return this;
    }
    
    /**
     * The left and right button setters work only on the two-button layout, and the oneButton
     * setters only on the one-button layout.
     */
    public MessageDialog setLeftButton(CharSequence text, View.OnClickListener listener)
    {
        leftButton.setText(text);
        leftButton.setOnClickListener(listener);
        return this;
    }

    public MessageDialog setLeftButton(int resId, View.OnClickListener listener)
    {
        leftButton.setText(resId);
        leftButton.setOnClickListener(listener);
        return this;
    }

    public MessageDialog setRightButton(CharSequence text, View.OnClickListener listener)
    {
        rightButton.setText(text);
        rightButton.setOnClickListener(listener);
        return this;
    }

    public MessageDialog setRightButton(int resId, View.OnClickListener listener)
    {
        rightButton.setText(resId);
        rightButton.setOnClickListener(listener);
        return this;
    }

    public MessageDialog setOneButton(CharSequence text, View.OnClickListener listener)
    {
        oneButton.setText(text);
        oneButton.setOnClickListener(listener);
        return this;
    }

    public MessageDialog setOneButton(int resId, View.OnClickListener listener)
    {
        oneButton.setText(resId);
        oneButton.setOnClickListener(listener);
        return this;
    }

    // 设置标题是否可视
    public void setTitleVisibility(int visibility)
    {
        titleView.setVisibility(visibility);
    }

    public void dismissIfShowing()
    {
        if (this != null && this.isShowing())
        {
            this.dismiss();
        }
    }
    
    /**
     * The size is in pixels, not sp, and the call also centers the message.
     */
    public void setMessageSize(int size){
    	messageView.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    	messageView.setGravity(Gravity.CENTER);
    }
    
    public void setOneButtonSize(int size)
    {
    	oneButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    }
    
    /**
     * The value goes to setTextColor(int) as a color, so a resource id must be resolved to a color
     * first.
     */
    public void setOneButtonColor(int colorRes)
    {
    	oneButton.setTextColor(colorRes);
    }
}
