/*
 * Holds one cell-list row's three text views so CellListAdapter can rebind a recycled row without
 * new lookups.
 */
package com.ls.location;

import android.widget.TextView;

final class CellListViewHolder {
    TextView nameText;
    TextView cellText;
    TextView timeText;
    final CellListAdapter adapter;

    CellListViewHolder(CellListAdapter cellListAdapter) {
        this.adapter = cellListAdapter;
    }
}
