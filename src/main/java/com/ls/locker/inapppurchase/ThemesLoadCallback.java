package com.ls.locker.inapppurchase;

import java.util.List;

import com.ls.locker.inapppurchase.download.Purchase;
import com.ls.locker.inapppurchase.download.ThemesLoadTask;

/**
 * ThemesLoadTask that hands the loaded purchases to the activity
 */
final class ThemesLoadCallback extends ThemesLoadTask {

	final SkinPurchaseActivity activity;
	
	ThemesLoadCallback(SkinPurchaseActivity activity) {
		this.activity = activity;
	}
	
    /**
     * Delivers the loaded list to the activity
     */
    @Override
    @SuppressWarnings("unchecked")
	protected final void onPostExecute(Object result) {
    	List<Purchase> purchases = (List<Purchase>) result;
    	SkinPurchaseActivity.onSkinsLoaded(this.activity, purchases);
    }
    
}
