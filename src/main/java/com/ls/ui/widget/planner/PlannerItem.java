/*
 * One colored time span in a day planner row. ViewTimeRangeActivity sets start and end as minutes
 * from midnight, between 0 and 1440. ViewTimeRangePlanner assigns the drawable when items are set.
 */
package com.ls.ui.widget.planner;

import android.graphics.drawable.Drawable;

public final class PlannerItem {

	private long situationId;

	private long start;

	private long end;

	/**
	 * Boxed color that ViewTimeRangePlanner uses as its drawable cache key and unboxes to build
	 * the gradient.
	 */
	private Integer color;

	private Drawable drawable;

	public PlannerItem(long situationId, long start, long end, Integer color) {
		this.situationId = situationId;
		this.start = start;
		this.end = end;
		this.color = color;
	}

	public final Drawable getDrawable() {
		return drawable;
	}

	protected final void setDrawable(Drawable drawable) {
		this.drawable = drawable;
	}

	public final Integer getColor() {
		return color;
	}

	public final long getStart() {
		return start;
	}

	public final long getEnd() {
		return end;
	}

}
