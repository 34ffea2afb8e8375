package com.ls.location;

import android.widget.TextView;

/**
 * Caches the single text view of a "view cells" row.
 */
final class ViewCellsViewHolder {
    TextView cellsText;
    final SituationListAdapter adapter;

    private ViewCellsViewHolder(SituationListAdapter adapter) {
        this.adapter = adapter;
    }

    /**
     * The byte argument only selects this constructor; it is not read.
     */
    ViewCellsViewHolder(SituationListAdapter adapter, byte unused) {
        this(adapter);
    }
}
