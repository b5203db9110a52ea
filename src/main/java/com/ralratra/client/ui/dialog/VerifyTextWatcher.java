/*
 * Keeps the verification dialog's OK button enabled only while the input is not blank, as judged
 * by FormatUtils.isBlank. It checks on every text change and reads the field itself, not the
 * callback arguments.
 */
package com.ralratra.client.ui.dialog;

import android.text.Editable;
import android.text.TextWatcher;

import com.ralratra.common.util.FormatUtils;

class VerifyTextWatcher implements TextWatcher {

    final VerifyLoginDialog verifyDialog;

    VerifyTextWatcher(VerifyLoginDialog dialog) {
        verifyDialog = dialog;
    }

    public void beforeTextChanged(CharSequence charsequence, int i, int j, int k) {
    }

    public void onTextChanged(CharSequence charsequence, int i, int j, int k) {
        if (FormatUtils.isBlank(verifyDialog.inputEdit.getText().toString())) {
            verifyDialog.okButton.setEnabled(false);
        } else {
            verifyDialog.okButton.setEnabled(true);
        }
    }

    public void afterTextChanged(Editable editable) {
    }
}
