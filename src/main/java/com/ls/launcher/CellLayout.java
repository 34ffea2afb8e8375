package com.ls.launcher;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

/**
 * One screen of the workspace: a grid of 4 by 4 cells, each item covering the cells of its span.
 * Taps and long presses on the items go to the launcher; in edit mode every touch is taken here,
 * so the items themselves stay still.
 */
final class CellLayout extends ViewGroup {

	static final int COUNT_X = 4;

	static final int COUNT_Y = 4;

	private final GestureDetector gestureDetector;

	CellLayout(Context context) {
		super(context);
		gestureDetector = new GestureDetector(context, new CellGestureListener(this));
	}

	/**
	 * Collects in cellInfo every vacant rectangle of cells that holds the cell (cellX, cellY).
	 * occupied is indexed [column][row]; nothing is collected when that cell is taken.
	 */
	static void findVacantCells(CellInfo cellInfo, int cellX, int cellY, int xCount, int yCount,
			boolean[][] occupied) {
		cellInfo.clearVacantCells();
		if (occupied[cellX][cellY]) {
			return;
		}
		for (int x = 0; x <= cellX; x++) {
			for (int y = 0; y <= cellY; y++) {
				for (int right = cellX; right < xCount; right++) {
					for (int bottom = cellY; bottom < yCount; bottom++) {
						if (isVacant(occupied, x, y, right, bottom)) {
							VacantCell cell = VacantCell.obtain();
							cell.x = x;
							cell.y = y;
							cell.spanX = right - x + 1;
							cell.spanY = bottom - y + 1;
							cellInfo.vacantCells.add(cell);
						}
					}
				}
			}
		}
	}

	private static boolean isVacant(boolean[][] occupied, int left, int top, int right, int bottom) {
		for (int x = left; x <= right; x++) {
			for (int y = top; y <= bottom; y++) {
				if (occupied[x][y]) {
					return false;
				}
			}
		}
		return true;
	}

	/**
	 * The cells taken by the items, except ignore, row by row: column x of row y is at
	 * y * COUNT_X + x.
	 */
	final boolean[] findOccupiedCells(View ignore) {
		boolean[] occupied = new boolean[COUNT_X * COUNT_Y];
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			if (child == ignore) {
				continue;
			}
			ItemInfo item = (ItemInfo) child.getTag();
			for (int x = item.cellX; x < item.cellX + item.spanX && x < COUNT_X; x++) {
				for (int y = item.cellY; y < item.cellY + item.spanY && y < COUNT_Y; y++) {
					occupied[y * COUNT_X + x] = true;
				}
			}
		}
		return occupied;
	}

	/**
	 * Writes into cellXY the first cell, row by row, where spanX by spanY cells are vacant, the
	 * view ignore left aside. Returns false when there is no room.
	 */
	final boolean findVacantArea(int[] cellXY, int spanX, int spanY, View ignore) {
		boolean[] occupied = findOccupiedCells(ignore);
		CellInfo cellInfo = new CellInfo();
		for (int y = 0; y < COUNT_Y; y++) {
			for (int x = 0; x < COUNT_X; x++) {
				cellInfo.cellX = x;
				cellInfo.cellY = y;
				cellInfo.markOccupied(occupied, COUNT_X, COUNT_Y);
				if (cellInfo.findVacantArea(cellXY, spanX, spanY)) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Whether the item fits at (cellX, cellY) beside the other items than ignore.
	 */
	final boolean isVacant(int cellX, int cellY, int spanX, int spanY, View ignore) {
		if (cellX < 0 || cellY < 0 || cellX + spanX > COUNT_X || cellY + spanY > COUNT_Y) {
			return false;
		}
		boolean[] occupied = findOccupiedCells(ignore);
		for (int x = cellX; x < cellX + spanX; x++) {
			for (int y = cellY; y < cellY + spanY; y++) {
				if (occupied[y * COUNT_X + x]) {
					return false;
				}
			}
		}
		return true;
	}

	final int getCellWidth() {
		return getWidth() / COUNT_X;
	}

	final int getCellHeight() {
		return getHeight() / COUNT_Y;
	}

	/**
	 * The item whose cells hold the point, or null.
	 */
	final View findItemAt(float x, float y) {
		for (int i = getChildCount() - 1; i >= 0; i--) {
			View child = getChildAt(i);
			if (x >= child.getLeft() && x < child.getRight() && y >= child.getTop() && y < child.getBottom()) {
				return child;
			}
		}
		return null;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = MeasureSpec.getSize(widthMeasureSpec);
		int height = MeasureSpec.getSize(heightMeasureSpec);
		setMeasuredDimension(width, height);
		int cellWidth = width / COUNT_X;
		int cellHeight = height / COUNT_Y;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			ItemInfo item = (ItemInfo) child.getTag();
			child.measure(MeasureSpec.makeMeasureSpec(cellWidth * item.spanX, MeasureSpec.EXACTLY),
					MeasureSpec.makeMeasureSpec(cellHeight * item.spanY, MeasureSpec.EXACTLY));
		}
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int cellWidth = getCellWidth();
		int cellHeight = getCellHeight();
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			ItemInfo item = (ItemInfo) child.getTag();
			int left = item.cellX * cellWidth;
			int top = item.cellY * cellHeight;
			child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		return ((Launcher) getContext()).isEditMode();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		gestureDetector.onTouchEvent(event);
		return true;
	}

	/**
	 * A tap on an item.
	 */
	final void onItemTapped(float x, float y) {
		View item = findItemAt(x, y);
		if (item != null) {
			Launcher.onItemClicked((Launcher) getContext(), item);
		}
	}

	/**
	 * A long press on an item starts dragging it.
	 */
	final void onItemLongPressed(float x, float y) {
		View item = findItemAt(x, y);
		if (item != null) {
			Launcher.onItemLongPressed((Launcher) getContext(), item);
		}
	}
}
