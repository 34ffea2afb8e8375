/*
 * Describes one grid cell, also used as context menu info: its view, position, span, previous
 * position and a list of vacant areas. markOccupied either resets the previous-position fields and
 * empties the vacant list when the cell has a negative position, or rebuilds the occupancy grid
 * and has CellLayout fill the list. findVacantArea then picks a target using the cell's own span
 * and that list. Clearing returns the pooled VacantCell objects.
 */
package com.ls.launcher;

import android.graphics.Rect;
import android.view.ContextMenu;
import android.view.View;

import java.lang.reflect.Array;
import java.util.ArrayList;

// Referenced classes of package com.ls.launcher:
//            VacantCell, CellLayout

final class CellInfo implements android.view.ContextMenu.ContextMenuInfo {
    View view;
    int cellX;
    int cellY;
    int spanX;
    int spanY;
    int prevX;
    int prevY;

    int prevSpanX;
    int prevSpanY;
    boolean occupied;
    int touchOffset;
    final ArrayList vacantCells;
    final Rect tmpRect;

    CellInfo() {
        // Preallocates room for 100 entries before the list has to grow.
        vacantCells = new ArrayList(100);
        tmpRect = new Rect();
    }

    final void clearVacantCells() {
        ArrayList cells = vacantCells;
        int i = cells.size();
        // Each VacantCell is returned to the shared pool before the list is emptied, so
        // VacantCell.obtain can hand it out again.
        for (int j = 0; j < i; j++)
            ((VacantCell) cells.get(j)).recycle();

        cells.clear();
    }

    final void markOccupied(boolean occupied[], int x, int y) {
        // A negative cellX or cellY marks no cell: the previous fields are set to
        // Integer.MIN_VALUE and the vacant list is emptied.
        if (cellX < 0 || cellY < 0) {
            prevY = 0x80000000;
            prevX = 0x80000000;
            prevSpanY = 0x80000000;
            prevSpanX = 0x80000000;
            clearVacantCells();
        } else {
            // Unpacks the row-major flat array into grid[column][row], reading index i*x+k for
            // column k and row i. For example, with x=4, column 1 of row 2 reads occupied[9]. The
            // occupied array must hold at least x*y entries.
            boolean grid[][] = (boolean[][]) Array.newInstance(Boolean.TYPE, new int[] {
                    x, y
                });
            for (int i = 0; i < y; i++) {
                for (int k = 0; k < x; k++)
                    grid[k][i] = occupied[i * x + k];

            }
            CellLayout.findVacantCells(this, cellX, cellY, x, y, grid);
        }
    }

    final boolean findVacantArea(int[] cellXY, int spanX, int spanY) {
        return findVacantAreaWithClear(cellXY, spanX, spanY, true);
    }

    final boolean findVacantAreaWithClear(int[] cellXY, int spanX, int spanY, boolean clear) {
        boolean validVacantRegion = true;
        ArrayList cells = vacantCells;
        int i = cells.size();
        boolean foundValidVacantRegion;

        // The cell's own position is the first candidate, used when its own span is at least the
        // requested span.
        if (this.spanX >= spanX && this.spanY >= spanY) {
            cellXY[0] = cellX;
            cellXY[1] = cellY;
            foundValidVacantRegion = true;
        } else {
            foundValidVacantRegion = false;
        }
        // The first vacant area of exactly the requested size replaces that candidate.
        for (int j = 0; j < i; j++) {
            VacantCell vacantCell = (VacantCell) cells.get(j);
            if (vacantCell.spanX == spanX && vacantCell.spanY == spanY) {
                cellXY[0] = vacantCell.x;
                cellXY[1] = vacantCell.y;
                foundValidVacantRegion = true;
                break;
            }
        }
        // take the first vacant cell that is at least as large as requested
        int j;
        // This loop overwrites cellXY with the first area that is large enough, which in list
        // order comes at or before any exact match. For example, for a 1x1 request with the list
        // [2x2 at (0,0), 1x1 at (3,1)], the result is (0,0) and the method returns true.
        for (j = 0; j < i; j++) {
            VacantCell vacantCell = (VacantCell) cells.get(j);
            if (vacantCell.spanX < spanX || vacantCell.spanY < spanY) {
                continue;
            }
            cellXY[0] = vacantCell.x;
            cellXY[1] = vacantCell.y;
            break;
        }
        // no large enough vacant cell: fall back to the earlier matches
        if (j >= i) {
            // An exact match would also have ended this loop, so here the result depends only on
            // whether the cell's own span fits.
            validVacantRegion = foundValidVacantRegion;
        }
        // findVacantArea always clears. Passing false keeps the list for further queries.
        if (clear)
            clearVacantCells();
        return validVacantRegion;
    }

    @Override
    public final String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("Cell[view=");
        if (view == null)
            stringBuilder.append("null");
        else
            stringBuilder.append(view.getClass());
        stringBuilder.append(", x=");
        stringBuilder.append(cellX);
        stringBuilder.append(", y=");
        stringBuilder.append(cellY);
        stringBuilder.append("]");
        return stringBuilder.toString();
    }
}
