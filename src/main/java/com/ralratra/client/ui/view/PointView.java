/*
 * Draws a row of equal filled circles, one per page: the circle at selectedIndex uses the selected
 * paint and the rest use the unselected paint. The view sizes itself to fit the row exactly.
 * Radius and both colors come from app resources in the constructors. The setters only store new
 * values, which appear on the next measure or draw.
 */
package com.ralratra.client.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.ralratra.client.R;

public class PointView extends View
{
  private final Paint selectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
  private final Paint unselectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

  private int spacing = 20;
  private int radius = 5;

  /**
   * Number of circles; set by the count constructor or setSize, otherwise one circle is drawn.
   */
  private int count = 1;
  private int selectedIndex = 0;

  public PointView(final Context context)
  {
    super(context);
    radius = context.getResources().getInteger(R.integer.radius);
    unselectedPaint.setColor(context.getResources().getColor(R.color.off_point));
    selectedPaint.setColor(context.getResources().getColor(R.color.white));
  }

  public PointView(final Context context, final AttributeSet attrs)
  {
    super(context, attrs);
    radius = context.getResources().getInteger(R.integer.radius);
    unselectedPaint.setColor(context.getResources().getColor(R.color.off_point));
    selectedPaint.setColor(context.getResources().getColor(R.color.white));
  }

  public PointView(final Context context, final int count)
  {
    this(context);
    radius = context.getResources().getInteger(R.integer.radius);
    this.count = count;
    unselectedPaint.setColor(context.getResources().getColor(R.color.off_point));
    selectedPaint.setColor(context.getResources().getColor(R.color.white));
  }

  @Override
  protected void onDraw(final Canvas canvas)
  {
    for (int index = 0; index < count; index++) {
      if (index == selectedIndex) {
        // Each circle takes a slot of 2 * radius + spacing. With radius 5 and spacing 20 the
        // centers are at 5, 35 and 65, all at y = radius so the circles touch the top edge.
        canvas.drawCircle(index * (radius * 2 + spacing) + radius, radius, radius, selectedPaint);
      } else {
        canvas.drawCircle(index * (radius * 2 + spacing) + radius, radius, radius, unselectedPaint);
      }
    }
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
  {
    // The spacing after the last circle is left out: three circles give 3 * 30 - 20 = 70, the
    // right edge of the last circle at 65 + 5. The parent's measure specs are ignored.
    int desiredWidth = count * (radius * 2 + spacing) - spacing;
    int desiredHeight = radius * 2;
    setMeasuredDimension(desiredWidth, desiredHeight);
  }

  public void setPosition(final int position)
  {
    this.selectedIndex = position;
  }

  public void setSize(final int size)
  {
    this.count = size;
  }

  public void setColors(final int onColor, final int offColor)
  {
    selectedPaint.setColor(onColor);
    unselectedPaint.setColor(offColor);
  }

  public void setDefaultColors()
  {
    setColors(0xE6000000, 0x66000000); // 0xe6 = 90%, 0x66 = 40%
  }

  public void setSpacing(final int spacing)
  {
    this.spacing = spacing;
  }

  public void setRadius(final int radius)
  {
    this.radius = radius;
  }
}
