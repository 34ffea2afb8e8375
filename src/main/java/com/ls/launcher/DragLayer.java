package com.ls.launcher;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.ls.desirelocker.DesireLockerBase;

/**
 * The root of the lock screen. While an item is dragged, a picture of it follows the finger over
 * everything else. On the lock screen a ring locker is dragged onto the ring, which runs its
 * action; in edit mode an item is dragged to other cells, and held at an edge it moves one screen
 * toward that edge.
 */
public final class DragLayer extends FrameLayout implements ViewStateListener {

	private static final int EDGE_SCROLL_DELAY = 600;

	PageScrollListener scrollListener;

	private final DragLayerUpdater updater = new DragLayerUpdater(this);

	private boolean scrollPending;

	private Workspace workspace;

	private DesireLockerBase ring;

	private boolean dragging;

	private View dragView;

	private ItemInfo dragInfo;

	private ImageView floatingView;

	public DragLayer(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	final void setup(Workspace workspace, DesireLockerBase ring) {
		this.workspace = workspace;
		this.ring = ring;
		scrollListener = workspace;
	}

	private boolean isEditMode() {
		return ((Launcher) getContext()).isEditMode();
	}

	/**
	 * Lifts the item's view: it hides, and a picture of it follows the finger until it is let go.
	 */
	final void startDrag(View view, ItemInfo info) {
		dragView = view;
		dragInfo = info;
		dragging = true;
		Bitmap picture = Bitmap.createBitmap(Math.max(view.getWidth(), 1), Math.max(view.getHeight(), 1),
				Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(picture));
		floatingView = new ImageView(getContext());
		floatingView.setImageBitmap(picture);
		addView(floatingView, new LayoutParams(picture.getWidth(), picture.getHeight()));
		int[] location = locationOf(view);
		floatingView.setTranslationX(location[0]);
		floatingView.setTranslationY(location[1]);
		view.setVisibility(View.INVISIBLE);
		if (!isEditMode()) {
			ring.onDragStarted();
			ring.onDragHovered(view, info);
		}
	}

	/**
	 * The view's place within this layer.
	 */
	private int[] locationOf(View view) {
		int[] mine = new int[2];
		int[] its = new int[2];
		getLocationInWindow(mine);
		view.getLocationInWindow(its);
		return new int[] { its[0] - mine[0], its[1] - mine[1] };
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		return dragging;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!dragging) {
			return false;
		}
		float x = event.getX();
		float y = event.getY();
		switch (event.getAction()) {
		case MotionEvent.ACTION_MOVE:
			floatingView.setTranslationX(x - floatingView.getWidth() / 2);
			floatingView.setTranslationY(y - floatingView.getHeight() / 2);
			if (isEditMode()) {
				scrollAtEdge(x);
			}
			break;
		case MotionEvent.ACTION_UP:
			if (isEditMode()) {
				dropOnCells(x, y);
			} else {
				dropOnRing(x, y);
			}
			endDrag();
			break;
		case MotionEvent.ACTION_CANCEL:
			if (!isEditMode()) {
				ring.cancelDrag();
				ring.closeDrawer();
			}
			endDrag();
			break;
		}
		return true;
	}

	/**
	 * Held in the outer tenth of the width for a while, the item moves one screen toward that
	 * side.
	 */
	private void scrollAtEdge(float x) {
		int edge = getWidth() / 10;
		if (x < edge || x > getWidth() - edge) {
			if (!scrollPending) {
				scrollPending = true;
				updater.setPendingCommand(x < edge ? 0 : 1);
				postDelayed(updater, EDGE_SCROLL_DELAY);
			}
		} else if (scrollPending) {
			removeCallbacks(updater);
			scrollPending = false;
		}
	}

	final void onScrollCommandDone() {
		scrollPending = false;
	}

	/**
	 * The ring takes a ring locker let go over it and runs the locker's action.
	 */
	private void dropOnRing(float x, float y) {
		int[] location = locationOf(ring);
		int ringX = (int) x - location[0];
		int ringY = (int) y - location[1];
		if (ring.getVisibility() == View.VISIBLE && ring.canAccept(ringX, ringY, dragInfo)) {
			ring.beginDrag(this, dragInfo.screen, dragInfo.cellX, dragInfo.cellY, dragInfo.spanX, dragInfo.spanY,
					dragInfo);
			ring.endDrag(this, dragInfo);
		} else {
			ring.cancelDrag();
		}
		ring.closeDrawer();
	}

	/**
	 * In edit mode the item moves to the cells under the finger of the shown screen, when they are
	 * free, and the new place is saved.
	 */
	private void dropOnCells(float x, float y) {
		int screen = workspace.getCurrentScreen();
		CellLayout target = workspace.getScreen(screen);
		int[] location = locationOf(target);
		int cellWidth = Math.max(target.getCellWidth(), 1);
		int cellHeight = Math.max(target.getCellHeight(), 1);
		int cellX = Math.round((x - location[0]) / cellWidth - dragInfo.spanX / 2f);
		int cellY = Math.round((y - location[1]) / cellHeight - dragInfo.spanY / 2f);
		cellX = Math.max(0, Math.min(cellX, CellLayout.COUNT_X - dragInfo.spanX));
		cellY = Math.max(0, Math.min(cellY, CellLayout.COUNT_Y - dragInfo.spanY));
		if (target.isVacant(cellX, cellY, dragInfo.spanX, dragInfo.spanY, dragView)) {
			if (dragView.getParent() != target) {
				((ViewGroup) dragView.getParent()).removeView(dragView);
				target.addView(dragView);
			}
			FavoritesModel.moveItemInDatabase(getContext(), dragInfo, screen, cellX, cellY);
			target.requestLayout();
		}
	}

	/**
	 * A drop target reports that it is done with the drag.
	 */
	@Override
	public final void onViewStateChanged(View view, boolean enabled) {
		if (!enabled) {
			endDrag();
		}
	}

	private void endDrag() {
		if (dragging) {
			dragging = false;
			removeView(floatingView);
			dragView.setVisibility(View.VISIBLE);
			removeCallbacks(updater);
			scrollPending = false;
		}
	}
}
