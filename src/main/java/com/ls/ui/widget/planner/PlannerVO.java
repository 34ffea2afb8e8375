/*
 * Mutable value object for one planner entry: an id, start and end times as longs, an optional
 * boxed color and a drawable. The constructor sets everything except the drawable, which stays
 * null until setDrawable is called from this package or a subclass.
 */
package com.ls.ui.widget.planner;

import android.graphics.drawable.Drawable;

public class PlannerVO {
    private long id;
    private long timeStart;
    private long timeEnd;
    /**
     * Boxed, so it can hold null when no color has been given.
     */
    private Integer color;
    private Drawable drawable;

    public PlannerVO(long id, long timeStart, long timeEnd, Integer color) {
        this.id = id;
        this.timeStart = timeStart;
        this.timeEnd = timeEnd;
        this.color = color;
    }

    public Drawable getDrawable() {
        return drawable;
    }

    public Integer getColor() {
        return color;
    }

    public void setColor(Integer color) {
        this.color = color;
    }

    protected void setDrawable(Drawable drawable) {
        this.drawable = drawable;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getId() {
        return id;
    }

    public void setTimeStart(long timestart) {
        this.timeStart = timestart;
    }

    public long getTimeStart() {
        return timeStart;
    }

    public void setTimeEnd(long timeend) {
        this.timeEnd = timeend;
    }

    public long getTimeend() {
        return timeEnd;
    }
}
