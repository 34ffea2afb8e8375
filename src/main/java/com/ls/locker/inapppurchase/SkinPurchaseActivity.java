/*
 * Shows purchasable skins in a Gallery and drives buying them. onCreate registers a receiver for
 * the purchase_confirmed and purchase_canceled broadcasts and creates a BillingService for this
 * activity. It registers a BillingObserver with ResponseHandler and checks billing support. Then
 * it wires the gallery, adapter and buy button, and starts ThemesLoadCallback. selectItem records
 * a position and shows the buy button. onBuyClicked either saves a free item locally or starts a
 * billing purchase. onDestroy clears the adapter, unbinds the service, clears the observer and
 * unregisters the receiver.
 */
package com.ls.locker.inapppurchase;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.ls.devicesettings.Tutorial;
import com.ls.devicesettings.TutorialStepIds;
import com.ls.locker.R;
import com.ls.locker.inapppurchase.download.Purchase;
import com.ls.locker.inapppurchase.download.PurchaseState;
import com.ls.locker.inapppurchase.download.PurchaseStore;
import com.ls.locker.skins.db.SkinService;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class SkinPurchaseActivity extends Activity {

	static final String TAG = SkinPurchaseActivity.class.getName();

	private BillingService billingService;
	private BillingObserver purchaseObserver;
	private Handler handler;
	private Map skinItems;
	private BroadcastReceiver purchaseReceiver;
	/**
	 * -1 means nothing is selected; resetSelection restores that value.
	 */
	private int selectedPosition;

	public static void initialize() {

	}

	public SkinPurchaseActivity() {
		// The receiver is created here so that onCreate can register it.
		purchaseReceiver = new PurchaseConfirmReceiver(this);
		selectedPosition = -1;
	}

	static void showBillingNotSupported(SkinPurchaseActivity activity) {
		Toast.makeText(activity, activity.getText(R.string.billing_not_supported),
				Toast.LENGTH_SHORT).show();
	}

	/**
	 * Removes the item with this amid and always resets the selection, whether or not a match was
	 * found.
	 */
	static void onPurchaseRemoved(SkinPurchaseActivity activity, String itemId) {
		PurchaseAdapter adapter = activity.getAdapter2();
		adapter.removeItemById(itemId);
		adapter.notifyDataSetChanged();
		activity.resetSelection();
	}

	/**
	 * A null list leaves the gallery unchanged. Only skins kept by SkinService.filterAvailable are
	 * shown. The heading changes from the no-new-skins text only when at least one skin remains.
	 * setItems also drops cached thumbnails and pending downloads.
	 */
	static void onSkinsLoaded(SkinPurchaseActivity activity, List skins) {
		if (skins != null) {
			PurchaseAdapter adapter = activity.getAdapter2();
			List filteredSkins = new SkinService().filterAvailable(skins);
			if (!filteredSkins.isEmpty()) {
				((TextView) activity.findViewById(R.id.skin_name))
						.setText(R.string.select_situation_skin);
			}
			adapter.setItems(filteredSkins);
			adapter.notifyDataSetChanged();
		}
	}

	/**
	 * Issues one load request per purchase, passing the whole list each time with the notify flag
	 * false. The for loop's update clause makes the request after each element is read.
	 */
	private synchronized void requestItemDetails(List list) {
		Purchase purchase;
		for (Iterator iterator = list.iterator(); iterator.hasNext(); billingService
				.requestItemLoad(purchase.getAmid(), list, false))
			purchase = (Purchase) iterator.next();

	}

	/**
	 * Free items have an amid that starts with "free." after trimming, so " free.blue " counts as
	 * free. The amid must be non-null; onBuyClicked tests for null before calling this.
	 */
	private static boolean isFreeItem(Purchase purchase) {
		String amid = purchase.getAmid().trim();
		if (amid.startsWith("free.")) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Wraps one purchase in a new list and asks the service to load it with the notify flag true.
	 */
	private synchronized void addPurchasedItem(Purchase purchase) {
		LinkedList items = new LinkedList();
		items.add(purchase);
		billingService.requestItemLoad(purchase.getAmid(), items, true);
	}

	private Gallery getGallery() {
		return (Gallery) findViewById(R.id.skin_gallery);
	}

	/**
	 * The adapter is read back from the gallery, so this works only after onCreate has set it.
	 */
	final PurchaseAdapter getAdapter2() {
		return (PurchaseAdapter) getGallery().getAdapter();
	}

	/**
	 * Restores the no-selection state: the heading text, an empty preview, a hidden buy button and
	 * position -1.
	 */
	final void resetSelection() {
		((TextView) findViewById(R.id.skin_name))
				.setText(R.string.select_situation_skin);
		((ImageView) findViewById(R.id.selected_skin_preview))
				.setImageDrawable(null);
		findViewById(R.id.btn_buy).setVisibility(View.GONE);
		selectedPosition = -1;
	}

	/**
	 * Labels the buy button "download" for free items and "purchase" otherwise. It then loads the
	 * item's thumbnail into the large preview, reusing the adapter's cache.
	 */
	protected final void selectItem(int position) {
		selectedPosition = position;
		PurchaseAdapter adapter = getAdapter2();
		Purchase purchase = adapter.getPurchaseItem(position);
		Button button = (Button) findViewById(R.id.btn_buy);
		button.setVisibility(View.VISIBLE);
		if (isFreeItem(purchase))
			button.setText(R.string.download);
		else
			button.setText(R.string.purchase_item_text);
		adapter.loadThumbnail((ImageView) findViewById(R.id.selected_skin_preview),
				purchase.getThumbnailUrl(), purchase.getName());
	}

	/**
	 * The selection is reset only when an item with that id was actually removed.
	 */
	protected final void onItemCanceled(String s) {
		if (getAdapter2().removeItemById(s))
			resetSelection();
	}

	protected final void onBuyClicked() {

		// Reads the stored selectedPosition, so a selection must already exist.
		Purchase purchaseItem = getAdapter2().getPurchaseItem(selectedPosition);
		// Free items are stored directly, paid ones go through billing.
		if (purchaseItem.getAmid() == null || isFreeItem(purchaseItem)) {
			// The free item leaves the gallery, is saved with PurchaseStore and is requested for
			// loading; then the success toast is shown.
			PurchaseAdapter adapter = getAdapter2();
			adapter.removeItem(selectedPosition);
			adapter.notifyDataSetChanged();
			resetSelection();
			PurchaseStore.savePurchase(purchaseItem);
			addPurchasedItem(purchaseItem);
			Toast.makeText(this, getString(R.string.skin_purchased_successfully),
					Toast.LENGTH_LONG).show();
		} else {
			String amid = purchaseItem.getAmid();
			// Billing starts only when PurchaseStore reports that the item cannot already be
			// loaded; otherwise the click does nothing. The item's numeric id is passed as a
			// string.
			if (!PurchaseStore.canLoad(purchaseItem.getAmid())) {
				boolean flag = billingService.requestPurchase(amid, Long
						.toString(purchaseItem.getId()));
				// A false result from requestPurchase is reported as billing not supported.
				if (!flag) {
					Toast.makeText(this, getString(R.string.billing_not_supported),
							Toast.LENGTH_SHORT).show();

				}
			}
		}
		return;
	}

	/**
	 * Restores transactions only while the private preference db_initialized is false or absent;
	 * this method never sets it.
	 */
	protected final void restoreTransactionsIfNeeded() {
		if (!getPreferences(Activity.MODE_PRIVATE).getBoolean("db_initialized",
				false)) {
			billingService.restoreTransactions();
			Toast.makeText(this, R.string.restoring_transactions,
					Toast.LENGTH_LONG).show();
		}
	}

	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("purchase_canceled");
		intentFilter.addAction("purchase_confirmed");
		// Registered before any billing call, so broadcasts from PurchaseResponseThread arrive
		// while the activity lives; onDestroy unregisters it.
		registerReceiver(purchaseReceiver, intentFilter);
		setContentView(R.layout.view_purchase_skin);
		((TextView) findViewById(R.id.skin_name))
				.setText(R.string.no_new_skins);
		skinItems = new HashMap();
		handler = new Handler();
		purchaseObserver = new BillingObserver(this, handler);
		billingService = new BillingService();
		billingService.setContext(this);
		// Set before checkBillingSupported, so replies routed through ResponseHandler reach this
		// observer instead of being dropped.
		ResponseHandler.setObserver(purchaseObserver);
		if (!billingService.checkBillingSupported())
			Toast.makeText(this, getString(R.string.billing_not_supported),
					Toast.LENGTH_SHORT).show();
		Gallery gallery = getGallery();
		gallery.setOnItemClickListener(new ItemClickListener(this));
		// The adapter gets the application context, so its inflater is not tied to this activity.
		PurchaseAdapter adapter = new PurchaseAdapter(getApplicationContext());
		adapter.setItemClickListener(new ToolbarClickListener(this));
		gallery.setAdapter(adapter);
		findViewById(R.id.btn_buy).setOnClickListener(
				new ActionClickListener(this));
		Toast.makeText(this, getText(R.string.images_loading),
				Toast.LENGTH_LONG).show();
		((TextView) findViewById(R.id.textTitle)).setText(getString(R.string.skins));
		((TextView) findViewById(R.id.textSubTitle)).setText(getString(R.string.skin_purchase));
		(new ThemesLoadCallback(this)).execute(new Void[0]);
	}

	public boolean onCreateOptionsMenu(Menu menu) {
		// The ids 123120 (help) and 103 (reload) are matched in onOptionsItemSelected.
		menu.add(0, 123120, 0, R.string.help).setIcon(
				android.R.drawable.ic_menu_help);
		menu.add(0, 103, 1, R.string.reload).setIcon(R.drawable.ic_menu_refresh);
		return true;
	}

	protected void onDestroy() {
		// Clearing the adapter cancels pending thumbnail downloads before the service is unbound.
		getAdapter2().clear();
		billingService.unbind();
		BillingObserver billingobserver = purchaseObserver;
		ResponseHandler.clearObserver();
		unregisterReceiver(purchaseReceiver);
		super.onDestroy();
	}

	public boolean onOptionsItemSelected(MenuItem menuitem) {
		boolean flag;
		switch (menuitem.getItemId()) {
		default:
			flag = super.onOptionsItemSelected(menuitem);
			break;
		case 103: {
			// On reload, every stored purchase in the LOADED state is marked NOT_LOADED and
			// requested again; other states are skipped. For example, with three stored purchases
			// of which two are LOADED, two load requests are made, each carrying the two-item
			// list.
			List allPurchases = PurchaseStore.getAllPurchases();
			List loadedItems = new LinkedList();
			for (Iterator iterator = allPurchases.iterator(); iterator
					.hasNext();) {
				Purchase purchase = (Purchase) iterator.next();
				if (purchase.getState() != PurchaseState.LOADED)
					continue;
				loadedItems.add(purchase);
				purchase.setState(PurchaseState.NOT_LOADED);
			}
			requestItemDetails(loadedItems);

			flag = true;
			break;
		}
		case 123120: {
			Tutorial.start(this, TutorialStepIds.stepGroup13);
			flag = true;
			break;
		}

		}

		return flag;
	}
}
