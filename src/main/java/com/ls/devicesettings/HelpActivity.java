/*
 * Lists the tutorial topic titles as rows; when a row is clicked, the item click listener calls
 * openTutorial, which starts the Tutorial activity with an int array extra under the key "step".
 */
package com.ls.devicesettings;

import android.app.ListActivity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.AdapterView;
import android.widget.ListView;

import com.ls.location.ButtonBar;
import com.ls.locker.R;
import com.ls.ui.SettingsItem;

import java.util.ArrayList;
import java.util.List;

public class HelpActivity extends ListActivity
{
	/**
	 * Built as a field initializer, so it exists before onCreate runs and holds a reference to
	 * this activity.
	 */
	private AdapterView.OnItemClickListener itemClickListener = new HelpItemClickListener(this);
	
	private List buildItems()
	{
		List<SettingsItem> items = new ArrayList<SettingsItem>();

		// Ids count up only for non-null titles, so titles A, null and B give A id 0 and B id 1,
		// even though B is third in the topic array.
		int id = 0;
		for ( String topic : Tutorial.getTopicTitles(this))
			if ( topic != null )
				{
				final SettingsItem item = new SettingsItem();
				item.setItemId(id++);
				item.setTitle( topic);
				item.setLayoutMode( 0 );
				items.add( item );
				}

		return items;
	}

	// Called from the item click listener; opens the tutorial at the given steps.
	static void openTutorial( HelpActivity activity, int[] steps )
	{
		Intent intent = new Intent( activity, Tutorial.class );
		// The whole array goes under the key "step", so the receiving activity has to read it back
		// as an int array.
		intent.putExtra( "step", steps );
		activity.startActivity( intent );
	}

	@Override
	protected void onCreate( Bundle savedInstanceState ) {
		super.onCreate( savedInstanceState );

		setContentView( R.layout.view_help );

		final ButtonBar bar = new ButtonBar( this );
		bar.setTitle( R.string.help, new HelpClickListener (this));

		ListView listView = getListView();
		listView.setAdapter( new SettingsListAdapter( this, buildItems()) );
		listView.setOnItemClickListener( itemClickListener );
	}
}
