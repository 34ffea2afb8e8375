package com.ls.util;

import android.content.Context;

/**
 * Class for screen data retrieval.
 * 
 */
public final class ScreenMetrics {

    /**
     * {@link Context} instance.
     */
    private Context context;

    /**
     * Default constructor.
     * 
     * @param ctx {@link Context} instance.
     */
    public ScreenMetrics(final Context ctx) {
        this.context = ctx;
    }

    /**
     * @return String instance with screen width represented as number.
     */
    public final String getScreenWidth() {
        // Pixel width as a decimal string, for example "1080". It is read fresh from the resources
        // on each call, not cached.
        return context.getResources().getDisplayMetrics().widthPixels + "";
    }

    /**
     * @return String instance with screen height represented as number.
     */
    public final String getScreenHeight() {
        // Pixel height as a decimal string. Like the width, it is read on every call.
        return context.getResources().getDisplayMetrics().heightPixels + "";
    }

}
