/*
 * Lets the user pick weekdays with seven checkboxes and reports the picks as Calendar day
 * constants. The set button copies the checked boxes into selectedDays and cancels the dialog; the
 * cancel button dismisses it and leaves selectedDays as it was. setSelectedDays changes only the
 * checkboxes, so getSelectedDays shows them only after the set button has been pressed.
 */
package com.ls.locker.ui.situations;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.CheckBox;

import com.ls.locker.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class DaySekectorDialog extends Dialog {

	/**
	 * The order of this array sets the order of the reported days, Monday first and Sunday last;
	 * for example, checking Sunday and Monday yields [MONDAY, SUNDAY].
	 */
	private static int[] DAYS_OF_WEEK = new int[]{Calendar.MONDAY, Calendar.TUESDAY, Calendar.WEDNESDAY, Calendar.THURSDAY, Calendar.FRIDAY, Calendar.SATURDAY, Calendar.SUNDAY};
	private static int[] CHECKBOXES_IDS = {R.id.monday, R.id.tuesday, R.id.wednesday, R.id.thursday, R.id.friday, R.id.saturday, R.id.sunday};
	private ArrayList<Integer> selectedDays;

	public DaySekectorDialog(Context context) {
		super(context, R.style.DaySelectorDialog);
		setContentView(R.layout.days_dialog);
		this.selectedDays = new ArrayList<Integer>();
		initListeners();
		setTitle(R.string.situation_repeating_dialog_title);
	}

	private void initListeners() {
		findViewById(R.id.btn_set_date).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				applySelection();
				cancel();
			}
		});
		findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
	}

	public ArrayList<Integer> getSelectedDays() {
		// A copy is returned, so changes made by the caller do not reach the stored selection.
		return new ArrayList<Integer>(this.selectedDays);
	}

	public void setSelectedDays(final List<Integer> theDaysToSelect) {
		// All boxes are cleared first, so days missing from the argument end up unchecked and null
		// clears everything; a day given twice is just checked twice.
		deselectAlldays();
		if (theDaysToSelect != null) {
			for (Integer dayId : theDaysToSelect) {
				final CheckBox checck = getCheckboxById(getBoxIdForDay(dayId.intValue()));
				checck.setChecked(true);
			}
		}
	}

	private void applySelection() {
		// Cleared before the scan so that days unchecked since the last apply are dropped.
		selectedDays.clear();
		for (int counter = 0; counter < DAYS_OF_WEEK.length; counter++) {
			final int dayOfWeek = DAYS_OF_WEEK[counter];
			if (isDaySlected(dayOfWeek)) {
				this.selectedDays.add(new Integer(dayOfWeek));
			}
		}

	}

	private boolean isDaySlected(final int theDayId) {
		return getCheckboxById(getBoxIdForDay(theDayId)).isChecked();
	}

	private void deselectAlldays() {
		for (int counter = 0; counter < CHECKBOXES_IDS.length; counter++) {
			getCheckboxById(CHECKBOXES_IDS[counter]).setChecked(false);
		}
	}

	private CheckBox getCheckboxById(final int theId) {
		return (CheckBox) findViewById(theId);
	}

	/**
	 * Monday has no case of its own: it, and any value that is not a Calendar day constant, falls
	 * through to the initial Monday box, so 0 maps to R.id.monday.
	 */
	private int getBoxIdForDay(final int theDayId) {
		int result = R.id.monday;
		switch (theDayId) {
		case Calendar.TUESDAY:
			result = R.id.tuesday;
			break;
		case Calendar.WEDNESDAY:
			result = R.id.wednesday;
			break;
		case Calendar.THURSDAY:
			result = R.id.thursday;
			break;
		case Calendar.FRIDAY:
			result = R.id.friday;
			break;
		case Calendar.SATURDAY:
			result = R.id.saturday;
			break;
		case Calendar.SUNDAY:
			result = R.id.sunday;
			break;
		default:
			break;
		}
		return result;
	}
}
