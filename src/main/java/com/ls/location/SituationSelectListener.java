/*
 * Row-tap handler that returns the tapped situation to the caller. It finishes
 * ViewSituationListActivity with RESULT_OK and the row id as a long "situation_id" extra.
 */
package com.ls.location;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

final class SituationSelectListener implements AdapterView.OnItemClickListener {
    final ViewSituationListActivity activity;

    SituationSelectListener(ViewSituationListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent;

        intent = new Intent();
        // id is the value the adapter's getItemId gives for the row.
        intent.putExtra("situation_id", id);
        this.activity.setResult(Activity.RESULT_OK, intent);
        this.activity.finish();
    }
}
