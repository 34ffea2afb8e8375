/*
 * Draws a 480 by 480 24-hour dial on a white background: an orange center disc labelled Reset, the
 * hour numbers 0 to 23 around the rim, an orange arc from the start hour to the end hour, and
 * white tick strokes. Callers set startHour and endHour, and each setter invalidates the drawable,
 * which leads to a redraw through draw. getRadius and getInnerCircleRadius expose the rim radius
 * of 210 and the center disc radius of 70.
 */
package com.ls.ui.widget.timeselector;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

public class TimePickerDrawable extends Drawable {
    private static final int TEXT_COLOR = 0xFF343434;
    private static int CIRCLES_PADDING = 30;
    private static float STROKE_WIDTH = 10;
    private static float TEXT_BASED_PADDING = 10;
    private static int HALF_SIZE = 480 / 2;
    /**
     * Rim radius is 240 - 30 = 210; the hour numbers sit on this circle.
     */
    private static float TOTAL_RADIUS = HALF_SIZE - CIRCLES_PADDING;
    /**
     * Arc bounds sit 50 inside the rim and are raised by 10: left 240 - 210 + 50 = 80, top 80 - 10
     * = 70, so the rect is (80, 70, 400, 390), a circle of radius 160.
     */
    private static RectF HOUR_MARKER_RECT = new RectF(HALF_SIZE - TOTAL_RADIUS + 50, HALF_SIZE - TOTAL_RADIUS + 50
            - TEXT_BASED_PADDING, HALF_SIZE + TOTAL_RADIUS - 50, HALF_SIZE + TOTAL_RADIUS - 50 - TEXT_BASED_PADDING);
    private static final int INTRISTIC_HEIGHT = 480;
    private static final int INTRISTIC_WIDTH = 480;
    private static final int ORANGE_COLOR = 0xFFFF7800;
    private static final int BG_COLOR = 0xFFFFFFFF;
    private int startHour;
    private int endHour;
    private Paint innerCirclePaint;
    private Paint orangeArkPaint;
    private Paint baseTextPaint;
    private Paint bigTextPaint;
    private Paint bgPaint;
    private int INNER_CIRCLE_RADIUS = 70;

    public TimePickerDrawable() {
        initPaints();
    }

    private void initPaints() {
        innerCirclePaint = new Paint();
        innerCirclePaint.setStyle(Paint.Style.FILL);
        innerCirclePaint.setColor(ORANGE_COLOR);
        innerCirclePaint.setAntiAlias(true);
        orangeArkPaint = new Paint();
        orangeArkPaint.setStyle(Paint.Style.STROKE);
        orangeArkPaint.setColor(ORANGE_COLOR);
        orangeArkPaint.setStrokeWidth(STROKE_WIDTH);
        orangeArkPaint.setAntiAlias(true);
        baseTextPaint = new Paint();
        baseTextPaint.setTextSize(25);
        baseTextPaint.setStyle(Paint.Style.STROKE);
        baseTextPaint.setAntiAlias(true);
        baseTextPaint.setColor(TEXT_COLOR);
        baseTextPaint.setTextAlign(Paint.Align.CENTER);
        bigTextPaint = new Paint(baseTextPaint);
        bigTextPaint.setTextSize(32);
        bgPaint = new Paint();
        bgPaint.setAntiAlias(true);
        bgPaint.setStrokeWidth(12);
        bgPaint.setColor(BG_COLOR);
        bgPaint.setStyle(Paint.Style.STROKE);
    }

    public float getInnerCircleRadius() {
        return INNER_CIRCLE_RADIUS;
    }

    @Override
    public int getIntrinsicHeight() {
        return INTRISTIC_HEIGHT;
    }

    @Override
    public int getIntrinsicWidth() {
        return INTRISTIC_WIDTH;
    }

    public int getRadius() {
        return (int) TOTAL_RADIUS;
    }

