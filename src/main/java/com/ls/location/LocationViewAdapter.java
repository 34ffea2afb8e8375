/*
 * Turns a list of Displayable items into two kinds of ListView row: a one-line cells row, and a
 * situation row showing title, brightness, timeout, repeat, sound, ranges and three status icons.
 * Each item's getAdapter_type() picks the kind. The holder pattern caches a row's child views on
 * its tag, so reused rows skip findViewById. The list passed in is held directly, so
 * removeValueFromList and setData act on that list.
 */
package com.ls.location;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ls.locker.R;
import com.ls.ui.Displayable;

import java.util.List;

public class LocationViewAdapter extends BaseAdapter {

	/**
	 * Must match the values from Displayable.getAdapter_type(); ListView needs types in 0 to
	 * VIEW_TYPE_COUNT - 1.
	 */
	public static final int VIEW_TYPE_VIEW_CELLS = 0;
	public static final int VIEW_TYPE_SITUATION = 1;

	private static final int VIEW_TYPE_COUNT = 2;

	private LayoutInflater inflater;
	private List<Displayable> list;


	public LocationViewAdapter(Context theContext, List<Displayable> theList) {
		if (theList == null) {
			throw new IllegalArgumentException("Input list can't be null");
		}

		inflater = LayoutInflater.from(theContext);
		list = theList;
	}

	public void setData(List<Displayable> list) {
		this.list = list;
	}

	/**
	 * Later items shift down by one position.
	 */
	public void removeValueFromList(int thePosition) {
		list.remove(thePosition);
	}


	@Override
	public int getItemViewType(int position) {
		return list.get(position).getAdapter_type();
	}

	@Override
	public int getViewTypeCount() {
		return VIEW_TYPE_COUNT;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int thePosition) {
		return list.get(thePosition);
	}

	@Override
	public long getItemId(int thePosition) {
		Displayable obj = list.get(thePosition);
		// The id is taken from the item itself, not from its position.
		return obj.getId();
	}

	@Override
	public View getView(int thePosition, View theConvertView, ViewGroup theParent) {
		View resultView = theConvertView;
		ViewHolder_View_Cells holder_view_cell = null;
		ViewHolder_Situation holder_view_situation = null;

        Displayable obj = (Displayable) getItem(thePosition);

		int type = getItemViewType(thePosition);

		// A type other than 0 or 1 matches no case, and the convert view is returned unchanged.
		switch (type) {
		case VIEW_TYPE_VIEW_CELLS:
			if (resultView == null) {
				resultView = inflater.inflate(R.layout.list_item_view_cells,
						null);
				holder_view_cell = new ViewHolder_View_Cells();
				holder_view_cell.view_cells = (TextView) resultView
						.findViewById(R.id.txt_view_cells);
				resultView.setTag(holder_view_cell);
			} else {
				holder_view_cell = (ViewHolder_View_Cells) resultView.getTag();
			}

			holder_view_cell.view_cells.setText(obj.getTitle());
            // The whole item is tagged on the text view so a click handler can get it back without
            // a position lookup.
            holder_view_cell.view_cells.setTag(obj);
			break;

		case VIEW_TYPE_SITUATION:
			if (resultView == null) {
				resultView = inflater.inflate(R.layout.list_item_situation,
						null);
				holder_view_situation = new ViewHolder_Situation();
				holder_view_situation.title = (TextView) resultView.findViewById(R.id.textTitle);
				holder_view_situation.brightness = (TextView) resultView.findViewById(R.id.txt_brightness);
				holder_view_situation.ranges = (TextView) resultView.findViewById(R.id.txt_ranges);
				holder_view_situation.repeat = (TextView) resultView.findViewById(R.id.txt_repeat);
				holder_view_situation.sound = (TextView) resultView.findViewById(R.id.txt_sound);
				holder_view_situation.timout = (TextView) resultView.findViewById(R.id.txt_timout);
				holder_view_situation.bluetooth = (ImageView) resultView.findViewById(R.id.img_bluetooth);
				holder_view_situation.wifi = (ImageView) resultView.findViewById(R.id.img_wifi);
				holder_view_situation.gps = (ImageView) resultView.findViewById(R.id.img_gps);

				resultView.setTag(holder_view_situation);
			} else {
				holder_view_situation = (ViewHolder_Situation) resultView.getTag();
			}


			// All text fields are set on every bind, since a reused row still shows the previous
			// item's values.
			holder_view_situation.title.setText(obj.getTitle());
			holder_view_situation.brightness.setText(obj.getBrightness());
			holder_view_situation.timout.setText(obj.getTimout());
			holder_view_situation.repeat.setText(obj.getRepeat());
			holder_view_situation.sound.setText(obj.getSound());
			holder_view_situation.ranges.setText(obj.getRanges());

			// Each icon is set in both branches so a reused row cannot keep the previous item's
			// state; the gps icon follows isEnabled().
			if (obj.isBluetooth_active()) {
				holder_view_situation.bluetooth.setImageResource(R.drawable.bluetooth_enabled);
			} else {
				holder_view_situation.bluetooth.setImageResource(R.drawable.bluetooth);
			}

			if (obj.isWifi_active()) {
				holder_view_situation.wifi.setImageResource(R.drawable.wifi_enabled);
			} else {
				holder_view_situation.wifi.setImageResource(R.drawable.wifi);
			}

			if (obj.isEnabled()) {
				holder_view_situation.gps.setImageResource(R.drawable.gps_enabled);
			} else {
				holder_view_situation.gps.setImageResource(R.drawable.gps);
			}

			break;


		}
		
		return resultView;
	}


	/**
	 * Cached child view for the cells row, stored on the row's tag.
	 */
	private class ViewHolder_View_Cells {
		TextView view_cells;
	}

	private class ViewHolder_Situation {
        TextView title;
        TextView brightness;
		TextView timout;
		TextView repeat;
		TextView sound;
		TextView ranges;
		ImageView bluetooth;
		ImageView wifi;
		ImageView gps;
	}


}
