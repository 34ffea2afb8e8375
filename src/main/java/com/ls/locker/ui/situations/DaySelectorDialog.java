/*
 * Lets the user tick weekdays in a dialog and keeps the ticked days as Integer Calendar day
 * constants. setSelectedDays fills the checkboxes from a list. SaveDaysClickListener reads the
 * checkboxes back into selectedDays and then cancels the dialog, while CancelDaysClickListener
 * only dismisses it. Callers read the result with getSelectedDays, which returns a new list, so
 * changing that list does not touch the dialog's state.
 */
package com.ls.locker.ui.situations;

import android.app.Dialog;
import android.content.Context;
import android.widget.CheckBox;

import com.ls.locker.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;

public final class DaySelectorDialog extends Dialog
{
    /**
     * Checkbox ids in Monday-to-Sunday order; setSelectedDays walks them to clear every box before
     * applying a new selection.
     */
    private static int[] DAY_VIEW_IDS = {
        R.id.monday, R.id.tuesday, R.id.wednesday,
        R.id.thursday, R.id.friday, R.id.saturday,
        R.id.sunday
    };

    /**
     * Same order as DAY_VIEW_IDS; SaveDaysClickListener walks this array, so saved days always
     * come out Monday first, whatever order they were ticked in.
     */
    static int[] DAY_VALUES = {
        Calendar.MONDAY, Calendar.TUESDAY, Calendar.WEDNESDAY,
        Calendar.THURSDAY, Calendar.FRIDAY, Calendar.SATURDAY,
        Calendar.SUNDAY
    };

    /**
     * Written directly by SaveDaysClickListener and by setSelectedDays; holds Integer weekday
     * values.
     */
    ArrayList selectedDays;

    public DaySelectorDialog(Context context)
    {
        super(context, R.style.DaySelectorDialog);
        setContentView(R.layout.days_dialog);
        selectedDays = new ArrayList();
        findViewById(R.id.btn_set_date).setOnClickListener(new SaveDaysClickListener(this));
        findViewById(R.id.btn_cancel).setOnClickListener(new CancelDaysClickListener(this));
        setTitle(R.string.situation_repeating_dialog_title);
    }

    CheckBox findCheckBox(int id)
    {
        return (CheckBox) findViewById(id);
    }

    static int toViewId(int day)
    {
        // Any value that is not a Calendar weekday falls to the default and maps to the Monday
        // box, so 0 gives R.id.monday.
        switch(day)
        {
        case Calendar.MONDAY:
        default:
            return R.id.monday;
        case Calendar.TUESDAY:
            return R.id.tuesday;
        case Calendar.WEDNESDAY:
            return R.id.wednesday;
        case Calendar.THURSDAY:
            return R.id.thursday;
        case Calendar.FRIDAY:
            return R.id.friday;
        case Calendar.SATURDAY:
            return R.id.saturday;
        case Calendar.SUNDAY:
            return R.id.sunday;
        }
    }

    public final ArrayList getSelectedDays()
    {
        return new ArrayList(selectedDays);
    }

    /**
     * Unchecks every day and empties the selection first, then keeps the given days as the
     * selection. A null list leaves all days unchecked. Elements must be Integer Calendar weekdays.
     */
    public final void setSelectedDays(List list)
    {
        for(int i = 0; i < DAY_VIEW_IDS.length; i++)
            findCheckBox(DAY_VIEW_IDS[i]).setChecked(false);
        selectedDays.clear();

        if(list == null)
            return;
        selectedDays.addAll(list);
        for(Iterator iterator = list.iterator(); iterator.hasNext();)
        {
            int day = ((Integer)iterator.next()).intValue();
            findCheckBox(toViewId(day)).setChecked(true);
        }

    }
}
