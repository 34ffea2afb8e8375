/*
 * Calls SkinPurchaseActivity.initialize() again on every click of the view it is attached to.
 */
package com.ls.locker.inapppurchase;

import android.view.View;

/**
 * Click listener that calls SkinPurchaseActivity#initialize()
 */
final class ToolbarClickListener implements View.OnClickListener {

	final SkinPurchaseActivity activity;
	
	ToolbarClickListener(SkinPurchaseActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v) {
		this.activity.initialize();
	}

}
