/*
 * Risk questionnaire screen. initViews reads assets/risk_question.xml and parses it into
 * RiskQuestion objects with parseQuestions, then feeds them to RiskTestAdapter on the question
 * ListView. It also sets the title and shows the top-right button, which opens the rules through
 * OpenRiskTestRuleListener. A toast warns when the network is unavailable.
 */
package com.ralratra.client.ui.account;

import android.os.Bundle;
import android.util.Xml;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.ralratra.client.R;
import com.ralratra.client.core.AppFlowController;
import com.ralratra.client.entities.RiskQuestion;
import com.ralratra.client.ui.BaseActivity;
import com.ralratra.client.ui.adapter.RiskTestAdapter;
import com.ralratra.common.net.NetworkUtil;
import com.ralratra.common.util.ToastUtil;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * 
 * 风险测评
 *
 *
 */
public class RiskTestActivity extends BaseActivity {
    private Button ruleButton;// 风险测评规则
    private ListView questionList;
    private List<RiskQuestion> questions;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.risk);
        initViews();
    }

    private void initViews() {
        questionList = (ListView) findViewById(R.id.lv_question);
        InputStream is = null;
        try {
            is = getAssets().open("risk_question.xml");
            questions = parseQuestions(is);
        } catch (IOException e) {
            e.printStackTrace();
            return;
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        RiskTestAdapter adapter = new RiskTestAdapter(this, questions);
        questionList.setAdapter(adapter);
        // 设置主标题
        ((TextView) findViewById(R.id.tv_main_top_title)).setText(R.string.risk_test);
        // 添加右边按钮规则
        ruleButton = (Button) findViewById(R.id.main_top_right);
        ruleButton.setText(R.string.risk_test_rule);
        ruleButton.setVisibility(View.VISIBLE);
        ruleButton.setOnClickListener(new OpenRiskTestRuleListener(this));
        // 判断是否有网络
        if (NetworkUtil.isNetworkAvailable(AppFlowController.getInstance().getActivity()) == false) {
            ToastUtil.showToastResId(this, R.string.toast_message_net, ToastUtil.durationMillis);
        }
    }

    /**
     * xml解析
     * 
     * @param is
     * @return
     */
    public List<RiskQuestion> parseQuestions(InputStream is) {
        // This is a pull-parser event loop. START_DOCUMENT creates the result list, and each
        // question start tag begins a new RiskQuestion with an empty answer list. Each answer tag
        // inside a question appends its text, and the question end tag adds the question and
        // clears it. For example, a question element holding two answer elements yields one
        // RiskQuestion with two answers. If parsing fails, the list built so far (or null) is
        // returned.
        XmlPullParser parser = Xml.newPullParser();
        RiskQuestion question = null;
        List<RiskQuestion> questions = null;
        try {
            parser.setInput(is, "UTF-8");
            int eventType = parser.getEventType();
            while (eventType != XmlPullParser.END_DOCUMENT) {
                switch (eventType) {
                    case XmlPullParser.START_DOCUMENT:
                        questions = new ArrayList<RiskQuestion>();
                        break;
                    case XmlPullParser.START_TAG:
                        String name = parser.getName();
                        if (name.equals("question")) {
                            question = new RiskQuestion();
                            // The question text is taken from the tag's first attribute by index,
                            // so attribute order matters and the attribute's name does not.
                            question.setmQuestion(parser.getAttributeValue(0));
                            List<String> answers = new ArrayList<String>();
                            question.setmAnswer(answers);
                        }
                        // Answer tags seen while no question is open are ignored, because question
                        // is null there.
                        if (question != null) {
                            if (name.equals("answer")) {
                                List<String> answers = question.getmAnswer();
                                // nextText reads the element text and leaves the parser on the
                                // answer's END_TAG, which the loop then passes with next().
                                answers.add(parser.nextText());
                            }
                        }
                        break;
                    case XmlPullParser.END_TAG:
                        if (parser.getName().equals("question")) {
                            questions.add(question);
                            question = null;
                        }
                        break;
                    default:
                        break;
                }
                eventType = parser.next();
            }
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return questions;
    }

}
