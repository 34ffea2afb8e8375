/*
 * Caches the six text views and three icons of one situation row for SituationListAdapter, which
 * stores one holder in each row's tag.
 */
package com.ls.location;

import android.widget.ImageView;
import android.widget.TextView;

final class SituationViewHolder {
    TextView titleText, brightnessText, rangesText, repeatText, soundText, timeoutText;
    ImageView bluetoothIcon, wifiIcon, gpsIcon;
    final SituationListAdapter adapter;

    private SituationViewHolder(SituationListAdapter adapter) {
        this.adapter = adapter;
    }

    SituationViewHolder(SituationListAdapter adapter, byte unused) {
        this(adapter);
    }
}
