/*
 * Draws a shield outline from four stroked arcs and fills it in proportion to an integer value.
 * setShield spreads the value over the arcs in a fixed order: the bottom-right arc up to 72
 * degrees, then the top and right arcs up to 48 each, then the bottom-left arc up to 72, 240 in
 * total. onDraw turns the sweep fields into arcs sized to the screen width. startAnimation fills
 * the outline and keeps onDraw moving a highlight dot around it until reset.
 */
package com.ralratra.client.ui.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import com.ralratra.client.core.AppFlowController;
import com.ralratra.common.util.UiHelper;

public class ShieldView extends View {

    /**
     * Sweep angles are in degrees. The top and right arcs use negative sweeps, so they grow
     * counterclockwise from their start angles.
     */
    private int topSweep = 0;
    private int rightSweep = 0;
    private int bottomLeftSweep = 0;

    /**
     * Sweep of the bottom-right arc. It must reach maxSweep before any other arc gets a sweep, and
     * the dot only moves while it equals maxSweep.
     */
    private int progress = 0;
    /**
     * Degrees the dot has travelled along each arc in the current lap.
     */
    private int animTop = 0;
    private int animRight = 0;
    private int animBottomLeft = 0;
    private int animBottomRight = 0;

    /**
     * 48 and 72 are multiples of animStep, so each counter lands exactly on its limit, which the
     * equality checks in onDraw depend on. A lap of the top arc takes 16 frames and one of the
     * bottom-left arc 24.
     */
    private int animStep = 3;
    private int animArcLength = 10;

    private int yOffset = -40;

    private int segmentSweep = 48;
    private int maxSweep = 72;

    private float scale = 1.3f;
    private int spare = 0;

    private boolean isFull = false;
    private boolean animating = false;

    private int shieldColor = 0xffe95847;
    private int pointColor = 0xffffffff;

    public ShieldView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    
    @SuppressLint("DrawAllocation") 
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Paint paint = new Paint();
        paint.setStyle(Paint.Style.STROKE);
        paint.setAntiAlias(true);
        paint.setStrokeWidth(4);
        // Above 720 pixels the field defaults apply (scale 1.3, offset -40, stroke 4); narrower
        // screens overwrite scale and offset on each draw.
        int screenWidth = UiHelper.getScreenWidth(AppFlowController.getInstance().getActivity());
        
        if(screenWidth <= 500) {
            scale = 0.6f;
            yOffset = -20;
            paint.setStrokeWidth(2);
        } else if(screenWidth <= 720 && screenWidth > 500) {
            scale = 0.9f;
            yOffset = -30;
            paint.setStrokeWidth(3);
        }
        RectF arcTop = new RectF(0.56f * scale, 0 + yOffset, 71.07f * scale, 70.51f * scale + yOffset);
        RectF arcRight = new RectF(62.67f * scale, 0 + yOffset, 133f * scale, 70.51f * scale + yOffset);
        RectF arcBottomLeft = new RectF(0, 29.5f * scale + yOffset, 91.8f * scale, 121.4f * scale + yOffset);
        RectF arcBottomRight = new RectF(41.69f * scale, 29.5f * scale + yOffset, 133.51f * scale, 121.4f * scale + yOffset);

        paint.setColor(shieldColor);
        canvas.drawArc(arcTop, 81, topSweep, false, paint);
        canvas.drawArc(arcRight, 147, rightSweep, false, paint);
        canvas.drawArc(arcBottomLeft, -8, bottomLeftSweep, false, paint);
        canvas.drawArc(arcBottomRight, 116.5f, progress, false, paint);

        // The short horizontal line is drawn only once the top arc is completely filled.
        if (topSweep == -segmentSweep) {
            canvas.drawLine(64.93f * scale, 55 * scale + yOffset, 68.93f * scale, 55 * scale + yOffset, paint);
        }

