package com.ls.locker.inapppurchase;

import android.view.View;

/**
 * View click listener that forwards clicks to
 * SkinPurchaseActivity#onBuyClicked().
 */
final class ActionClickListener implements View.OnClickListener {

	final SkinPurchaseActivity activity;

	ActionClickListener(SkinPurchaseActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v) {

		this.activity.onBuyClicked();
	}
	
}
