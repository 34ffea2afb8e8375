package com.ls.lockerwidget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.SlidingDrawer;

import com.ls.locker.R;

/**
 * A drawer whose handle (the child locker_handle) slides across it. The handle's layout gravity
 * gives the direction: a handle at the left slides right, one at the right slides left and one at
 * the bottom slides up. The drawer is open while the handle sits at the far end.
 */
public class SlidingDrawerMultyDir extends FrameLayout {

	private static final int MSG_ANIMATE = 1000;

	private static final int ANIMATION_FRAME_MS = 16;

	boolean locked;

	boolean animateOnClick = true;

	private View handle;

	private SlidingDrawer.OnDrawerOpenListener openListener;

	private final DrawerMessageHandler handler = new DrawerMessageHandler(this, (byte) 0);

	private final int touchSlop;

	/**
	 * How far the handle is from its closed place, in pixels.
	 */
	private int offset;

	private int animationTarget;

	private boolean expanded;

	private boolean tracking;

	private boolean moved;

	private float touchStart;

	private int offsetAtTouch;

	public SlidingDrawerMultyDir(Context context, AttributeSet attrs) {
		super(context, attrs);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	/**
	 * Finds the handle; a click on it toggles the drawer.
	 */
	public final void initialize() {
		handle = findViewById(R.id.locker_handle);
		handle.setOnClickListener(new DrawerClickListener(this, (byte) 0));
	}

	public final void setOnDrawerOpenListener(SlidingDrawer.OnDrawerOpenListener listener) {
		openListener = listener;
	}

	private int gravity() {
		return ((FrameLayout.LayoutParams) getHandle().getLayoutParams()).gravity;
	}

	private View getHandle() {
		if (handle == null) {
			handle = findViewById(R.id.locker_handle);
		}
		return handle;
	}

	private boolean slidesUp() {
		return (gravity() & Gravity.VERTICAL_GRAVITY_MASK) == Gravity.BOTTOM;
	}

	private boolean slidesLeft() {
		return (gravity() & Gravity.HORIZONTAL_GRAVITY_MASK) == Gravity.RIGHT;
	}

	/**
	 * The distance from the closed place to the far end.
	 */
	private int range() {
		View h = getHandle();
		int range = slidesUp() ? getHeight() - h.getHeight() : getWidth() - h.getWidth();
		return Math.max(range, 0);
	}

	/**
	 * The touch coordinate along the direction of the slide, growing toward the far end.
	 */
	private float along(MotionEvent event) {
		if (slidesUp()) {
			return -event.getY();
		}
		return slidesLeft() ? -event.getX() : event.getX();
	}

	private void setOffset(int value) {
		int delta = value - offset;
		offset = value;
		if (slidesUp()) {
			getHandle().offsetTopAndBottom(-delta);
		} else if (slidesLeft()) {
			getHandle().offsetLeftAndRight(-delta);
		} else {
			getHandle().offsetLeftAndRight(delta);
		}
		invalidate();
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		// The layout puts the handle back at its closed place; the slide is applied again.
		int value = expanded ? range() : Math.min(offset, range());
		offset = 0;
		setOffset(value);
	}

	/**
	 * A touch on the handle belongs to the drawer, not to the handle itself.
	 */
	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		return event.getAction() == MotionEvent.ACTION_DOWN && !locked && isOnHandle(event);
	}

	private boolean isOnHandle(MotionEvent event) {
		View h = getHandle();
		return event.getX() >= h.getLeft() && event.getX() < h.getRight() && event.getY() >= h.getTop()
				&& event.getY() < h.getBottom();
	}

	/**
	 * The handle follows the finger. Let go at the far end, the drawer opens; let go elsewhere, it
	 * slides back; a tap clicks the handle.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			if (locked || !isOnHandle(event)) {
				return false;
			}
			handler.removeMessages(MSG_ANIMATE);
			tracking = true;
			moved = false;
			touchStart = along(event);
			offsetAtTouch = offset;
			return true;
		case MotionEvent.ACTION_MOVE:
			if (tracking) {
				float delta = along(event) - touchStart;
				if (Math.abs(delta) > touchSlop) {
					moved = true;
				}
				setOffset(Math.max(0, Math.min(range(), offsetAtTouch + (int) delta)));
			}
			return tracking;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			if (!tracking) {
				return false;
			}
			tracking = false;
			if (!moved && event.getAction() == MotionEvent.ACTION_UP) {
				getHandle().performClick();
			} else if (offset > 0 && offset >= range()) {
				open();
			} else {
				animateClose();
			}
			return true;
		default:
			return tracking;
		}
	}

	/**
	 * Moves the handle to the far end at once.
	 */
	public final void open() {
		handler.removeMessages(MSG_ANIMATE);
		expanded = true;
		setOffset(range());
		if (openListener != null) {
			openListener.onDrawerOpened();
		}
	}

	/**
	 * Moves the handle back to its closed place at once.
	 */
	public final void close() {
		handler.removeMessages(MSG_ANIMATE);
		expanded = false;
		setOffset(0);
	}

	final void toggle() {
		if (expanded) {
			close();
		} else {
			open();
		}
	}

	final void animateToggle() {
		if (expanded) {
			animateClose();
		} else {
			animationTarget = range();
			handler.sendEmptyMessage(MSG_ANIMATE);
		}
	}

	private void animateClose() {
		animationTarget = 0;
		handler.removeMessages(MSG_ANIMATE);
		handler.sendEmptyMessage(MSG_ANIMATE);
	}

	/**
	 * One frame of the slide toward the animation target: an eighth of the way at least, and the
	 * end state once it is reached.
	 */
	static void doAnimation(SlidingDrawerMultyDir drawer) {
		int step = Math.max(1, drawer.range() / 8);
		int target = drawer.animationTarget;
		if (Math.abs(target - drawer.offset) <= step) {
			if (target > 0) {
				drawer.open();
			} else {
				drawer.close();
			}
		} else {
			drawer.setOffset(drawer.offset + (target > drawer.offset ? step : -step));
			drawer.handler.sendEmptyMessageDelayed(MSG_ANIMATE, ANIMATION_FRAME_MS);
		}
	}

	public final void lock() {
		locked = true;
	}

	public final void unlock() {
		locked = false;
	}
}
