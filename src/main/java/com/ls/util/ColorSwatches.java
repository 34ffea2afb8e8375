/*
 * Builds swatch drawables for single color values and supplies the fixed palette that the color
 * picker shows. White and black come from drawable resources. Every other color becomes a filled
 * rounded rectangle. The palette is a new list of sixteen boxed ints on each call.
 */
package com.ls.util;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;

import com.ls.locker.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * Swatch factory
 * 
 */
public final class ColorSwatches {

	/**
	 * Creates swatches
	 * 
	 * @param c
	 *            The swatch color
	 * @param context
	 *            The context swatch created in
	 * @return The swatch
	 */
	public static Drawable createSwatch(final int c, final Context context) {
		Drawable drawable = null;
		// Only exact matches take the resource path; any other value, even a near-white, gets a
		// generated shape.
		if (c == Color.WHITE) {
			drawable = context.getResources().getDrawable(
					R.drawable.white_color);
		} else if (c == Color.BLACK) {
			drawable = context.getResources().getDrawable(
					R.drawable.black_color);
		} else {
			final float density = context.getResources().getDisplayMetrics().density;

			// The corner radius is 4 dp converted to pixels. At density 1.5 it is 6 px, used for
			// the x and y radius of all four corners.
			final float radius = 4.0f * density;
			float rd[] = { radius, radius, radius, radius, radius, radius,
					radius, radius };

			final RoundRectShape r = new RoundRectShape(rd, null, null);

			final ShapeDrawable shapeDrawable = new ShapeDrawable(r);
			shapeDrawable.getPaint().setColor(c);
			// The 100 by 100 intrinsic size is in pixels and does not scale with density; the
			// adapter's cell size limits how it shows.
			shapeDrawable.setIntrinsicWidth(100);
			shapeDrawable.setIntrinsicHeight(100);

			drawable = shapeDrawable;
		}

		return drawable;
	}

	/**
	 * @return <code>List</code> with color slots.
	 */
	public static List getPaletteColors() {
	    // The first and fourth slots are white and black, so createSwatch draws those two from
	    // resources.
	    List colorSlots = new ArrayList();
	    colorSlots.add(Color.WHITE);
	    colorSlots.add(Color.rgb(192, 192, 192));
	    colorSlots.add(Color.rgb(128, 128, 128));
	    colorSlots.add(Color.BLACK);
	    colorSlots.add(Color.rgb(255, 80, 45));
	    colorSlots.add(Color.rgb(201, 20, 20));
	    colorSlots.add(Color.rgb(255, 201, 55));
	    colorSlots.add(Color.rgb(121, 164, 28));
	    colorSlots.add(Color.rgb(104, 216, 74));
	    colorSlots.add(Color.rgb(0, 128, 0));
	    colorSlots.add(Color.rgb(45, 194, 216));
	    colorSlots.add(Color.rgb(0x00, 0x80, 0x80));
	    colorSlots.add(Color.rgb(0, 102, 217));
	    colorSlots.add(Color.rgb(46, 28, 216));
	    colorSlots.add(Color.rgb(204, 98, 214));
	    colorSlots.add(Color.rgb(137, 34, 121));
	    return colorSlots;
	}

}
