/*
 * Holds one list-style setting: an id, title and description resources and a set of int values,
 * with the texts looked up through the given context's resources.
 */
package com.ls.locker.domain.devicesettings;

import android.content.Context;

public final class ListOption {

    private int id;

    private int titleRes;

    private int descRes;

    private int[] values;

    public ListOption(int id, int titleRes, int descRes, int values[]) {
        this.id = id;
        this.titleRes = titleRes;
        this.descRes = descRes;
        // The array is kept by reference and getValues returns that same array.
        this.values = values;
    }

    public final int getId() {
        return id;
    }

    public final String getTitle(Context context) {
        return context.getResources().getString(titleRes);
    }

    public final String getDescription(Context context) {
        return context.getResources().getString(descRes);
    }

    public final int[] getValues() {
        return values;
    }
}
