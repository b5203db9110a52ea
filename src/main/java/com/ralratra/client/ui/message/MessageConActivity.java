/*
 * Shows one message in full, taken from the serializable "msg" extra, with an optional underlined
 * link that opens in a browser. The "type" extra decides where back leads: "home" selects the
 * first main tab and finishes, while any other value, or none, starts the message list again
 * before finishing.
 */
package com.ralratra.client.ui.message;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.ralratra.client.R;
import com.ralratra.client.entities.Message;
import com.ralratra.client.ui.BaseActivity;
import com.ralratra.client.ui.MainFragmentActivity;
import com.ralratra.common.util.ActivityNavigator;
import com.ralratra.common.util.ToastUtil;

/**
 * 消息详情.
 */
public class MessageConActivity extends BaseActivity implements View.OnClickListener {
    private ImageButton backButton;
    private TextView titleView;
    private Button rightButton;

    private TextView messageTitleView;
    private TextView releaseTimeView;
    private TextView recipientView;
    private TextView contentView;
    private TextView senderView;
    private TextView sendTimeView;
    private TextView linkTextView;
    private TextView linkValueView;

    private Message message;
    private String sourceType;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.msg_con);
        initViews();
        bindData();
    }

    /**
     * 绑定组件.
     */
    private void initViews() {
        backButton = (ImageButton) findViewById(R.id.main_top_left);
        titleView = (TextView) findViewById(R.id.tv_main_top_title);
        rightButton = (Button) findViewById(R.id.main_top_right);
        messageTitleView = (TextView) findViewById(R.id.con_title);
        releaseTimeView = (TextView) findViewById(R.id.con_time);
        recipientView = (TextView) findViewById(R.id.con_recipient);
        contentView = (TextView) findViewById(R.id.con_con_text);
        senderView = (TextView) findViewById(R.id.con_sender);
        sendTimeView = (TextView) findViewById(R.id.con_send_time);
        linkTextView = (TextView) findViewById(R.id.con_link_text);
        linkValueView = (TextView) findViewById(R.id.con_link_value);
        // Only the link value listens for clicks; the link name is plain text.
        linkValueView.setOnClickListener(this);
    }

    /**
     * 绑定详情数据.
     */
    private void bindData() {
        titleView.setText("消息详情");
        rightButton.setVisibility(View.GONE);
        backButton.setOnClickListener(this);

        sourceType = getIntent().getStringExtra("type");
        // The "msg" extra must be present, and its title, release time, recipient, content, sender
        // and show time must be non-null, because each one is trimmed.
        message = (Message) getIntent().getSerializableExtra("msg");
        messageTitleView.setText(message.getTitle().trim());
        releaseTimeView.setText("接收时间 " + message.getReleaseTime().trim());
        recipientView.setText(message.getRecipient().trim());
        contentView.setText(message.getContent().trim());
        senderView.setText(message.getSender().trim());
        sendTimeView.setText(message.getShowTime().trim());

        // The link row appears only when the link name is non-null and not empty. The link value
        // is then trimmed and wrapped in a <u> tag through Html.fromHtml, so it must be non-null
        // too.
        if (message.getLinkName() == null || message.getLinkName().equals("")) {
            linkTextView.setVisibility(View.GONE);
            linkValueView.setVisibility(View.GONE);
        } else {
            linkTextView.setVisibility(View.VISIBLE);
            linkTextView.setText(message.getLinkName().trim());
            linkValueView.setVisibility(View.VISIBLE);
            linkValueView.setText(Html.fromHtml("<u>" + message.getLinkValue().trim() + "</u>"));
        }

    }

    @Override
    public void onClick(final View view) {
        switch (view.getId()) {
            case R.id.main_top_left:
                onBackPressed();
                break;
            case R.id.con_link_value:
                // 打开网页
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("http://" + message.getLinkValue()));
                try {
                    startActivity(intent);
                } catch (final ActivityNotFoundException e) {
                    ToastUtil.showToast(this, "请安装浏览器再试！", Toast.LENGTH_SHORT);
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // From home, tab 0 is selected and the screen just finishes; from anywhere else,
        // MessageActivity is started again before finishing, both with a slide-right transition.
        if ("home".equals(sourceType)) {
            MainFragmentActivity.setCurrentTabIndex(0);
            this.finish();
            ActivityNavigator.applySlideRightTransition(this);
        } else {
            ActivityNavigator.startActivity(this, MessageActivity.class);
            this.finish();
            ActivityNavigator.applySlideRightTransition(this);

        }
    }

}
