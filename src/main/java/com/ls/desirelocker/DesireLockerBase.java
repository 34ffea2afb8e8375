/*
 * Inflates the locker base layout into this view, takes the sliding drawer and its handle from it,
 * and requests the background, bottom ring and top ring skin images. During a drag it tracks the
 * hovered view. A new drag closes the drawer and forgets that view, while hovering remembers it
 * and opens the drawer. beginDrag then attaches the view when it is a DesireLocker.
 * HandleTouchListener uses the close, focus and host helpers below.
 */
package com.ls.desirelocker;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ls.launcher.DragHandler;
import com.ls.launcher.DragListener;
import com.ls.launcher.ShortcutInfo2;
import com.ls.launcher.ViewStateListener;
import com.ls.locker.R;
import com.ls.lockerwidget.ActionTargetListener;
import com.ls.lockerwidget.SlidingDrawerMultyDir;
import com.ls.skincache.SkinManager;

/**
 * Locker base layout holding the sliding drawer and its skinned ring images.
 */
public class DesireLockerBase extends RelativeLayout implements DragListener, DragHandler {

	private static final String TAG = DesireLockerBase.class.getName ();
	
	private View handle;
	private SlidingDrawerMultyDir drawer;
	private ActionTargetListener host;
	private SkinManager skinManager = SkinManager.getInstance();
	private View pressedView;
	
	public DesireLockerBase (Context context, AttributeSet attrs) {
		super (context, attrs);

		LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		layoutInflater.inflate(R.layout.sence_locker_base, this);
		drawer = (SlidingDrawerMultyDir) findViewById (R.id.targetView);
		handle = drawer.findViewById (R.id.locker_handle);
		// Moves the drawer above its siblings so it draws on top and receives touches first.
		drawer.bringToFront ();
		drawer.setOnTouchListener(new HandleTouchListener(this));
		
		View backgroundView = this.findViewById(R.id.bg_view);
		skinManager.loadImage("desire_locker_base.png", new BaseBackgroundCallback(this, backgroundView));
		
		ImageView contentView = (ImageView) this.findViewById(R.id.locker_content);
		skinManager.loadImage("desire_locker_ring_bottom.png", new BaseContentCallback(this, contentView));
		
		ImageView handleView = (ImageView) this.findViewById(R.id.locker_handle);
		skinManager.loadImage("desire_locker_ring_top.png", new BaseHandleCallback(this, handleView));
	}

	@Override
	public final void onDragStarted() {
		pressedView = null;
		drawer.close();
	}

	@Override
	public final void onDragHovered(View view, Object dragObject) {
		pressedView = view;
		drawer.open ();
	}

	@Override
	public final void beginDrag(ViewStateListener viewStateListener, int screen, int cellX, int cellY, int spanX, int spanY, Object dragObject) {
		
		// Only a hovered DesireLocker is attached to its host; the listener is then told this
		// view's state changed with false.
		if (pressedView != null && pressedView instanceof DesireLocker) {
			((DesireLocker)pressedView).attach();
		}
		viewStateListener.onViewStateChanged(this, false);
	}

	@Override
	public final void endDrag(ViewStateListener viewStateListener, Object dragObject) {}

	public final void setHost (ActionTargetListener target) {
		host = target;
	}

	@Override
	public final boolean isDropAccepted(Object dragObject) {
		// Drops are never accepted here, even when canAccept returns true.
		return false;
	}		
	
	@Override
	public final boolean canAccept(int x, int y, Object dragObject) {
		
		if (dragObject instanceof ShortcutInfo2 && pressedView != null) {
			// A drop fits when the hovered view's box, centered on (x, y), lies strictly between
			// the handle's left and right edges and below the drawer's top. For example, a 100 by
			// 80 view gives halves of 50 and 40. With handle 20 to 300, drawer top 100 and a point
			// (150, 200), the checks are 20 < 100, 300 > 200 and 100 < 160, so the result is true.
			int halfHeight = pressedView.getHeight() / 2, halfWidth = pressedView.getWidth() / 2;
			int handleLeft = handle.getLeft(), 
				handleRight = handle.getRight(),
				drawerTop = drawer.getTop();
			if (handleLeft < x - halfWidth && 
					handleRight > x + halfWidth &&
					drawerTop < y - halfHeight)
				return true;
		}
		return false;
	}

	@Override
	public final void cancelDrag() {}

	public final void closeDrawer() {
		drawer.close();
	}

	protected final void clearDrawerFocus() {
		drawer.clearFocus();
	}

	public final void clearHostIcon() {
		// Passing null to the host clears its current target.
		if (host != null) 
			host.addTarget(null);
	}

	protected final boolean isHandleAtTop() {
		// The handle's top is relative to its parent, so zero or less means it sits at that
		// parent's top edge.
		return handle.getTop() <= 0;
	}
}
