/*
 * Declares UI callbacks for an implementer: bare notifications for state changes such as refresh,
 * show, start, pause or finish, several paired with variants that carry a message string, an alert
 * that takes a message, and a range change reported as start and end indices.
 */
package com.ralratra.client.ui.listener;

public interface ActionCallback {
    public void onRefresh();

    public void onRangeChanged(int startIndex, int endIndex);

    public void onAlertA(String msgStr);

    public void onShow();

    public void onShowMessage(String msgStr);

    public void onHide();

    public void onHideMessage(String msgStr);

    public void onStart();

    public void onStartMessage(String msgStr);

    public void onStop();

    public void onStopMessage(String msgStr);

    public void onPause();

    public void onPauseMessage(String msgStr);

    public void onResume();

    public void onResumeMessage(String msgStr);

    public void onSelect();

    public void onConfirm();

    public void onCancel();

    public void onFinish();

    public void onRetry();

    public void onClear();

}
