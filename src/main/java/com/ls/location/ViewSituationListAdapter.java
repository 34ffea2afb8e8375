/*
 * Shows every Displayable item as a situation row with six text fields and bluetooth, wifi and gps
 * icons, using one view type for all rows. getView inflates a row once and caches its child views
 * in a holder on the view's tag. On every call it then rebinds all fields from the item at that
 * position. setData swaps the held list.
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

public class ViewSituationListAdapter extends BaseAdapter {

	List<Displayable> list;


	Context context;

	/**
	 * The context is used only to get the LayoutInflater in getView.
	 */
	public ViewSituationListAdapter(List<Displayable> theValues,
									Context thecontext) {
		super();
		this.list = theValues;
		this.context = thecontext;

	}

	public void setData(List<Displayable> list) {
		this.list = list;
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
		return obj.getId();
	}

	public View getView(int thePosition, View theConvertView, ViewGroup parent) {
		View resultView = theConvertView;
		ViewHolder holder;

		if (resultView == null) {
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// Passing parent with attachToRoot false applies the parent's layout params and leaves
			// adding the row to the ListView.
			resultView = inflater.inflate(R.layout.list_item_situation,
					parent, false);

			holder = new ViewHolder();

			holder.title = (TextView) resultView.findViewById(R.id.textTitle);
			holder.brightness = (TextView) resultView
					.findViewById(R.id.txt_brightness);
			holder.ranges = (TextView) resultView.findViewById(R.id.txt_ranges);
			holder.repeat = (TextView) resultView.findViewById(R.id.txt_repeat);
			holder.sound = (TextView) resultView.findViewById(R.id.txt_sound);
			holder.timout = (TextView) resultView.findViewById(R.id.txt_timout);
			holder.bluetooth = (ImageView) resultView.findViewById(R.id.img_bluetooth);
			holder.wifi = (ImageView) resultView.findViewById(R.id.img_wifi);
			holder.gps = (ImageView) resultView.findViewById(R.id.img_gps);

			resultView.setTag(holder);
		} else {

			holder = (ViewHolder) resultView.getTag();
		}

		// Both the new and the reused path reach this point with a ready holder, so binding
		// happens once for both.
		Displayable obj = (Displayable) getItem(thePosition);
		holder.title.setText(obj.getTitle());
		holder.brightness.setText(obj.getBrightness());
		holder.timout.setText(obj.getTimout());
		holder.repeat.setText(obj.getRepeat());
		holder.sound.setText(obj.getSound());
		holder.ranges.setText(obj.getRanges());

		// recycled rows must be reset, otherwise they keep the previous item's icons
		if (obj.isBluetooth_active()) {
			holder.bluetooth.setImageResource(R.drawable.bluetooth_enabled);
		} else {
			holder.bluetooth.setImageResource(R.drawable.bluetooth);
		}

		if (obj.isWifi_active()) {
			holder.wifi.setImageResource(R.drawable.wifi_enabled);
		} else {
			holder.wifi.setImageResource(R.drawable.wifi);
		}

        // The gps icon follows isEnabled().
        if (obj.isEnabled()) {
			holder.gps.setImageResource(R.drawable.gps_enabled);
		} else {
			holder.gps.setImageResource(R.drawable.gps);
		}

		return resultView;
	}

	/**
	 * Filled once at inflation and reused on every later bind of the same row.
	 */
	private class ViewHolder {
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
