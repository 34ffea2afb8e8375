/*
 * Robolectric test of the day planner that checks what it draws by rendering views into bitmaps
 * and reading pixels. workAtNoon draws one day's view and compares its top-centre pixel with
 * Work's colour. The first test opens the planner from the main screen, clears it through its
 * dialog, then adds a situation through the picker and the time step, feeding each result back
 * with receiveResult. The second test draws the A.M./P.M. header at a fixed size.
 */
package com.ls.ui.widget.planner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.View.MeasureSpec;
import android.view.ViewGroup;
import android.widget.ListView;

import com.ls.location.ViewSituationListActivity;
import com.ls.locker.FreshDatabases;
import com.ls.locker.LockerActivity;
import com.ls.locker.R;
import com.ls.locker.ui.situations.SituationManualTimeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * Native graphics mode lets Canvas drawing put real pixels into the bitmaps that both tests read.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PlannerTest {

	/**
	 * Work's colour, as seeded.
	 */
	private static final int WORK = 0xFF0066D9;

	@Before
	public void setUp() throws Exception {
		FreshDatabases.open();
	}

	/**
	 * Whether the day planner shows Work's colour (its bars are a gradient of it) at noon.
	 */
	private static boolean workAtNoon(Activity planner, int day) {
		View view = planner.findViewById(day);
		// The view must already be laid out, because Bitmap.createBitmap throws
		// IllegalArgumentException for a width or height of zero.
		Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(bitmap));
		// The sample is taken at half the width on the top row, which is the spot the helper
		// treats as noon.
		int pixel = bitmap.getPixel(view.getWidth() / 2, 0);
		// The summed channel difference must stay under 12 to allow for the gradient while
		// ignoring alpha; for example, 0xFF0368D5 differs by 3+2+4=9, so it counts as Work.
		return Math.abs(Color.red(pixel) - Color.red(WORK)) + Math.abs(Color.green(pixel) - Color.green(WORK))
				+ Math.abs(Color.blue(pixel) - Color.blue(WORK)) < 12;
	}

	/**
	 * The main screen's button opens the planner with the enabled situations' ranges per day; its
	 * clear dialog takes every situation out, and adding one goes through the situation picker
	 * and its time step.
	 */
	@Test
	public void plannerShowsClearsAndAddsSituations() {
		LockerActivity main = Robolectric.buildActivity(LockerActivity.class).setup().get();
		main.findViewById(R.id.btn_planner).performClick();
		Intent open = shadowOf(main).getNextStartedActivity();
		ViewTimeRangeActivity planner = Robolectric.buildActivity(ViewTimeRangeActivity.class, open).setup().get();
		ListView list = (ListView) planner.findViewById(R.id.list);
		// Three ranges are shown at the start; Work covers Wednesday at noon but not Sunday.
		assertEquals(3, list.getAdapter().getCount());
		assertTrue(workAtNoon(planner, R.id.wednessday_planner));
		assertFalse(workAtNoon(planner, R.id.sunday_planner));

		// Confirming the clear dialog and idling the looper must empty the list and remove Work
		// from Wednesday.
		planner.findViewById(R.id.list_bar_down).performClick();
		AlertDialog clear = ShadowAlertDialog.getLatestAlertDialog();
		clear.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(0, list.getAdapter().getCount());
		assertFalse(workAtNoon(planner, R.id.wednessday_planner));

		planner.findViewById(R.id.list_bar_add).performClick();
		// The picker is built from the planner's request intent, and choosing position 1 returns
		// its result intent to the planner for that same request.
		Intent pick = shadowOf(planner).getNextStartedActivityForResult().intent;
		ViewSituationListActivity picker = Robolectric.buildActivity(ViewSituationListActivity.class, pick).setup().get();
		ListView situations = picker.getListView();
		situations.performItemClick(null, 1, situations.getAdapter().getItemId(1));
		shadowOf(planner).receiveResult(pick, Activity.RESULT_OK, shadowOf(picker).getResultIntent());

		// The planner then asks for the time step with id 2 under "situation_id_key", and the
		// reply hands back id 2 under "situation_id".
		Intent time = shadowOf(planner).getNextStartedActivityForResult().intent;
		assertEquals(SituationManualTimeActivity.class.getName(), time.getComponent().getClassName());
		assertEquals(2L, time.getLongExtra("situation_id_key", -1));
		shadowOf(planner).receiveResult(time, Activity.RESULT_OK, new Intent().putExtra("situation_id", 2L));
		// After the reply, exactly one range is listed again and Work shows at noon on Wednesday.
		assertEquals(1, list.getAdapter().getCount());
		assertTrue(workAtNoon(planner, R.id.wednessday_planner));
	}

	/**
	 * The A.M./P.M. header draws its centre line at half the width it is measured to.
	 */
	@Test
	public void amPmHeaderSplitsAtItsMeasuredWidth() {
		ViewTimeRangeActivity planner = Robolectric.buildActivity(ViewTimeRangeActivity.class).setup().get();
		// The header is taken as the first child of the Sunday view's parent.
		View header = ((ViewGroup) planner.findViewById(R.id.sunday_planner).getParent()).getChildAt(0);
		// It is measured and laid out at exactly 200 by 40, so its centre line should fall at x =
		// 100.
		header.measure(MeasureSpec.makeMeasureSpec(200, MeasureSpec.EXACTLY),
				MeasureSpec.makeMeasureSpec(40, MeasureSpec.EXACTLY));
		header.layout(0, 0, 200, 40);
		Bitmap bitmap = Bitmap.createBitmap(200, 40, Bitmap.Config.ARGB_8888);
		header.draw(new Canvas(bitmap));
		// A drawn pixel at half width on the bottom row is non-zero, while an untouched pixel of
		// this bitmap is 0.
		assertNotEquals(0, bitmap.getPixel(100, 39));
	}
}
