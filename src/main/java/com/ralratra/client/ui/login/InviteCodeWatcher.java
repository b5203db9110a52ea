/*
 * Reacts to edits of the invitation code. Clearing the field hides all three status views;
 * reaching exactly nine characters stores the code under "inviteCode" and calls showProgress.
 */
package com.ralratra.client.ui.login;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class InviteCodeWatcher implements TextWatcher {
    final RegPasswordActivity activity;

    InviteCodeWatcher(RegPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (s.length() == 0) {

            activity.invitationProgress.setVisibility(View.GONE);
            activity.invitationOkView.setVisibility(View.GONE);
            activity.invitationErrorView.setVisibility(View.GONE);

        } else {
            // Only a length of exactly 9 starts a check, for example typing the ninth character.
            // Lengths 1 to 8 or above 9 change nothing, so the status views keep their last state.
            if (s.length() == 9) {
                activity.dataStore.getDataStore().put("inviteCode", s.toString());
                activity.showProgress(s.toString());

            }
        }
    }
}
