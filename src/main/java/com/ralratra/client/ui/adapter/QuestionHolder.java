/*
 * Caches the title, number, radio group and five radio buttons of one question row for
 * RiskTestAdapter. bindViews also collects the buttons, in order, into options, so callers can
 * reach an answer by index 0 to 4.
 */
package com.ralratra.client.ui.adapter;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.ralratra.client.R;

import java.util.ArrayList;
import java.util.List;

class QuestionHolder {
    protected TextView tvTitle;
    protected RadioGroup optionGroup;
    protected TextView tvNumber;
    protected RadioButton option1;
    protected RadioButton option2;
    protected RadioButton option3;
    protected RadioButton option4;
    protected RadioButton option5;
    protected List<RadioButton> options;
    final RiskTestAdapter outer;

    QuestionHolder(RiskTestAdapter adapter) {
        super();
        outer = adapter;
        // Starts empty and is filled only by bindViews.
        options = new ArrayList();
    }

    public void bindViews(View view) {
        tvTitle = (TextView) view.findViewById(R.id.tv_title);
        optionGroup = (RadioGroup) view.findViewById(R.id.rg_ans);
        tvNumber = (TextView) view.findViewById(R.id.tv_number);
        option1 = (RadioButton) view.findViewById(R.id.rb1);
        option2 = (RadioButton) view.findViewById(R.id.rb2);
        option3 = (RadioButton) view.findViewById(R.id.rb3);
        option4 = (RadioButton) view.findViewById(R.id.rb4);
        option5 = (RadioButton) view.findViewById(R.id.rb5);

        // Each call appends five entries. A second bindViews call on the same holder would leave
        // ten entries, with indexes 5 to 9 repeating 0 to 4.
        options.add(option1);
        options.add(option2);
        options.add(option3);
        options.add(option4);
        options.add(option5);
    }
}
