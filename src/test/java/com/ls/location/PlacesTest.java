package com.ls.location;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.telephony.gsm.GsmCellLocation;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.ls.locker.LocationService;
import com.ls.locker.R;
import com.ls.locker.domain.celllocation.Location;
import com.ls.locker.facade.LocationFacade;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PlacesTest {

	private static void seeCell(int lac, int cid) {
		Application app = RuntimeEnvironment.getApplication();
		TelephonyManager telephony = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
		GsmCellLocation cell = new GsmCellLocation();
		cell.setLacAndCid(lac, cid);
		shadowOf(telephony).setNetworkOperator("310260");
		shadowOf(telephony).setCellLocation(cell);
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void recordPlace() {
		seeCell(1, 100);
		Robolectric.buildService(LocationService.class).create();
		Intent add = new Intent().putExtra("LOC_ID", -1L);
		AddNewLocation form = Robolectric.buildActivity(AddNewLocation.class, add).setup().get();
		((EditText) form.findViewById(R.id.editTextName)).setText("Home place");
		((CheckBox) form.findViewById(R.id.chk_record)).setChecked(true);
		form.findViewById(R.id.btn_save).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		seeCell(1, 200);
		List<Location> places = LocationFacade.getLocations();
		assertEquals(1, places.size());
		assertEquals(2, places.get(0).getCells().size());
	}
}
