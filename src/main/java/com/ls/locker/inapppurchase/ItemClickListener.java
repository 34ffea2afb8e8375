/*
 * Forwards a tap on an adapter row to SkinPurchaseActivity.selectItem with the row's position,
 * ignoring the clicked view and the row id.
 */
package com.ls.locker.inapppurchase;

import android.view.View;
import android.widget.AdapterView;

/**
 * Simple Item click listener
 */
final class ItemClickListener implements AdapterView.OnItemClickListener {

	final SkinPurchaseActivity activity;
	
	ItemClickListener(SkinPurchaseActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		this.activity.selectItem(position);
	}
	
}
