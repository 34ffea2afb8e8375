/*
 * Handles clicks on items in a widget's list.
 */
package com.ls.launcher;

import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;

final class WidgetItemClickListener implements AdapterView.OnItemClickListener {
    final ShortcutHost owner;
    ComponentName component;
    int widgetId;

    WidgetItemClickListener(ShortcutHost shortcutHost, ComponentName componentName, int i) {
        owner = shortcutHost;
        component = componentName;
        widgetId = i;
    }

    @Override
    public final void onItemClick(AdapterView adapterView, View view, int i, long l) {
        try {
            Object obj = view.getTag();
            // A String tag is parsed as a URI and opened with a VIEW intent. Any other tag sends
            // an item-click broadcast to the widget's component with the position and the widget
            // id.
            if (obj != null && (obj instanceof String)) {
                String s = (String) obj;
                Intent intent1 = new Intent("android.intent.action.VIEW", Uri.parse(s));
                owner.hostView.getContext().startActivity(intent1);
            } else {
                Intent intent = new Intent("mobi.intuitit.android.hpp.ACTION_ITEM_CLICK");
                intent.setComponent(component);
                intent.putExtra("mobi.intuitit.android.hpp.EXTRA_ITEM_POS", i);
                intent.putExtra("appWidgetId", widgetId);
                owner.hostView.getContext().sendBroadcast(intent);
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }
}
