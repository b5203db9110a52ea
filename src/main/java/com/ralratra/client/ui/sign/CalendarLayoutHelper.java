/*
 * Derives the calendar grid's sizes and paints from the view's pixel size and screen density.
 * Callers assign width, height and density, then call layout(), which fills headerTextSize,
 * cellHeight, cellWidth, strokeWidth and the three Paint objects; the constructor only fixes the
 * weekday labels and padding. Each layout() call builds new Paint objects, so references taken
 * earlier keep the old ones.
 */
package com.ralratra.client.ui.sign;

import android.graphics.Paint;

import com.ralratra.client.R;

class CalendarLayoutHelper {

    final CalendarView calendarView;
    public int width, height;
    // 内边距
    public int padding;

    // -------------Day表格必须数据------------
    // 上栏高度
    public float headerTextSize;
    // 格子高
    public float cellHeight;
    // 格子宽
    public float cellWidth;
    // 格子边线粗细
    public float strokeWidth;
    // Paint对象
    public Paint backgroundPaint, textPaint, numberPaint;
    // 屏幕密度
    public float density;
    // 星期标示
    public String weekdayLabels[];

    CalendarLayoutHelper(CalendarView cv) {
	this.calendarView = cv;

	this.weekdayLabels = new String[] { "日", "一", "二", "三", "四", "五",
		"六" };

	// Half of the dimension in pixels. layout subtracts it on both sides.
	this.padding = (calendarView.context.getResources().getDimensionPixelSize(R.dimen.dimen_normal_1))/2;
    }

    public void layout() {
        // Usable width after padding on the left and right, e.g. width 720 with padding 15 gives
        // 690 and a cellWidth of about 98.57.
        int w = this.width - this.padding * 2;

        // 重新计算每格的尺寸
        float rows = this.height / calendarView.weekRows + 1.0F;
        // Worked numbers: height 600 and 6 week rows give rows = 101, so headerTextSize = (101 +
        // 30.3) * 0.7 ≈ 91.9 and cellHeight = (600 - 91.9) / 6 ≈ 84.7.
        this.headerTextSize = (float) ((rows + 0.3F * rows) * 0.7);
        this.cellHeight = (this.height - headerTextSize)
		/ calendarView.weekRows;
        this.cellWidth = (float) w / 7;
        // 铺背景时绘制的描边尺寸
        this.strokeWidth = (float) (0.5 * this.density);
        // A density of 1.5 gives 0.75, which is raised to the 1-pixel floor.
        if(strokeWidth<1){
        	strokeWidth = 1;
		}
        // 背景Paint设置
        this.backgroundPaint = new Paint();
        this.backgroundPaint.setColor(calendarView.context.getResources().getColor(R.color.window_bg));

        this.textPaint = new Paint();
        this.textPaint.setColor(calendarView.context.getResources().getColor(R.color.product_details_text_color_gray));
        this.textPaint.setAntiAlias(true);
        this.textPaint.setTextSize(0.5f * headerTextSize);

        this.numberPaint = new Paint();
        this.numberPaint.setColor(calendarView.context.getResources().getColor(R.color.product_details_text_color_gray));
        this.numberPaint.setAntiAlias(true);
        this.numberPaint.setTextSize(0.5f * cellHeight);
    }

}