        // animation
        if (animating) {
            paint.setColor(pointColor);
            paint.setStrokeWidth(8);
            // The dot visits the arcs one after another, and each arc's counter advances only
            // after the previous one has reached its limit.
            if (progress == maxSweep) {
                if (animTop != segmentSweep) {
                    animTop += animStep;
                    canvas.drawArc(arcTop, maxSweep - animTop, animArcLength, false, paint);
                }
                if (animTop == segmentSweep && animRight != segmentSweep) {
                    animRight += animStep;
                    canvas.drawArc(arcRight, 150 - animRight, animArcLength, false, paint);
                }
                if (animRight == segmentSweep && animBottomLeft != maxSweep) {
                    animBottomLeft += animStep;
                    canvas.drawArc(arcBottomLeft, animBottomLeft - 8, animArcLength, false, paint);
                }
                if (animBottomLeft == maxSweep && animBottomRight != maxSweep) {
                    animBottomRight += animStep;
                    canvas.drawArc(arcBottomRight, 120 + animBottomRight, animArcLength, false, paint);
                }
                // After the bottom-right lap ends, all counters return to zero, so the next frame
                // starts a new lap on the top arc.
                if (animBottomRight == maxSweep) {
                    animTop = 0;
                    animRight = 0;
                    animBottomLeft = 0;
                    animBottomRight = 0;
                }
            }

            // Invalidating inside onDraw keeps scheduling frames for as long as animating is true,
            // even while progress is below maxSweep and nothing moves.
            invalidate();
        }
    }

    /**
     * Setting every arc to its full sweep also satisfies the progress check in onDraw, so the dot
     * starts on the next draw.
     */
    public void startAnimation() {
        animating = true;
        topSweep = -segmentSweep;
        rightSweep = -segmentSweep;
        bottomLeftSweep = maxSweep;
        progress = maxSweep;
        invalidate();
    }

    public void reset() {
        animating = false;
        isFull = false;
        topSweep = 0;
        rightSweep = 0;
        bottomLeftSweep = 0;
        progress = 0;
        invalidate();
    }

    /**
     * 盾牌效果显示
     */
    public void setShield(int value) {
        isFull = false;
        if (value <= 0) {
            topSweep = 0;
            rightSweep = 0;
            bottomLeftSweep = 0;
            progress = 0;
            invalidate();
        } else {
            if (value >= maxSweep) {
                progress = maxSweep;
            } else {
                progress = value;
                topSweep = 0;
                rightSweep = 0;
                bottomLeftSweep = 0;
            }

            // Example: value 150 keeps progress at 72 and gives top -48, since 150 - 72 = 78.
            // Right becomes -30, since 150 - 48 - 72 = 30. The right arc is not full, so
            // bottom-left stays 0.
            if (progress == maxSweep) {
                if (value - maxSweep >= segmentSweep) {
                    topSweep = -segmentSweep;
                } else {
                    topSweep = -(value - maxSweep);
                }
            } else {
                topSweep = 0;
                rightSweep = 0;
                bottomLeftSweep = 0;
            }

            if (topSweep == -segmentSweep) {
                if (value - segmentSweep - maxSweep >= segmentSweep) {
                    rightSweep = -segmentSweep;
                } else {
                    rightSweep = -(value - segmentSweep - maxSweep);
                }
            } else {
                rightSweep = 0;
                bottomLeftSweep = 0;
            }

            if (rightSweep == -segmentSweep) {
                if (value - segmentSweep * 2 - maxSweep >= maxSweep) {
                    bottomLeftSweep = maxSweep;
                    isFull = true;
                } else {
                    bottomLeftSweep = value - segmentSweep * 2 - maxSweep;
                    // A bottom-left sweep above 57 degrees, which means a value above 225, already
                    // counts as full.
                    if (bottomLeftSweep > maxSweep - 15) {
                        isFull = true;
                    }
                }
            } else {
                bottomLeftSweep = 0;
            }

            invalidate();
        }
    }

    public boolean isFull() {
        return isFull;
    }

    /**
     * Neither setter redraws, so the new colour shows on the next draw.
     */
    public void setWidthPointColor(int color) {
        pointColor = color;
    }

    public void setShieldColor(int color) {
        shieldColor = color;
    }
}
