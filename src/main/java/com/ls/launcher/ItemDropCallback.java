/*
 * Callback that receives the dropped view, a state listener, the dropped object and an integer.
 */
package com.ls.launcher;

import android.view.View;

public interface ItemDropCallback {
    public void onItemDropped(View view, ViewStateListener viewStateListener, Object obj, int i);
}
