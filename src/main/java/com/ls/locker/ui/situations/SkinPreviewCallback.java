/*
 * Completes one preview load started by SkinPreviewAdapter.loadPreview. The drawable is set only
 * if viewImages still maps the target ImageView to this callback's position.
 */
package com.ls.locker.ui.situations;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.ls.skincache.DrawableLoadCallback;

final class SkinPreviewCallback extends DrawableLoadCallback
{
    final SkinPreviewAdapter adapter;
    private final ImageView target;
    private final int position;

    /**
     * The position captured here, at request time, is the value compared when the drawable
     * arrives.
     */
    SkinPreviewCallback(SkinPreviewAdapter skinPreviewAdapter, ImageView imageview, int index)
    {
        super();
        adapter = skinPreviewAdapter;
        target = imageview;
        position = index;
    }
    
    @Override
    public final void onDrawableLoaded(String filename, Drawable drawable)
    {
        // Only apply if the view has not been recycled for another position meanwhile
        if(((Integer)adapter.viewImages.get(target)).intValue() == position)
            target.setImageDrawable(drawable);
    }
}
