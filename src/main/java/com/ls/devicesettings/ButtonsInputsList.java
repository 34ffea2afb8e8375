/*
 * Lists every UnlockMethod as a row, picks a row layout from each method's id, and hands checks
 * and clicks to separate listener objects. openHomeTracker clears the saved home screen and then
 * starts the tracker activity. toggleItem stores a new enabled state through the method and
 * mirrors it on the row.
 */
package com.ls.devicesettings;

import android.app.ListActivity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import com.ls.hometracking.HomeTrackerActivity;
import com.ls.location.ButtonBar;
import com.ls.locker.R;
import com.ls.locker.domain.devicesettings.UnlockMethod;
import com.ls.ui.SettingsItem;

import java.util.ArrayList;
import java.util.List;

public class ButtonsInputsList extends ListActivity {

	private List buildItems()
	{
		final List<SettingsItem> items = new ArrayList<SettingsItem>();

		for ( UnlockMethod item : UnlockMethod.values())
			if ( item != null )
			{
				final SettingsItem menuItem = new SettingsItem();

				menuItem.setItemId( item.getId());
				menuItem.setTitle(getResources().getString(item.getTitleRes()));
				// Mode 2 is the default; ids 1 and 6 switch to mode 3, and id 7 switches to mode 0
				// and gets the reset description as its subtitle. A method with id 4, for example,
				// keeps mode 2.
				menuItem.setLayoutMode( 2 );
				menuItem.setVisible( item.isEnabled() );

				if ( item.getId() == 1 || item.getId() == 6 )
					menuItem.setLayoutMode( 3 );
				else if ( item.getId() == 7 )
					{
					menuItem.setLayoutMode( 0 );
					menuItem.setSubtitle(getResources().getString(R.string.reset_home_button_description));
					}
				items.add( menuItem);
			}

		return items;
	}

	// Called from the item click listener.
	static void openHomeTracker( ButtonsInputsList list )
	{
		// The saved home screen is cleared before the tracker activity is started.
		HomeTrackerActivity.clearSavedHomescreen( list );
		list.startActivity( new Intent( list, HomeTrackerActivity.class ) );
	}

	/**
	 * index serves both as an index into values() and as a list position, which holds only while
	 * buildItems skips no value.
	 */
	protected final void toggleItem( int index, boolean newValue )
	{
		UnlockMethod.values()[index].setEnabled( this, newValue );
		SettingsItem item = (SettingsItem) getListView().getItemAtPosition( index );
		item.setVisible( newValue );
	}

	@SuppressWarnings( "unchecked" )
	@Override
	protected void onCreate( Bundle savedInstanceState ) {
		super.onCreate( savedInstanceState );

		setContentView( R.layout.view_android_settings_buttons_inputs);

		final ButtonBar bar = new ButtonBar( this );

		bar.setTitle( R.string.settings, new ButtonsInputsClickListener(this) );

		ListView listView = getListView();

		SettingsListAdapter adapter = new SettingsListAdapter( this, buildItems());

		listView.setAdapter( adapter );
		adapter.setOnCheckedChangeListener( new ButtonsInputsCheckListener(this) );
		// Setting a listener directly on the ListView replaces the one ListActivity installs, so
		// item clicks go to this listener rather than to onListItemClick.
		listView.setOnItemClickListener( new ButtonsInputsItemClickListener(this) );
	}
}
