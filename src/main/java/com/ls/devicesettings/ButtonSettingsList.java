/*
 * Lists every ButtonAction value as a settings row whose checked state comes from that action's
 * enabled flag. toggleItem writes a new state through the action and mirrors it on the displayed
 * row, and onListItemClick opens HomeBlockerList for the row with id 3.
 */
package com.ls.devicesettings;

import android.app.ListActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.ls.location.ButtonBar;
import com.ls.locker.R;
import com.ls.locker.domain.devicesettings.ButtonAction;
import com.ls.ui.SettingsItem;

import java.util.ArrayList;
import java.util.List;

public class ButtonSettingsList extends ListActivity
{
	/**
	 * Rows are added in ButtonAction.values() order, so a row's list position equals its value's
	 * index as long as the null check skips nothing; toggleItem depends on that match.
	 */
	private List buildItems()
	{
		final List<SettingsItem> items = new ArrayList<SettingsItem>();

		for ( ButtonAction item : ButtonAction.values() )
			{
			if ( item!= null )
				{
				final SettingsItem menuItem = new SettingsItem();
				menuItem.setItemId( item.getId());
				menuItem.setVisible( item.isEnabled() );
				menuItem.setTitle( getResources().getString(item.getTitleRes()) );
				menuItem.setSubtitle(getResources().getString(item.getDescRes()));
				// The action's persistable value is passed on unchanged as the row's layout mode.
				menuItem.setLayoutMode( item.getPersistable());
				items.add( menuItem);
				}
			}

		return items;
	}
	
	/**
	 * index is used both as an index into values() and as a list position; an index outside
	 * values() throws ArrayIndexOutOfBoundsException. Updating the row object keeps the shown
	 * state in step with the stored one.
	 */
	protected final void toggleItem( int index, boolean newValue )
	{
		ButtonAction.values()[index].setEnabled( this, newValue );
		SettingsItem item = (SettingsItem) getListView().getItemAtPosition( index );
		item.setVisible( newValue );
	}
	
	@SuppressWarnings( "unchecked" )
	@Override
	protected void onCreate( Bundle savedInstanceState ) {
		super.onCreate( savedInstanceState );

		setContentView( R.layout.view_button_settings);

		((TextView) findViewById( R.id.textSubTitle )).setText(R.string.settings_button_settings );

		final ButtonBar bar = new ButtonBar( this );
		bar.setTitle( R.string.settings, new ButtonSettingsClickListener(this) );

		ListView listView = getListView();

		final SettingsListAdapter adapter = new SettingsListAdapter( this, buildItems());
		adapter.setOnCheckedChangeListener( new ButtonSettingsCheckListener(this) );

		listView.setAdapter( adapter);
	}

	@Override
	protected void onListItemClick( ListView listView, View v, int position, long id )
	{
		super.onListItemClick( listView, v, position, id );

		// Dispatches on the row id set from getId() in buildItems, not on position; only id 3
		// starts anything, and all other rows do nothing here.
		switch ( (int) id )
		{
			case 3:
				startActivity(new Intent(this, HomeBlockerList.class));
				break;
		}
	}
}
