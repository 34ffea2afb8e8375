/*
 * Paints a 480-pixel square 24-hour dial: a filled centre circle labelled Reset, a stroked arc
 * spanning a selected range of hour indices, the numbers 0 to 23 around the rim and a tick line
 * per hour. Callers set the range through setStartIndex and setEndIndex, which invalidate the
 * drawable only when the value changes, and draw reads both indices on each pass. Layout uses
 * fixed pixel constants and does not follow the drawable's bounds.
 */
package com.ls.ui.widget.timeselector;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.Paint.Style;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

public final class ClockDialDrawable extends Drawable
{
    private static int edgeInset = 30;
    private static float arcStrokeWidth = 10.0F;
    private static float arcOffsetY = 10.0F;
    private static int center = 240;
    /**
     * Computed once when the class initialises, from center and edgeInset: 240 - 30 = 210, so the
     * hour numbers sit 210 pixels from the centre.
     */
    private static float radius = 240 - edgeInset;
    /**
     * Shrinks the dial circle by 50 on each side and lifts it by arcOffsetY: left 80, top 70,
     * right 400, bottom 390, a 160-pixel-radius circle centred at (240, 230).
     */
    private static RectF arcBounds = new RectF(center - radius + 50.0F, center - radius + 50.0F - arcOffsetY, center + radius - 50.0F, center + radius - 50.0F - arcOffsetY);
    private int startIndex;
    private int endIndex;
    private int circleRadius = 70;
    private Paint fillPaint = new Paint();
    private Paint arcPaint;
    private Paint textPaint;
    private Paint majorTextPaint;
    private Paint tickPaint;
	
	public ClockDialDrawable()
    {
        this.fillPaint.setStyle(Style.FILL);
        this.fillPaint.setColor(-34816);
        this.fillPaint.setAntiAlias(true);
        this.arcPaint = new Paint();
        this.arcPaint.setStyle(Style.STROKE);
        this.arcPaint.setColor(-34816);
        this.arcPaint.setStrokeWidth(arcStrokeWidth);
        this.arcPaint.setAntiAlias(true);
        this.textPaint = new Paint();
        this.textPaint.setTextSize(25.0F);
        this.textPaint.setStyle(Style.STROKE);
        this.textPaint.setAntiAlias(true);
        this.textPaint.setColor(-13355980);
        this.textPaint.setTextAlign(Align.CENTER);
        // Copies textPaint's alignment, colour, style and antialiasing, so it must come after that
        // setup; only the text size then differs.
        this.majorTextPaint = new Paint(this.textPaint);
        this.majorTextPaint.setTextSize(32.0F);
        this.tickPaint = new Paint();
        this.tickPaint.setAntiAlias(true);
        this.tickPaint.setStrokeWidth(12.0F);
        this.tickPaint.setColor(-1);
        this.tickPaint.setStyle(Style.STROKE);
    }
	
	public final float getCircleRadius()
    {
        return this.circleRadius;
    }
	
	public final void setStartIndex(int index)
    {
        // Compared before assigning so that a redraw is requested only when the index actually
        // changes.
        boolean anyChange = index != this.startIndex;

        this.startIndex = index;

        if (anyChange)
            this.invalidateSelf();
    }

    public final int getStartIndex()
    {
        return this.startIndex;
    }

    public final void setEndIndex(int index)
    {
        // Same change check as setStartIndex.
        boolean anyChange = index != this.endIndex;

        this.endIndex = index;

        if (anyChange)
            this.invalidateSelf();
    }

    public final int getEndIndex()
    {
        return this.endIndex;
    }

    @Override
    public final void draw(Canvas canvas)
    {
        canvas.drawColor(-1);
        canvas.drawCircle(240, 240, circleRadius, this.fillPaint);
        canvas.drawText("Reset", center, center, this.textPaint);

        // The Start and End labels appear only when the range is non-empty.
        if (this.startIndex != this.endIndex)
        {
            canvas.drawText("Start", 40, 35, this.textPaint);
            canvas.drawText("End", 2 * center - 40, 35, this.textPaint);
        }

        // Each index is 15 degrees, and the -90 moves index 0 from the canvas's 3 o'clock zero
        // angle to the top.
        int startAngle = this.startIndex * 15 - 90;
        int endAngle = this.endIndex * 15 - 90;

        // Wraps a range that passes midnight: start 22 and end 2 give 240 and -60, raised to 300,
        // so the sweep is 60 degrees clockwise; equal indices sweep 0.
        if (endAngle < startAngle)
            endAngle += 360;

        canvas.drawArc(arcBounds, startAngle, endAngle - startAngle, false, this.arcPaint);

        for (int i = 0; i < 24; ++i)
        {
            // Starts at pi/2 and steps back pi/12 per hour, and y is subtracted, so hour 0 lands
            // at (240, 30) and hour 6 at (450, 240), running clockwise.
            float radianAngle = (float) (1.5707963267948966 - i * 3.141592653589793 / 12);
            float cosine = (float)Math.cos(radianAngle);
            float sine = (float)Math.sin(radianAngle);
            float x = center + radius * cosine;
            float y = center - radius * sine;
            Paint paintToUse;

            // Hours 0, 6, 12 and 18 use the larger size-32 text.
            switch (i)
            {
                case 0:
                case 6:
                case 12:
                case 18:
                    paintToUse = this.majorTextPaint;
                    break;

                default:
                    paintToUse = this.textPaint;
                    break;
            }

            canvas.drawText(Integer.toString(i), x, y, paintToUse);
        }

        for (int i = 0; i < 24; ++i)
        {
            float radianAngle = (float) (1.5707963267948966 - i * 3.141592653589793 / 12);
            float cosine = (float) Math.cos(radianAngle);
            float sine = (float) Math.sin(radianAngle);
            // Ticks run inward from the numbers with the whole line lifted 11 pixels, spanning
            // radius 140 to 185 horizontally and 150 to 195 vertically.
            float startX = center + (radius - 70) * cosine;
            float startY = center - 11 - (radius - 60) * sine;
            float endX = center + (radius - 25) * cosine;
            float endY = center - 11 - (radius - 15)  * sine;
            canvas.drawLine(startX, startY, endX, endY, this.tickPaint);
        }
    }

    @Override
    public final int getIntrinsicHeight()
    {
        // Matches the 2 * center layout the draw pass assumes.
        return 480;
    }

    @Override
    public final int getIntrinsicWidth()
    {
        return 480;
    }

    @Override
    public final int getOpacity()
    {
        return 0;
    }

    @Override
    public final void setAlpha(int alpha)
    {
    }

    @Override
    public final void setColorFilter(ColorFilter cf)
    {
    }
}
