package com.ls.colorpicker;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import com.ls.util.ColorSwatches;

import java.util.List;

/**
 * 
 * Adapter that shows various colors to the user
 * 
 */
public final class ColorAdapter extends BaseAdapter {

	private Context context;
	private List colors;

	/**
	 * the size of the swatch itself
	 */
	private int swatchSize;
	private float density;

	/**
	 * Ctor
	 * 
	 * @param context
	 *            The context
	 * @param colors
	 *            The colors that will be shown, this list contains color
	 *            values
	 */
	public ColorAdapter(final Context context, final List colors) {
		this.context = context;
		this.colors = colors;
		this.density = context.getResources().getDisplayMetrics().density;
		// Cells are 50dp square, so a density of 2.0 gives 100 px cells.
		this.swatchSize = (int) (50.0f * density);
	}

	/**
	 * @see android.widget.Adapter#getCount()
	 */
	@Override
	public final int getCount() {
		return this.colors.size();
	}

	/**
	 * @see android.widget.Adapter#getItem(int)
	 */
	@Override
	public final Object getItem(final int position) {
		// Returns the boxed position, not the color. Colors are read from the list directly.
		return position;
	}

	/**
	 * @see android.widget.Adapter#getItemId(int)
	 */
	@Override
	public final long getItemId(final int position) {
		return position;
	}

	/**
	 * @see android.widget.Adapter#getView(int, android.view.View,
	 *      android.view.ViewGroup)
	 */
	@Override
	public final View getView(final int position, final View convertView,
			final ViewGroup parent) {
		LinearLayout rowLayout = null;

		// Only new cells get layout params. A recycled convertView must therefore be a
		// LinearLayout that was built here.
		if (convertView == null) {
			rowLayout = new LinearLayout(context);

			rowLayout.setLayoutParams(new AbsListView.LayoutParams(swatchSize,
					swatchSize));
		} else {
			rowLayout = (LinearLayout) convertView;
		}

		// Entries must be Integer color values, or this cast throws ClassCastException.
		int c = ((Integer) this.colors.get(position)).intValue();
		// The background is set on every call because a recycled cell still shows its previous
		// color.
		rowLayout.setBackgroundDrawable(ColorSwatches.createSwatch(c, context));
		return rowLayout;
	}

}
