/*
 * Parcelable creator that rebuilds Workspace saved state from a parcel and allocates arrays of it,
 * as Android parceling requires.
 */
package com.ls.launcher;

import android.os.Parcel;
import android.os.Parcelable;

final class WorkspaceSavedStateCreator implements Parcelable.Creator<Workspace.SavedState> {
    @Override
    public final Workspace.SavedState createFromParcel(Parcel parcel) {
        return new Workspace.SavedState(parcel);
    }

    @Override
    public final Workspace.SavedState[] newArray(int size) {
        return new Workspace.SavedState[size];
    }
}
