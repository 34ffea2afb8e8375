/*
 * Robolectric tests that walk the help screens. Each step builds the next activity from the intent
 * its predecessor started, and a tutorial's place is read from the "n/m" text of txt_possition.
 * The "step" int array extra picks the topics a tutorial pages through.
 */
package com.ls.devicesettings;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.ls.locker.LockerActivity;
import com.ls.locker.R;
import com.ls.ui.dialog.ListDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class HelpTest {

	/**
	 * The help button lists the 49 topics; a topic opens the tutorial at its steps, and a topic with
	 * no steps at itself.
	 */
	@Test
	public void helpTopicOpensTutorialSteps() {
		LockerActivity main = Robolectric.buildActivity(LockerActivity.class).setup().get();
		main.findViewById(R.id.btn_help).performClick();
		// HelpActivity is built from the intent that the help button started.
		HelpActivity help = Robolectric.buildActivity(HelpActivity.class, shadowOf(main).getNextStartedActivity())
				.setup().get();
		assertEquals(49, help.getListView().getCount());

		// Topic 14 carries steps 2, 6 and 8, so its tutorial counts three pages.
		shadowOf(help.getListView()).performItemClick(14);
		Intent steps = shadowOf(help).getNextStartedActivity();
		assertArrayEquals(new int[] { 2, 6, 8 }, steps.getIntArrayExtra("step"));
		Tutorial tutorial = Robolectric.buildActivity(Tutorial.class, steps).setup().get();
		assertEquals("1/3", position(tutorial));
		tutorial.findViewById(R.id.next_button).performClick();
		assertEquals("2/3", position(tutorial));

		shadowOf(help.getListView()).performItemClick(0);
		tutorial = Robolectric.buildActivity(Tutorial.class, shadowOf(help).getNextStartedActivity()).setup().get();
		assertEquals("1/1", position(tutorial));
	}

	/** Without steps the tutorial pages through all topics and stops at the first one. */
	@Test
	public void tutorialBrowsesAllTopics() {
		// Built with no intent extras, so there is no step array.
		Tutorial tutorial = Robolectric.buildActivity(Tutorial.class).setup().get();
		assertEquals("1/49", position(tutorial));
		tutorial.findViewById(R.id.prior_button).performClick();
		assertEquals("1/49", position(tutorial));
		tutorial.findViewById(R.id.next_button).performClick();
		assertEquals("2/49", position(tutorial));
	}

	/** A screen's tutorial offers its topic's related topics; picking one shows that topic alone. */
	@Test
	public void relatedTopicReplacesSteps() {
		Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
		// Tutorial.start is launched from a plain screen with the situations list steps, and the
		// test builds the intent it started.
		Tutorial.start(screen, TutorialStepIds.situationsListSteps);
		Intent started = shadowOf(screen).getNextStartedActivity();
		Tutorial tutorial = Robolectric.buildActivity(Tutorial.class, started).setup().get();
		// btnAdd opens a ListDialog of the related topics, which ShadowDialog records as the
		// latest dialog.
		tutorial.findViewById(R.id.btnAdd).performClick();

		ListDialog related = (ListDialog) ShadowDialog.getLatestDialog();
		ListView topics = (ListView) related.findViewById(R.id.listDialogView);
		assertEquals(3, topics.getCount());
		shadowOf(topics).performItemClick(1);
		// The pick rewrites the step array on the running tutorial's intent to the single topic 6.
		assertArrayEquals(new int[] { 6 }, tutorial.getIntent().getIntArrayExtra("step"));
		assertEquals("1/1", position(tutorial));
		// With a single topic, the flipers view is gone.
		assertEquals(View.GONE, tutorial.findViewById(R.id.flipers).getVisibility());
	}

	private static String position(Activity tutorial) {
		return ((TextView) tutorial.findViewById(R.id.txt_possition)).getText().toString();
	}
}
