/*
 * Backs a gallery of Purchase items, inflating one view per entry and filling its image
 * asynchronously. loadThumbnail records which ImageView wants which URL and serves drawables
 * cached through SoftReference. On a cache miss it starts a ThumbnailTask, which is tracked in
 * pendingTasks. When the task finishes, onThumbnailLoaded caches the result, and updateViews
 * pushes it to every view still mapped to that URL. clear cancels pending tasks and empties every
 * map, and setItems calls it before filling the list.
 */
package com.ls.locker.inapppurchase;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ls.locker.R;
import com.ls.locker.inapppurchase.download.Purchase;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

public class PurchaseAdapter extends BaseAdapter {

	private static final String TAG = PurchaseAdapter.class.getName();
	public PurchaseAdapter(Context context) {
		this.context = context;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		items = new ArrayList();
		thumbnailCache = new HashMap();
		pendingTasks = new HashMap();
		viewThumbnails = new HashMap();
	}

	/**
	 * Only views whose current URL matches s are updated, so a recycled view remapped to another
	 * URL keeps its newer image.
	 */
	private synchronized void updateViews(Drawable drawable, String s) {
		Iterator iterator = viewThumbnails.entrySet().iterator();
		while (iterator.hasNext()) {
			Entry entry = (Entry) iterator.next();
			if (((String) entry.getValue()).contentEquals(s)) {
				((ImageView) entry.getKey()).setImageDrawable(drawable);
				((ImageView) entry.getKey()).invalidate();
			}
		}
	}

	public final void clear() {
		items.clear();
		viewThumbnails.clear();
		thumbnailCache.clear();
		synchronized (pendingTasks) {
			// The loop body is empty: the update clause cancels each pending task, allowing
			// interruption, while iterating.
			for (Iterator iterator = pendingTasks.entrySet().iterator(); iterator
					.hasNext(); ((ThumbnailTask) ((Entry) iterator.next())
					.getValue()).cancel(true))
				;
			pendingTasks.clear();
		}
	}

	public final void removeItem(int i) {
		items.remove(i);
	}

	/**
	 * Called from ThumbnailTask.onPostExecute. A null drawable from a failed download is not
	 * cached, so a later request downloads the image again. Views are still updated with null,
	 * which clears their image.
	 */
	protected final void onThumbnailLoaded(Drawable drawable, String s) {
		synchronized (pendingTasks) {
			pendingTasks.remove(s);
			if (drawable != null)
				thumbnailCache.put(s, new SoftReference(drawable));
		}
		updateViews(drawable, s);
	}

	public final void setItemClickListener(
			android.view.View.OnClickListener onclicklistener) {
		itemClickListener = onclicklistener;
	}

	public final synchronized void loadThumbnail(ImageView imageview, String url,
			String name) {
		SoftReference softreference = null;
		// The mapping is written first, so an earlier download for a different URL that finishes
		// later cannot overwrite this view.
		viewThumbnails.put(imageview, url);
		softreference = (SoftReference) thumbnailCache.get(url);
		Drawable drawable = null;
		if (softreference != null) {
			drawable = (Drawable) softreference.get();

			// A cleared SoftReference means the drawable was reclaimed, so the stale entry is
			// dropped and the download path below runs.
			if (drawable == null)
				thumbnailCache.remove(url);
			else {
				imageview.setImageDrawable(drawable);
				return;
			}
		}
		synchronized (pendingTasks) {
			// Every cache miss starts a new task with the url and name. A task already pending for
			// the same URL is replaced in pendingTasks by this one.
			ThumbnailTask thumbnailtask = new ThumbnailTask(this, (byte) 0);
			thumbnailtask.execute(new String[] { url, name });
			pendingTasks.put(url, thumbnailtask);
		}

	}

	public final void setItems(List list) {
		clear();
		items.addAll(list);
	}

	/**
	 * Removes the first item whose amid equals s, notifies the adapter's observers and returns
	 * true. It returns false when no item matches or every amid is null. It breaks right after
	 * removing, so the iterator is not used after the list changes.
	 */
	public final boolean removeItemById(String s) {
		boolean flag;
		Iterator iterator;
		flag = false;
		iterator = items.iterator();
		do {
			if (!iterator.hasNext()) {
				break;
			}
			Purchase purchase = (Purchase) iterator.next();
			String amid = purchase.getAmid();
			if (amid == null || !amid.contentEquals(s))
				continue;
			items.remove(purchase);
			notifyDataSetChanged();
			flag = true;
			break;

		} while (true);

		return flag;
	}

	public final Purchase getPurchaseItem(int i) {
		return (Purchase) items.get(i);
	}

	public int getCount() {
		return items.size();
	}

	public Object getItem(int i) {
		return getPurchaseItem(i);
	}

	/**
	 * The adapter item id is the Purchase's own id.
	 */
	public long getItemId(int i) {

		return ((Purchase) items.get(i)).getId();
	}

	public View getView(int i, View view, ViewGroup viewgroup) {
		Purchase purchase = getPurchaseItem(i);
		if (view == null) {

			// The item view is inflated without a parent. A recycled view is reused, and only its
			// text and thumbnail are refreshed; price_view shows the item's name.
			view = inflater.inflate(R.layout.purchase_list_item, null);
		}
		((TextView) view.findViewById(R.id.price_view))
				.setText(purchase.getName());
		loadThumbnail((ImageView) view.findViewById(R.id.tubnail_view),
				purchase.getThumbnailUrl(), purchase.getName());
		return view;

	}

	private Context context;
	private LayoutInflater inflater;
	private Map thumbnailCache;
	private List items;
	private Map pendingTasks;
	private Map viewThumbnails;
	private android.view.View.OnClickListener itemClickListener;

}
