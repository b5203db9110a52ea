/*
 * Draws one month as a grid: a rounded header bar, weekday labels, day numbers, and icons for days
 * marked as signed, gift or today's gift. updateDate and setTodayGift store the date and the day
 * lists. computeLayout derives the first weekday, the month length, the row count and the per-day
 * marks, and onMeasure turns the row count into a height. onDraw then paints background, titles,
 * numbers and icons in that order, reading the dayMarks that computeLayout built. One Calendar
 * field is moved by several methods, so computeLayout, drawDayNumbers and getYearAndmonth each set
 * it back to currentDate before reading it.
 */
package com.ralratra.client.ui.sign;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.ralratra.client.R;

import java.util.Calendar;
import java.util.Date;

public class CalendarView extends View {
    private CalendarLayoutHelper drawParams;
    private Date currentDate;
    private Calendar calendar;
    
    /**
     * Equals 2 minus firstWeekday, so day d lands at zero-based grid index d minus this value;
     * with a Sunday start (1) it is 1 and day 1 takes column 1.
     */
    private int firstDayOffset;
    private int daysInMonth;
    private int firstWeekday;
    int weekRows;
    private String[] signedDays = null;
    private String[] giftDays = null;
    private boolean todayGift = false;
    
    /**
     * Indexed by day of month minus one; each entry is the sum of the marks on that day, so 5
     * means signed plus gift and 9 means all three.
     */
    private int[] dayMarks = null;
    public int[] dayStatus;
    Context context;
    public CalendarView(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    /**
     * Starts at the current time; drawParams receives the screen density here, before any
     * measuring.
     */
    private void init() {
        this.currentDate = new Date();
        this.calendar = Calendar.getInstance();
        this.calendar.setTime(currentDate);

        this.drawParams = new CalendarLayoutHelper(this);
        this.drawParams.density = getResources().getDisplayMetrics().density;
    }

    /**
     * The old day of month is read before currentDate is replaced, so it can be compared with the
     * new one. On the same day, the marks are recomputed and redrawn, and a changed row count also
     * requests layout. A different day goes
     * through requestLayout, so onMeasure recomputes the rows and the height.
     */
    public void updateDate(long timemillis, String[] signeds, String[] gifts, boolean todayGift) {
        this.calendar.setTime(currentDate);
        int currentDay = this.calendar.get(Calendar.DAY_OF_MONTH);
        this.signedDays = signeds;
        this.giftDays = gifts;
        this.todayGift = todayGift;
        this.currentDate = new Date(timemillis);
        this.calendar.setTimeInMillis(timemillis);
        // Only the day of month is compared, so moving from the 5th of one month to the 5th of
        // another still takes this branch; computeLayout then works out the new month, and a
        // changed row count triggers layout.
        if (currentDay == this.calendar.get(Calendar.DAY_OF_MONTH)) {
            int oldRows = this.weekRows;
            computeLayout();
            if (oldRows != this.weekRows) {
                requestLayout();
            }
            invalidate();
        } else {
            requestLayout();
        }
    }
    
    /**
     * Only dayMarks changes here; the row count depends on the month alone, so a redraw is enough.
     */
    public void setTodayGift(boolean todayGift) {
        this.todayGift = todayGift;
        computeLayout();
        invalidate();
    }
    
    // 签到 +2，礼物 +3，今天 +4
    private void markDays(String[] signedDays, String[] giftDays, boolean todayGift) {
        // A fresh array per call, one slot per day of the month; a day string that is not a number
        // or lies outside 1..daysInMonth throws here. A day listed twice adds its mark twice, e.g.
        // two signed entries give 4.
        dayMarks = new int[this.daysInMonth];
        if (null != signedDays && signedDays.length > 0) {
            for(String s : signedDays) {
                dayMarks[Integer.parseInt(s) - 1] += 2;
            }
        }
        
        if (null != giftDays && giftDays.length > 0) {
            for(String g : giftDays) {
                dayMarks[Integer.parseInt(g) - 1] += 3;
            }
        }
        
        if (todayGift) {
            // Reads the calendar's day of month, so the calendar must already be back at
            // currentDate, which computeLayout does just before calling this.
            dayMarks[this.calendar.get(Calendar.DAY_OF_MONTH) - 1] += 4;
        }
    }
    
    private void computeLayout() {
        this.calendar.setTime(this.currentDate);
        this.calendar.set(Calendar.DAY_OF_MONTH, 1);
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so the grid's first column is
        // Sunday.
        this.firstWeekday = this.calendar.get(Calendar.DAY_OF_WEEK);
        this.calendar.add(Calendar.MONTH, 1);
        // After moving to the first of next month, day 0 rolls back to the last day of the current
        // month, so DATE gives its length, e.g. 30 for April.
        this.calendar.set(Calendar.DATE, 0);
        this.daysInMonth = this.calendar.get(Calendar.DATE);

        // A 28-day month fills exactly four rows only when day 1 falls on Sunday.
        if (this.daysInMonth == 28) {
            if (this.firstWeekday == 1) {
                this.weekRows = 4;
            } else {
                this.weekRows = 5;
            }
        } else if (8 - this.firstWeekday < this.daysInMonth - 28) {
            this.weekRows = 6;
        } else {
            this.weekRows = 5;
        }

        this.firstDayOffset = (1 - this.firstWeekday + 1);
        dayStatus = new int[daysInMonth];
        // Undoes the month and day changes above so markDays and later readers see the current
        // date.
        calendar.setTime(currentDate);
        markDays(signedDays, giftDays, todayGift);
    }

    /**
     * Ignores the parent's specs: width is the screen width minus a dimension resource, and height
     * is 2/5 of the screen height cut into seven units, one for the header plus one per row. With
     * integer division a 1920 px screen gives 1920*2/5/7 = 109, times 6 for five rows = 654.
     */
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        computeLayout();
        this.drawParams.width = getResources().getDisplayMetrics().widthPixels - this.context.getResources().getDimensionPixelSize(R.dimen.dimen_normal_1);
        this.drawParams.height = getResources().getDisplayMetrics().heightPixels * 2 / 5 / 7 * (1 + this.weekRows);
        int w = MeasureSpec.makeMeasureSpec(this.drawParams.width, MeasureSpec.EXACTLY);
        int h = MeasureSpec.makeMeasureSpec(this.drawParams.height, MeasureSpec.EXACTLY);

        setMeasuredDimension(w, h);
        // The EXACTLY specs make the superclass record the same width and height as the measured
        // size.
        super.onMeasure(w, h);
    }

    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // drawParams is laid out again only when the view's bounds change.
        if (changed) {
            this.drawParams.layout();
        }
        super.onLayout(changed, left, top, right, bottom);
    }

    private void drawBackground(Canvas canvas) {
        // The bar spans the full width from y 15 down to headerTextSize, with corner radius 50.
        RectF bgRect = new RectF(0.0F, 15, this.drawParams.width,
                (int) (this.drawParams.headerTextSize));
        canvas.drawRoundRect(bgRect, 50.0F, 50.0F,
                this.drawParams.backgroundPaint);
    }

    private void drawWeekTitles(Canvas canvas) {
        // The header baseline sits at three quarters of headerTextSize.
        float headerTextY = this.drawParams.headerTextSize * 3 / 4;

        for (int w = 0; w < this.drawParams.weekdayLabels.length; w++) {
            // Each label is centred in its column: padding, plus w cell widths, plus half the
            // space left after the text width.
            float textLeft = this.drawParams.padding + w
                    * this.drawParams.cellWidth
                    + (this.drawParams.cellWidth - this.drawParams.textPaint
                            .measureText(this.drawParams.weekdayLabels[w])) / 2;
            canvas.drawText(this.drawParams.weekdayLabels[w], textLeft,
                    headerTextY, this.drawParams.textPaint);
        }
    }

    private void drawDayNumbers(Canvas canvas) {
        this.calendar.setTime(this.currentDate);

        for (int d = 1; d <= this.daysInMonth; d++) {
            // Only days with no mark or only the signed mark (2) get a number; days carrying any
            // gift mark show just their icon from drawGiftIcons.
            if (dayMarks[d - 1] <= 2) {
                // The calendar was reset to currentDate above, so today's number is drawn in the
                // red colour and every other day in grey.
                if (this.calendar.get(Calendar.DAY_OF_MONTH) == d) {
                    this.drawParams.numberPaint.setColor(context.getResources().getColor(R.color.color_calendar_title_red));
                } else {
                    this.drawParams.numberPaint.setColor(context.getResources()
                            .getColor(R.color.product_details_text_color_gray));
                }

                String dayStr = "" + d;

                // Example: a month starting on Wednesday has offset -2, so day 1 gives column 4,
                // row 1, and day 5 gives 7 % 7 + 1 = column 1, row 2.
                int dayColumn = (d - this.firstDayOffset) % 7 + 1;
                int dayRow = (d - this.firstDayOffset) / 7 + 1;

                // Rows start 10 px below the header, and the text baseline sits three quarters
                // down the cell.
                float alphabeticBaseline = this.drawParams.headerTextSize + 10;
                float centerY = alphabeticBaseline + (dayRow - 1)
                        * this.drawParams.cellHeight;
                float textY = centerY + this.drawParams.cellHeight * 3.0F / 4.0F;
                float left = this.drawParams.padding + (dayColumn - 1)
                        * this.drawParams.cellWidth
                        + (this.drawParams.cellWidth - this.drawParams.numberPaint
                                .measureText(dayStr)) / 2;

                canvas.drawText(dayStr, left, textY, this.drawParams.numberPaint);
            }
        }
    }

    private void drawGiftIcons(Canvas canvas) {
        // offset 只在已签到时重新设置，其余情况沿用之前的值
        int offset = 0;
        int top = 0;
        for (int d = 0; d < dayMarks.length; d++) {
            // Days with no mark get no icon.
            if (dayMarks[d] < 2) {
                continue;
            }
            int signed = 0;
            // The sums map to icons: 2 tick, 3 closed gift, 4 open gift, 5 closed gift with tick,
            // 7 and 9 open gift with tick; any other sum, such as 6, draws nothing.
            switch (dayMarks[d]) {
                case 2:
                    // 已签到
                    signed = R.drawable.ic_calendar_tick;
                    offset = 3;
                    top = 33;
                    break;
                case 3:
                    signed = R.drawable.ic_gift_close;
                    top = 10;
                    break;
                case 4:
                    signed = R.drawable.ic_gift_open;
                    top = 10;
                    break;
                case 5:
                    signed = R.drawable.ic_gift_close_tick;
                    top = 8;
                    break;
                case 7:
                    signed = R.drawable.ic_gift_open_tick;
                    top = 8;
                    break;
                case 9:
                    signed = R.drawable.ic_gift_open_tick;
                    top = 8;
                    break;
                default:
                    continue;
            }

            // Same grid position as drawDayNumbers, with d already zero-based, so d + 1 is the
            // day.
            int dayColumn = (d + 1 - this.firstDayOffset) % 7 + 1;
            int dayRow = (d + 1 - this.firstDayOffset) / 7 + 1;
            Paint mPaint = new Paint();
            
            // The bitmap is decoded on every draw for each marked day and recycled right after
            // drawing it.
            Bitmap b = BitmapFactory
                    .decodeResource(getResources(), signed);
            // Vertical position: the per-icon top value plus the header height plus earlier rows,
            // then centred in the cell by half the spare height.
            float alphabeticBaseline = top
                    + this.drawParams.headerTextSize
                    + (dayRow - 1)
                    * this.drawParams.cellHeight
                    + (float) ((this.drawParams.cellHeight - b.getHeight()) / 2.0);
            float left = this.drawParams.padding + offset
                    + (dayColumn - 1) * this.drawParams.cellWidth
                    + (float) ((this.drawParams.cellWidth - b.getWidth()) / 2.0);
            canvas.drawBitmap(b, left, alphabeticBaseline, mPaint);
            b.recycle();
        }
    }
    
    @Override
    protected void onDraw(Canvas canvas) {
        // Background first, so the labels, numbers and icons are painted on top of it.
        drawBackground(canvas);
        drawWeekTitles(canvas);
        drawDayNumbers(canvas);
        drawGiftIcons(canvas);
        super.onDraw(canvas);
    }

    public String getYearAndmonth() {
        this.calendar.setTime(this.currentDate);

        int year = this.calendar.get(Calendar.YEAR);
        // MONTH is zero-based, hence +1; the month is not zero-padded, so March gives a month part
        // of 3.
        int month = this.calendar.get(Calendar.MONTH) + 1;

        return year + "-" + month;
    }

    public long getCalendateInMillis() {
        // Each shown method that moves the shared calendar leaves it at currentDate, so this
        // returns the current date's time.
        return this.calendar.getTimeInMillis();
    }

}
