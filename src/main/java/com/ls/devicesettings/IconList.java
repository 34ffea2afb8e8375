/*
 * Lists LauncherLabelOption values as rows whose checked state comes from each option's enabled
 * flag, and hands check changes to a check listener. showRestartDialog shows a yes/no dialog whose
 * buttons use the two listener fields.
 */
package com.ls.devicesettings;

import android.app.AlertDialog;
import android.app.ListActivity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.ls.location.ButtonBar;
import com.ls.locker.R;
import com.ls.locker.domain.devicesettings.LauncherLabelOption;
import com.ls.ui.SettingsItem;

import java.util.ArrayList;
import java.util.List;

public class IconList extends ListActivity
{
	/**
	 * Rows follow LauncherLabelOption.values() order; each row's layout mode is the option's
	 * persistable value.
	 */
	private List buildItems()
	{
		final List<SettingsItem> items = new ArrayList<SettingsItem>();

		for ( LauncherLabelOption item : LauncherLabelOption.values())
			if ( item != null )
			{
				final SettingsItem menuItem = new SettingsItem();

				menuItem.setItemId( item.getId());
				menuItem.setVisible( item.isEnabled() );
				menuItem.setTitle( getResources().getString(item.getTitleRes()) );
				menuItem.setSubtitle(getResources().getString(item.getDescRes()));
				menuItem.setLayoutMode( item.getPersistable());
				
				items.add( menuItem );
			}

		return items;
	}

	/**
	 * Both listeners are created once per activity instance, before onCreate runs, and each dialog
	 * from showRestartDialog reuses them.
	 */
	DialogInterface.OnClickListener positiveListener = new IconListPositiveListener(this);

	DialogInterface.OnClickListener negativeListener = new IconListNegativeListener(this);

	// Called from the check listener; asks whether the launcher should be restarted.
	static void showRestartDialog( IconList list )
	{
		// Title, message and button labels are fixed strings rather than resources, so they stay
		// the same in every locale.
		new AlertDialog.Builder( list ).setTitle( "Confirm" ).setMessage( "Restart Launcher?" )
				.setPositiveButton( "Yes", list.positiveListener ).setNegativeButton( "No", list.negativeListener ).show();
	}

	@SuppressWarnings( "unchecked" )
	@Override
	protected void onCreate( Bundle savedInstanceState ) {
		super.onCreate( savedInstanceState );

		setContentView( R.layout.view_icons);

		((TextView) findViewById( R.id.textSubTitle )).setText( R.string.settings_icon_titles);

		final ButtonBar bar = new ButtonBar( this );
		bar.setTitle( R.string.settings,new IconListNoopClickListener(this) );

		final ListView listView = getListView();
		final SettingsListAdapter adapter = new SettingsListAdapter( this, buildItems());

		adapter.setOnCheckedChangeListener( new IconListCheckListener(this));

		listView.setAdapter( adapter );
	}

	/**
	 * Only calls super, so a click on a row has no effect beyond the adapter's own handling.
	 */
	@Override
	protected void onListItemClick( ListView l, View v, int position, long id ) {
		super.onListItemClick( l, v, position, id );
	}
}
