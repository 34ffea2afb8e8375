/*
 * Main settings list: rows come from the domain SettingsItem values, checkable rows store their
 * state through toggleItem, and onListItemClick dispatches on row id. The ids lead to a situation
 * picker, the situation editor, sub-screens, a bug report email, the system battery usage screen
 * or the about page. A UI class and a domain class share the name SettingsItem, so the domain one
 * is always written fully qualified.
 */
package com.ls.devicesettings;

import android.app.ListActivity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.Toast;

import com.ls.launcher.PanelList;
import com.ls.launcher.SituationsHelper;
import com.ls.locker.R;
import com.ls.locker.database.SituationRepository;
import com.ls.locker.domain.situation.Situation;
import com.ls.location.ButtonBar;
import com.ls.ui.SettingsItem;
import com.ls.ui.dialog.ListDialog;
import com.ls.util.ScreenMetrics;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class SettingsList extends ListActivity
{
	/**
	 * Copies each domain item into a UI row; the item's kind becomes the layout mode, and rows
	 * keep values() order, so list position equals index.
	 */
	private List buildItems()
	{
		final List<SettingsItem> items = new ArrayList<SettingsItem>();

		for ( final com.ls.locker.domain.devicesettings.SettingsItem item : com.ls.locker.domain.devicesettings.SettingsItem.values())
			if ( item != null )
			{
				final SettingsItem menuItem = new SettingsItem();

				menuItem.setItemId( item.getItemId());
				menuItem.setVisible( item.isEnabled() );
				menuItem.setTitle( getResources().getString(item.getTitleRes()) );
				menuItem.setSubtitle(getResources().getString(item.getSummaryRes()));
				menuItem.setLayoutMode( item.getKind() );

				items.add( menuItem);
			}

		return items;
	}

	/**
	 * index is both an index into values() and a list position; an index outside values() throws
	 * ArrayIndexOutOfBoundsException.
	 */
	protected final void toggleItem( int index, boolean newValue )
	{
		com.ls.locker.domain.devicesettings.SettingsItem.values()[index].setEnabled( this, newValue );
		SettingsItem item = (SettingsItem) getListView().getItemAtPosition( index );
		item.setVisible( newValue );
	}

	@SuppressWarnings( "unchecked" )
	@Override
	protected void onCreate( Bundle savedInstanceState ) {
		super.onCreate( savedInstanceState );

		setContentView( R.layout.view_android_settings );

		final ButtonBar bar = new ButtonBar( this );

		bar.setTitle( R.string.settings, new SettingsListClickListener (this) );

		ListView listView = getListView();

		final SettingsListAdapter adapter = new SettingsListAdapter( this, buildItems());

		adapter.setOnCheckedChangeListener( new SettingsListCheckListener(this) );

		listView.setAdapter( adapter);
	}

	@Override
	protected void onListItemClick( ListView listView, View v,
                                    int position, long id )
	{
		super.onListItemClick( listView, v, position, id );

		// Switches on the item id from getItemId, not on position; ids without a case, such as 1,
		// 4 or 7, do nothing here.
		switch ( (int) id )
		{
			case 2:
			{
				// Builds the picker rows from all stored situations, skipping null entries; each
				// row carries the situation's id and name.
				final List situations = SituationRepository.getAllSituations();
				final List items = new ArrayList<SettingsItem>();

				for ( Object raw : situations )
				{
					Situation situation = (Situation)raw;

					if ( situation != null )
						items.add( new SettingsItem( situation.getId(), situation.getName()));
				}

				SituationsHelper.getSituation(this);
				ListDialog dialog = new ListDialog( this, items );

				// Title is the localized label, a space, then the current situation's name: a
				// label "Current situation" and a name "Home" give "Current situation Home".
				dialog.setTitle( getResources().getString( R.string.current_situation ) + " " + SituationsHelper.getSituation(this).getName());
				dialog.setListener( new SettingsListItemListener(this));
				dialog.show();
				break;
			}

			case 3:
				SituationsHelper.openSituationEditor(null, this);
				break;

			case 5:
				startActivity( new Intent( this, UnlockOptions.class ) );
				break;

			case 6:
				startActivity( new Intent( this, ButtonSettingsList.class ) );
				break;

			case 8:
				startActivity( new Intent( this, PanelList.class ) );
				break;

			case 9:
				startActivity( new Intent( this, IconList.class ) );
				break;
			case 12:
				startActivity( new Intent( this, Tutorial.class ) );
				break;
			case 13:
				// Builds a send intent with a fixed recipient, a localized subject and a body
				// listing device details one per line, then shows a chooser so the user picks the
				// sending app.
				Intent intent = new Intent(android.content.Intent.ACTION_SEND);
			    intent.setType("plain/text");
			    ScreenMetrics metrics = new ScreenMetrics(this);
			    intent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[] { "support@vendor.example" });
			    intent.putExtra(android.content.Intent.EXTRA_SUBJECT, getString(R.string.bug_report_subject));
			    String release = Build.VERSION.RELEASE;
			    int sdkVersion = Build.VERSION.SDK_INT;
			    // The line labeled display density holds screen width and height as WxH: width
			    // 1080 and height 1920 give 1080x1920.
			    String displayDensity = "\nDispalay density: " + metrics.getScreenWidth() + "x"
			            + metrics.getScreenHeight();
			    intent.putExtra(android.content.Intent.EXTRA_TEXT, "OS: " + release + "\nAPI version: " + sdkVersion + displayDensity
			            + "\nDevice Manufacturer: " + Build.MANUFACTURER + "\nModel: " + Build.MODEL + "\nIndustrial design: "
			            + Build.DEVICE + "\nLanguage: " + Locale.getDefault().getDisplayLanguage());
			    startActivity(Intent.createChooser(intent, getString(R.string.send_email_chooser_title)));
				break;
			case 14:
				// resolveActivity is checked first because starting an intent that no activity
				// handles throws ActivityNotFoundException; devices without a power usage screen
				// get a toast instead.
				Intent usage = new Intent(android.content.Intent.ACTION_POWER_USAGE_SUMMARY);
				PackageManager pm = this.getPackageManager();
				ResolveInfo resolveInfo = pm.resolveActivity(usage,0);
				if (resolveInfo==null) {
					Toast.makeText(this, "Not Support!", Toast.LENGTH_LONG).show();
				}else{
					startActivity(usage);
				}
				break;
			case 15:
				startActivity( new Intent( this, AboutUs.class ) );
				break;
		}
	}
}
