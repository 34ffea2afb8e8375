/*
 * Fills the title bar and button rows of an activity whose layout holds the title text and the
 * button containers looked up here. Each add method inflates a view, attaches its click listener
 * and appends it to its container, so buttons appear in the order the calls are made. startLocker
 * is a shared shortcut to the locker screen.
 */
package com.ls.location;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ls.locker.LockerActivity;
import com.ls.locker.R;

public final class ButtonBar
{
    private Activity activity;

    public ButtonBar(Activity activity)
    {
        this.activity = activity;
    }


    public static void startLocker(Activity activity)
    {
        Intent intent = new Intent(activity.getApplicationContext(), LockerActivity.class);
        activity.startActivity(intent);
    }


    public final void setTitle(int id, View.OnClickListener listener)
    {
        // Assumes the activity's content view contains R.id.textTitle; if it does not,
        // findViewById returns null and setText throws.
        TextView textView = (TextView) activity.findViewById(R.id.textTitle);

        textView.setText(id);

        textView.setOnClickListener(listener);
    }

    public final void addLeftButton(Drawable drawable, View.OnClickListener listener)
    {
        LinearLayout layout = (LinearLayout) activity.findViewById(R.id.locker_sub_button_bar_left);

        // Inflating with attachToRoot false takes layout parameters from the container but leaves
        // the adding to addView below.
        ImageButton imageButton = (ImageButton) activity.getLayoutInflater().inflate(R.layout.btn_color_view, layout, false);
        imageButton.setImageDrawable(drawable);
        imageButton.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        imageButton.setOnClickListener(listener);

        layout.addView(imageButton);
    }

    public final void addRelatedButton(View.OnClickListener listener)
    {
        LinearLayout layout = (LinearLayout) activity.findViewById(R.id.locker_button_bar);
        LayoutInflater inflater = activity.getLayoutInflater();

        // The separator is added before the button, so every button added here, the first
        // included, is preceded by one divider.
        ImageView imageView = (ImageView) inflater.inflate(R.layout.btn_seperator, layout, false);


        TextView textView = (TextView) inflater.inflate(R.layout.btn_related, layout, false);
        textView.setOnClickListener(listener);

        layout.addView(imageView);
        layout.addView(textView);
    }

    public final void addButton(int resourceId, View.OnClickListener listener)
    {
        LinearLayout layout = (LinearLayout) activity.findViewById(R.id.locker_button_bar);
        LayoutInflater inflater = activity.getLayoutInflater();

        ImageView imageView = (ImageView) inflater.inflate(R.layout.btn_seperator, layout, false);
        // resourceId must name a layout whose root is an ImageButton, or the cast fails.
        ImageButton imageButton = (ImageButton) inflater.inflate(resourceId, layout, false);

        imageButton.setOnClickListener(listener);

        layout.addView(imageView);
        layout.addView(imageButton);
    }
}
