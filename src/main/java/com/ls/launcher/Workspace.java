package com.ls.launcher;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

import com.ls.lockerwidget.LockerView;

/**
 * The screens of the lock screen side by side, one shown at a time. A horizontal swipe moves to
 * the next or previous screen, unless a locker is being slid. While an item is dragged and held at
 * an edge, the drag layer moves it one screen toward the start or the end.
 */
public final class Workspace extends ViewGroup implements PageScrollListener {

	private static final int SNAP_DURATION = 300;

	private final Scroller scroller;

	private final int touchSlop;

	private int currentScreen;

	private boolean panelJump;

	private boolean scrolling;

	private float downX;

	private float lastX;

	public Workspace(Context context, AttributeSet attrs) {
		super(context, attrs);
		scroller = new Scroller(context);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	/**
	 * Builds count empty screens and shows defaultScreen (0-based). With panelJump a swipe shows
	 * the next screen at once instead of scrolling to it.
	 */
	final void setup(int count, int defaultScreen, boolean panelJump) {
		removeAllViews();
		for (int i = 0; i < Math.max(count, 1); i++) {
			addView(new CellLayout(getContext()));
		}
		this.panelJump = panelJump;
		currentScreen = Math.max(0, Math.min(defaultScreen, getChildCount() - 1));
		requestLayout();
	}

	public final int getCurrentScreen() {
		return currentScreen;
	}

	final CellLayout getScreen(int screen) {
		return (CellLayout) getChildAt(screen);
	}

	/**
	 * Places the item's view on its screen and cells; an item on a screen that is not there is
	 * left out.
	 */
	final boolean addItemView(View view, ItemInfo item) {
		if (item.screen < 0 || item.screen >= getChildCount()) {
			return false;
		}
		view.setTag(item);
		getScreen(item.screen).addView(view);
		return true;
	}

	/**
	 * Removes every item from every screen.
	 */
	final void clearItems() {
		for (int i = 0; i < getChildCount(); i++) {
			getScreen(i).removeAllViews();
		}
	}

	final void snapToScreen(int screen) {
		currentScreen = Math.max(0, Math.min(screen, getChildCount() - 1));
		int target = currentScreen * getWidth();
		if (panelJump) {
			scroller.abortAnimation();
			scrollTo(target, 0);
		} else {
			scroller.startScroll(getScrollX(), 0, target - getScrollX(), 0, SNAP_DURATION);
		}
		invalidate();
	}

	@Override
	public final void onScrollStart() {
		snapToScreen(currentScreen - 1);
	}

	@Override
	public final void onScrollEnd() {
		snapToScreen(currentScreen + 1);
	}

	@Override
	public void computeScroll() {
		if (scroller.computeScrollOffset()) {
			scrollTo(scroller.getCurrX(), 0);
			postInvalidate();
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		int childWidth = MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY);
		int childHeight = MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY);
		for (int i = 0; i < getChildCount(); i++) {
			getChildAt(i).measure(childWidth, childHeight);
		}
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int width = r - l;
		for (int i = 0; i < getChildCount(); i++) {
			getChildAt(i).layout(i * width, 0, (i + 1) * width, b - t);
		}
		if (scroller.isFinished() && !scrolling) {
			scrollTo(currentScreen * width, 0);
		}
	}

	/**
	 * A horizontal move past the touch slop becomes a swipe between screens, except while a
	 * locker's handle is held.
	 */
	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		if (LockerView.isDragging()) {
			return false;
		}
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downX = event.getX();
			lastX = downX;
			scrolling = false;
			break;
		case MotionEvent.ACTION_MOVE:
			if (Math.abs(event.getX() - downX) > touchSlop) {
				scrolling = true;
				lastX = event.getX();
			}
			break;
		default:
			scrolling = false;
			break;
		}
		return scrolling;
	}

	/**
	 * The screens follow the finger; let go, the next screen shows when the swipe went a quarter
	 * of the width, else the current one comes back.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downX = event.getX();
			lastX = downX;
			return true;
		case MotionEvent.ACTION_MOVE:
			if (!scrolling && Math.abs(event.getX() - downX) > touchSlop) {
				scrolling = true;
			}
			if (scrolling) {
				int max = (getChildCount() - 1) * getWidth();
				scrollTo(Math.max(0, Math.min(max, getScrollX() + (int) (lastX - event.getX()))), 0);
				lastX = event.getX();
			}
			return true;
		case MotionEvent.ACTION_UP:
			int screen = currentScreen;
			float swipe = downX - event.getX();
			if (scrolling && swipe > getWidth() / 4) {
				screen++;
			} else if (scrolling && swipe < -getWidth() / 4) {
				screen--;
			}
			scrolling = false;
			snapToScreen(screen);
			return true;
		case MotionEvent.ACTION_CANCEL:
			scrolling = false;
			snapToScreen(currentScreen);
			return true;
		default:
			return true;
		}
	}

	@Override
	protected Parcelable onSaveInstanceState() {
		SavedState state = new SavedState(super.onSaveInstanceState());
		state.currentScreen = currentScreen;
		return state;
	}

	@Override
	protected void onRestoreInstanceState(Parcelable state) {
		SavedState savedState = (SavedState) state;
		super.onRestoreInstanceState(savedState.getSuperState());
		currentScreen = Math.max(0, Math.min(savedState.currentScreen, getChildCount() - 1));
		requestLayout();
	}

	/**
	 * The shown screen, kept across a restart of the activity.
	 */
	public static final class SavedState extends BaseSavedState {

		public static final Parcelable.Creator<SavedState> CREATOR = new WorkspaceSavedStateCreator();

		int currentScreen;

		SavedState(Parcelable superState) {
			super(superState);
		}

		SavedState(Parcel in) {
			super(in);
			currentScreen = in.readInt();
		}

		@Override
		public void writeToParcel(Parcel out, int flags) {
			super.writeToParcel(out, flags);
			out.writeInt(currentScreen);
		}
	}
}
