/*
 * Draws one day's situations as horizontal color bars. setItems gives each PlannerItem a
 * top-to-bottom gradient that is cached per color. onDraw stretches each gradient from the item's
 * start minute to its end minute, scaled to the view width. Until onSizeChanged sets scale, every
 * bar has zero width.
 */
package com.ls.ui.widget.planner;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;

import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class ViewTimeRangePlanner extends View {

	private int width;
	private int height;
	private float scale;

	/**
	 * Maps a boxed color to a SoftReference of its gradient, so items with the same color share
	 * one drawable. Entries the collector clears are rebuilt on the next setItems.
	 */
	private Map drawableCache = new HashMap();

	private List items = new LinkedList();

	public ViewTimeRangePlanner(Context context, AttributeSet attrSet) {
		super(context, attrSet);
	}

	public final void setItems(List _items) {
		items.clear();
		for (Object _item : _items) {
			PlannerItem item = (PlannerItem) _item;

			Integer color = item.getColor();
			SoftReference<Drawable> cachedDrawable = (SoftReference<Drawable>) drawableCache.get(color);

			Drawable cachedDrawableObject = null;
			if (cachedDrawable != null) {
				cachedDrawableObject = cachedDrawable.get();
			}

			if (cachedDrawableObject == null) {
				int start = color;
				float[] hsv = new float[3];
				Color.colorToHSV(start, hsv);
				// Lowering the HSV value by 15% gives the darker bottom color; for example, a
				// value of 1.0 becomes 0.85.
				hsv[2] = (hsv[2] * 0.85f);
				int end = Color.HSVToColor(hsv);

				cachedDrawableObject =
						new GradientDrawable(
								GradientDrawable.Orientation.TOP_BOTTOM, new int[] { start, end }
						);

				drawableCache.put(color, new SoftReference<Drawable>(cachedDrawableObject));
			}

			// Items with the same color share one Drawable; onDraw sets its bounds just before
			// each draw, so the sharing does not shift any bar.
			item.setDrawable(cachedDrawableObject);
			items.add(item);
		}

		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {

		for (Object _item : items) {
			PlannerItem item = (PlannerItem) _item;
			// For a width of 720, scale is 0.5, so minutes 480 to 600 draw from x=240 to x=300.
			int start = (int) (item.getStart() * scale);
			int end = (int) (item.getEnd() * scale);
			Drawable drawable = item.getDrawable();
			drawable.setBounds(start, 0, end, height);
			drawable.draw(canvas);
		}

		super.onDraw(canvas);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		height = h;
		width = w;
		// Pixels per minute of the day
		scale = width / 1440f;

		super.onSizeChanged(w, h, oldw, oldh);
	}

}
