/*
 * Rebuilds TimeRangeVO objects from a Parcel through its Parcel constructor. newArray supplies
 * typed arrays of the requested size.
 */
package com.ls.locker.domain.situationhandling;

import android.os.Parcel;
import android.os.Parcelable;

final class TimeRangeVOCreator implements Parcelable.Creator {
    @Override
    public final Object
    createFromParcel(Parcel parcel) {
        return new TimeRangeVO(parcel, (byte) 0);
    }

    @Override
    public final Object[] newArray(int i) {
        return new TimeRangeVO[i];
    }
};
