/*
 * Keeps QuestionActivity's submit button and size counter in step with the content, with a limit
 * of 200 as measured by getTextLength; only onTextChanged does any work.
 */
package com.ralratra.client.ui.more;

import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;

class QuestionTextWatcher implements TextWatcher {
	final QuestionActivity questionActivity;
	
	QuestionTextWatcher(QuestionActivity questionActivity) {
		this.questionActivity = questionActivity;
	}
	
	@Override
	public void afterTextChanged(Editable s) {
	}
	
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}
	
	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// Reads the whole field instead of the changed range in s, so the count always covers the
		// full content.
		Editable editable = questionActivity.contentInput.getText();
		int len = questionActivity.getTextLength(editable.toString());

		// For empty content the button is disabled and the counter shows 200 - 0 = 200.
		if (len <= 0) {
			questionActivity.submitButton.setEnabled(false);
			questionActivity.sizeText.setText("" + (200 - len));
		} else if (len <= 200) {
			questionActivity.submitButton
					.setEnabled(true);
			questionActivity.sizeText.setText("" + (200 - len));
		} else {
			// The overflow is shown in red; for example, len 215 gives 215 - 200 = 15.
			int selEndIndex = len - 200;

			String comContent = "已经超了<font color= 'red'>" + selEndIndex + "</font>字";
			questionActivity.sizeText.setText(Html
					.fromHtml(comContent));
			questionActivity.submitButton.setEnabled(false);
		}
	}
}
