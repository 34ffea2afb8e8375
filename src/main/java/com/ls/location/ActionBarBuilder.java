/*
 * Fills a bar that lives in an Activity's own layout: it sets the title text and its click
 * handler, and inflates buttons into a main bar and two sub-bars, each wired to the caller's
 * listener. Every method looks up its target view by id on each call, so the activity's content
 * view must already be set and must hold that id. Buttons are appended in call order, so the order
 * of add calls is the left-to-right order on screen.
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

public class ActionBarBuilder{

	/**
	 * Held for the builder's lifetime; all view lookups and inflation go through it.
	 */
	private Activity activity;

	public ActionBarBuilder(Activity theActivity) {
		this.activity = theActivity;
	}

	public void setTitle(int theTitleResId, View.OnClickListener theOnClickListener) {
		TextView title = (TextView) activity.findViewById(R.id.textTitle);
		title.setText(theTitleResId);

		title.setOnClickListener(theOnClickListener);
	}

    public void addButton(int theLayoutId, View.OnClickListener theOnClickListener) {
		LinearLayout actionBar = (LinearLayout) activity
				.findViewById(R.id.locker_button_bar);

		LayoutInflater inflater = activity.getLayoutInflater();

		// Inflating with the bar as parent but attachToRoot false gives the views the bar's layout
		// params while they are added explicitly below, separator first, so each button gets a
		// separator before it.
		ImageView seperator = (ImageView) inflater.inflate(
				R.layout.btn_seperator, actionBar, false);
		ImageButton button = (ImageButton) inflater.inflate(theLayoutId,
				actionBar, false);
		button.setOnClickListener(theOnClickListener);

		actionBar.addView(seperator);
		actionBar.addView(button);

	}

    public void addTxtButton(int theLayoutId, View.OnClickListener theOnClickListener) {
        LinearLayout actionBar = (LinearLayout) activity
                .findViewById(R.id.locker_button_bar);

        LayoutInflater inflater = activity.getLayoutInflater();

        ImageView seperator = (ImageView) inflater.inflate(
                R.layout.btn_seperator, actionBar, false);
        // Same steps as addButton, but the layout's root must be a TextView rather than an
        // ImageButton, or the cast fails.
        TextView button = (TextView) inflater.inflate(theLayoutId,
                actionBar, false);
        button.setOnClickListener(theOnClickListener);

        actionBar.addView(seperator);
        actionBar.addView(button);

    }



    public void addButtonToSubBar(int theLayoutId, View.OnClickListener theOnClickListener) {
		LinearLayout actionBar = (LinearLayout) activity
				.findViewById(R.id.locker_sub_button_bar);

		LayoutInflater inflater = activity.getLayoutInflater();

		// Sub-bar buttons get no separator.
		ImageButton button = (ImageButton) inflater.inflate(theLayoutId,
				actionBar, false);
		button.setOnClickListener(theOnClickListener);
		actionBar.addView(button);


	}

    public void addButtonToLeftSubBar(int theLayoutId, Drawable drawable, View.OnClickListener theOnClickListener) {
        LinearLayout actionBar = (LinearLayout) activity
                .findViewById(R.id.locker_sub_button_bar_left);

        LayoutInflater inflater = activity.getLayoutInflater();

        ImageButton button = (ImageButton) inflater.inflate(theLayoutId,
                actionBar, false);
        // The passed drawable replaces any image the layout set; CENTER_INSIDE scales it down to
        // fit without cropping.
        button.setImageDrawable(drawable);
        button.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        button.setOnClickListener(theOnClickListener);
        actionBar.addView(button);
    }

	public static void returnToHome(Activity activity) {
		// Uses the application context and adds no flags, so the calling activity stays on the
		// back stack.
		Intent intent = new Intent(activity.getApplicationContext(),
				LockerActivity.class);
		activity.startActivity(intent);
	}
}
