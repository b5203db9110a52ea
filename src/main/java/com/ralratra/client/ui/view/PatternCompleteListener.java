package com.ralratra.client.ui.view;

/**
 * 手势图案绘制完成的回调，由 LocusPassWordView 在手指抬起时调用。
 */
public interface PatternCompleteListener {

    /**
     * 设置手势时的回调。result 为 1：首次绘制完成，circle 为本次连接的点（如 "0,4,8"）；
     * result 为 2：再次绘制完成，cells 为首次绘制的点，circle 为本次绘制的点。
     */
    void onVerifyResult(int result, String cells, String circle);

    /**
     * 验证已保存手势时的回调。status 为 true 表示与保存的手势一致；statusCode 为已连续输错的次数。
     */
    void onStatusResult(boolean status, int statusCode);

    /**
     * 连接的点少于 4 个时的回调。ok 为 true 表示正在验证已保存的手势，此次计为一次输错，statusCode 为已输错次数。
     */
    void onRetryResult(boolean ok, int statusCode);
}