    @Override
    public void draw(Canvas theCanvas) {
        // The whole canvas is filled with white first, so nothing behind the drawable shows
        // through.
        theCanvas.drawColor(BG_COLOR);
        theCanvas.drawCircle(HALF_SIZE, HALF_SIZE, INNER_CIRCLE_RADIUS, innerCirclePaint);
        theCanvas.drawText("Reset", HALF_SIZE, HALF_SIZE, baseTextPaint);
        // Start and End captions appear only when start and end differ, that is, when the range is
        // not empty.
        if (startHour != endHour) {
            theCanvas.drawText("Start", 40, 35, baseTextPaint);
            theCanvas.drawText("End", HALF_SIZE * 2 - 40, 35, baseTextPaint);
        }
        drawHourArk(theCanvas);
        for (int j = 0; j < 24; j++) {
            // Angle runs clockwise from the top: hour 0 gives pi/2 and lands at (240, 30), and
            // hour 6 gives 0 and lands at (450, 240). y is subtracted because canvas y grows
            // downward.
            float angle = (float) (Math.PI / 2 - Math.PI * j / 12);
            float x = (float) Math.cos(angle);
            float y = (float) Math.sin(angle);
            float d22 = HALF_SIZE + TOTAL_RADIUS * x;
            float d33 = HALF_SIZE - TOTAL_RADIUS * y;
            Paint paintToDrawText;
            // Hours 0, 6, 12 and 18 use the larger text size.
            switch (j) {
                case 0:
                case 12:
                    paintToDrawText = bigTextPaint;
                    break;
                case 6:
                case 18:
                    paintToDrawText = bigTextPaint;
                    break;
                default:
                    paintToDrawText = baseTextPaint;
                    break;
            }
            theCanvas.drawText(Integer.toString(j), d22, d33, paintToDrawText);
        }
        // Each tick runs from about radius 140 to 185 horizontally, or 150 to 195 vertically,
        // raised by 11. Ticks are drawn after the arc in the background color, so they cut across
        // it.
        for (int i = 0; i < 24; i++) {
            float angle = (float) (Math.PI / 2 - Math.PI * i / 12);
            float x = (float) Math.cos(angle);
            float y = (float) Math.sin(angle);
            float d = HALF_SIZE + (TOTAL_RADIUS - 70) * x;
            float d1 = HALF_SIZE - 11 - (TOTAL_RADIUS - 60) * y;
            float d2 = HALF_SIZE + (TOTAL_RADIUS - 25) * x;
            float d3 = HALF_SIZE - 11 - (TOTAL_RADIUS - 15) * y;
            theCanvas.drawLine(d, d1, d2, d3, bgPaint);
        }
    }

    private void drawHourArk(Canvas theCanvas) {
        int startAngle = getAngleForHour(startHour);
        int endAngle = getAngleForHour(endHour);
        // Wraps ranges that cross midnight: start 22 gives 240, end 2 gives -60, which is raised
        // to 300, so the sweep is 60 degrees, four hours clockwise. Equal hours give a zero sweep
        // and no visible arc.
        if (endAngle < startAngle) {
            endAngle += 360;
        }
        theCanvas.drawArc(HOUR_MARKER_RECT, startAngle, endAngle - startAngle, false, orangeArkPaint);
    }

    private static int getAngleForHour(int theHour) {
        // Canvas arc angles start at three o'clock and run clockwise, so subtracting 90 puts hour
        // 0 at the top; each hour spans 360 / 24 = 15 degrees.
        return (theHour * 15) - 90;
    }

    @Override
    public int getOpacity() {
        return 0;
    }

    @Override
    public void setAlpha(int alpha) {

    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {

    }

    public int getStartHour() {
        return startHour;
    }

    public void setStartHour(int theStartHour) {
        // A redraw is requested only when the value really changes.
        boolean changed = theStartHour != this.startHour;
        this.startHour = theStartHour;
        if (changed) {
            invalidateSelf();
        }
    }

    public int getEndHour() {
        return endHour;
    }

    public void setEndHour(int theEndHour) {
        boolean changed = theEndHour != this.endHour;
        this.endHour = theEndHour;
        if (changed) {
            invalidateSelf();
        }
    }
}
