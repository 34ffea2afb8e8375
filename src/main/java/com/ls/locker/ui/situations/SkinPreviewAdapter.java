/*
 * Feeds skin preview thumbnails to a Gallery. setSkins copies the skins and builds one SkinManager
 * per skin at the same index. getView creates or reuses an ImageView and asks that skin's loader
 * for skin_preview.png, passing a SkinPreviewCallback. viewImages records the position each
 * ImageView was last bound to, so a callback that arrives after the view was reused for another
 * position is ignored.
 */
package com.ls.locker.ui.situations;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

import com.ls.locker.skins.db.Skin;
import com.ls.skincache.SkinManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class SkinPreviewAdapter extends BaseAdapter {

    private static final String TAG = SkinPreviewAdapter.class.getName();

    private Context context;
    private List skins;
    /**
     * Parallel to skins: loaders.get(i) loads the images for skins.get(i).
     */
    private List loaders;

    /**
     * 100 density-independent pixels converted to device pixels, for example 200 at density 2.0;
     * read from the system metrics once, when the class loads.
     */
    private static final int thumbnailWidth = (int) (100f * Resources.getSystem().getDisplayMetrics().density);

    Map viewImages;

    public SkinPreviewAdapter(Context context) {
        this.context = context;
        this.skins = new ArrayList();
        this.loaders = new ArrayList();
        this.viewImages = new HashMap();
    }

    /**
     * The view's position is recorded before the load starts, so the callback checks against the
     * most recent binding of that view.
     */
    private synchronized void loadPreview(ImageView view, int position) {
        SkinManager loader = (SkinManager) loaders.get(position);
        viewImages.put(view, position);
        loader.loadImage("skin_preview.png", new SkinPreviewCallback(this, view, position));
    }

    public final Skin getSkin(int index) {
        return (Skin) skins.get(index);
    }

    public final void setSkins(List skins) {
        // Both lists are rebuilt together so their indexes stay aligned.
        this.skins.clear();
        this.loaders.clear();

        for (Iterator it = skins.iterator(); it.hasNext(); )
        {
            Skin skin = (Skin) it.next();
            this.skins.add(skin);
            loaders.add(new SkinManager(context, skin.getName(), skin.getType(), "White Frost"));
        }
    }

    public final SkinManager getLoader(int index) {
        return (SkinManager) loaders.get(index);
    }

    @Override
    public int getCount() {
        return skins.size();
    }

    @Override
    public Object getItem(int position) {
        return getSkin(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView view;

        if (convertView == null) {
            view = new ImageView(context);
            view.setLayoutParams(new Gallery.LayoutParams(thumbnailWidth, -1));
            view.setScaleType(ImageView.ScaleType.FIT_CENTER);
        } else {
            view = (ImageView) convertView;
        }

        loadPreview(view, position);

        return view;
    }
}
