/*
 * List adapter that shows purchasable items as rows with a name and a thumbnail downloaded in the
 * background. getView fills a row and hands the thumbnail to setImageToView, which either uses a
 * soft-referenced cache keyed by URL or starts an ImageLoadingTask. When the task finishes on the
 * UI thread, addDrawable caches the result and checkLoadingQueque pushes it to every view still
 * waiting for that URL. Three maps share this state: the cache, the running tasks by URL, and each
 * view's latest requested URL. releaseAllData empties all of them and cancels loads, and setItems
 * calls it before replacing the list.
 */
package com.ls.locker.inapppurchase;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ls.locker.R;
import com.ls.locker.inapppurchase.model.PurchaseRequestHelper;
import com.ls.locker.inapppurchase.model.PurchaseVO;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

public class InappPurchaseAdapter 
	extends BaseAdapter {

	private static final String TAG = InappPurchaseAdapter.class.getName(); 
	private Context context;
	private LayoutInflater inflater;
	private List<PurchaseVO> purchaseList;
	/**
	 * Values are soft references so the system can reclaim thumbnails under memory pressure; a
	 * cleared reference counts as a cache miss.
	 */
	private Map<String, SoftReference<Drawable>> storedImages;
	private Map<String, ImageLoadingTask> runningTasks;
	/**
	 * Maps each view to the URL it was last asked to show; a recycled row overwrites its entry, so
	 * a late download for its old URL no longer reaches it.
	 */
	private Map<ImageView, String> loadingQueque;
	private OnClickListener moreSkinsButtonListener;
	
	public InappPurchaseAdapter(Context theContext) {
		this.context = theContext;
		this.inflater = (LayoutInflater) this.context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		
		this.purchaseList = new ArrayList<PurchaseVO>();
		this.storedImages = new HashMap<String, SoftReference<Drawable>>();
		this.runningTasks = new HashMap<String, InappPurchaseAdapter.ImageLoadingTask>();
		this.loadingQueque = new HashMap<ImageView, String>();
	}
	
	/**
	 * Drops all current items, cached images and pending downloads before adding the new ones;
	 * like addItems, it does not call notifyDataSetChanged, so the caller must.
	 */
	public void setItems(List<PurchaseVO> theItems) {
		this.releaseAllData();
		this.purchaseList.addAll(theItems);
	}
	
	/**
	 * Add specified items at the end of items list.
	 * @param theItems Items to be added.
	 */
	public void addItems(List<PurchaseVO> theItems) {
		this.purchaseList.addAll(theItems);
	}
	
	public void setMoreSkinsButtonListener(OnClickListener theListener) {
		this.moreSkinsButtonListener = theListener;
	}

	/**
	 * Removes item with specified position from the collection.
	 * @param thePosition Position of the item in the collection.
	 */
	public void removeItemAtPosition(int thePosition) {
		// Throws IndexOutOfBoundsException for a position outside 0..getCount()-1, and does not
		// notify observers.
		this.purchaseList.remove(thePosition);
	}
	
	/**
	 * Removes only the first item whose market id matches, then notifies observers; theId must not
	 * be null, since contentEquals would throw.
	 */
	public boolean removeItemByMarketId(String theId) {
		boolean result = false;
		for (PurchaseVO item : this.purchaseList) {
			String marketId = item.getMarketId();
			if (marketId != null && marketId.contentEquals(theId)) {
				// Breaking right after the removal keeps the for-each iterator from throwing
				// ConcurrentModificationException.
				this.purchaseList.remove(item);
				this.notifyDataSetChanged();
				result = true;
				break;
			}
		}
		
		return result;
	}
	
	@Override
	public int getCount() {
		return this.purchaseList.size();
	}

	@Override
	public PurchaseVO getItem(int position) {
		return this.purchaseList.get(position);
	}
	
	public PurchaseVO getItemByMarketId(String theId) {
		PurchaseVO result = null;
		for (PurchaseVO item : this.purchaseList) {
			String marketId = item.getMarketId();
			if (marketId != null && marketId.contentEquals(theId)) {
				result = item;
				break;
			}
		}
		
		return result;
	}

	@Override
	public long getItemId(int position) {
		// Row ids come from the item's global id, not from its position.
		return this.purchaseList.get(position).getGlobalId();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		PurchaseVO purchase = this.getItem(position);
		View result = convertView;
		
		if (result == null) {
			// A new row is inflated only when no recycled view is offered; with a null parent, the
			// layout root's own layout params are not applied.
			result = this.inflater.inflate(R.layout.purchase_list_item, null);
		}
		
		// The product name goes into the view with id price_view.
		TextView name = (TextView) result.findViewById(R.id.price_view); 
		name.setText(purchase.getProductName());
		
		ImageView tubnailView = (ImageView) result.findViewById(R.id.tubnail_view);
		this.setImageToView(tubnailView, purchase.getPreviewImageURL(), purchase.getProductName());
		
		return result;
	}

	/**
	 * The view's URL is recorded first, so even a cache hit replaces any pending request for that
	 * view. On a hit the drawable is set at once; a reference whose drawable was reclaimed is
	 * removed and the image is loaded again.
	 */
	public synchronized void setImageToView(ImageView theImage, String theImageURL, String theName) {
		this.loadingQueque.put(theImage, theImageURL);
		SoftReference<Drawable> drawRef = this.storedImages.get(theImageURL);
		
		if (drawRef != null) {
			Drawable image = drawRef.get();
			
			if (image != null) {
				theImage.setImageDrawable(image);
				return;
			}
			
			this.storedImages.remove(theImageURL);
		}
		
		this.loadDrawableAsync(theImageURL, theName);
	}
	
	public void releaseAllData() {
		this.purchaseList.clear();
		
		this.loadingQueque.clear();
		this.storedImages.clear();
		
		// cancel(true) may interrupt a running load, and a cancelled AsyncTask skips
		// onPostExecute, so no stale image reaches addDrawable.
		synchronized (this.runningTasks) {
			Set<Entry<String, ImageLoadingTask>> threads = runningTasks.entrySet();
			for (Entry<String, InappPurchaseAdapter.ImageLoadingTask> theEntry : threads) {
				theEntry.getValue().cancel(true);
			}
			this.runningTasks.clear();
		}
	}
	
	private void loadDrawableAsync(String url, String srcName) {
		synchronized (this.runningTasks) {
			ImageLoadingTask task = new ImageLoadingTask();
			task.execute(url, srcName);
			
			// The task is stored under its URL while the lock is held, so releaseAllData can find
			// and cancel it.
			this.runningTasks.put(url, task);
		}
	}
	
	/**
	 * Runs on the UI thread from onPostExecute. A null drawable from a failed load is not cached
	 * but is still passed on, which clears any view waiting for that URL.
	 */
	protected void addDrawable(Drawable theDrawable, String theURL) {
		synchronized (this.runningTasks) {
			this.runningTasks.remove(theURL);
		}
		
		if (theDrawable != null) {
			this.storedImages.put(theURL, new SoftReference<Drawable>(theDrawable));
		}
		
		this.checkLoadingQueque(theDrawable, theURL);
	}
	
	private synchronized void checkLoadingQueque(Drawable theDrawable, String theUrl) {
		Iterator<Entry<ImageView, String>> it = this.loadingQueque.entrySet().iterator();
		
		while (it.hasNext()) {
			Entry<ImageView, String> entry = it.next();
			// Entries stay in the map after being served, so each later load of the same URL
			// updates the view again, unless the view has since asked for another URL.
			if (entry.getValue().contentEquals(theUrl)) {
				entry.getKey().setImageDrawable(theDrawable);
				entry.getKey().invalidate();
			}
		}
	}
	
	private class ImageLoadingTask
		extends AsyncTask<String, Void, Drawable> {

		private String url;
		
		@Override
		protected Drawable doInBackground(String... params) {
			// The URL is kept in the task because onPostExecute receives only the drawable and
			// needs to know which cache entry to fill.
			this.url = params[0];
			Drawable result = loadDrawable(url, params[1]);
			return result;
		}

		@Override
		protected void onPostExecute(Drawable result) {
			addDrawable(result, url);
		}
		
		/**
		 * Catches Error as well as Exception, such as OutOfMemoryError, logs it and returns null
		 * instead of letting the background task fail.
		 */
		private Drawable loadDrawable(String url, String src_name) {
			Drawable drawable = null;
			try {
				drawable = PurchaseRequestHelper.getFTPDrawable(url);
			} catch (Exception e) {
				Log.e("InappPurchaseAdapter", "Exception e: " + e);
				e.printStackTrace();
			} catch (Error e) {
				Log.e("InappPurchaseAdapter", "Eror e: " + e);
				e.printStackTrace();
			}
			
			return drawable;
		}
		
	}
	
}
