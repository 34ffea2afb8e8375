/*
 * Builds a vertical column of a skinned icon over a text label, acting as an action target that
 * carries an ActionType. Construction registers the view with ActionTargetRegistry and asks
 * SkinManager, through a callback, for the icon background image. The tint multiplies onto that
 * background and is applied only when setTintColor or setDrawable runs. attach hands the view to
 * the host set by setHost.
 */
package com.ls.desirelocker;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ls.launcher.ActionType;
import com.ls.locker.R;
import com.ls.lockerwidget.ActionTarget;
import com.ls.lockerwidget.ActionTargetListener;
import com.ls.lockerwidget.ActionTargetRegistry;
import com.ls.skincache.SkinManager;

/**
 * Locker target showing a skinned icon with a label below it.
 */
public class DesireLocker extends LinearLayout implements ActionTarget {

	/**
	 * Taken from system resources, so every instance shares it; a density of 2.0 makes iconPadding
	 * 8 px.
	 */
	private static final float density = Resources.getSystem().getDisplayMetrics().density;
	private static final int iconPadding = (int) (4 * density);

	/**
	 * Opaque white, so a multiply filter leaves the background colors unchanged until a color is
	 * set.
	 */
	private int tintColor = 0xFFFFFFFF;
	private ActionTargetListener host;
	
	private ImageView iconView;

	private TextView labelView;

	private boolean tintEnabled;

	private ActionType settings;
	
	
	public DesireLocker (Context context) {
		super(context);
		init(context);
	}
	
	public DesireLocker (Context context, AttributeSet attrs) {
		super (context, attrs);
		init (context);
	}
	
	private void init(Context c) {
		
		SkinManager sm = SkinManager.getInstance();
		// When the skin has no allow_tinting entry, tinting stays on; any value except a
		// case-insensitive "true" turns it off.
		tintEnabled = SkinManager.parseBoolean("allow_tinting", sm.getEntries(), true);
		
		setOrientation(VERTICAL);
		setGravity(Gravity.CENTER_HORIZONTAL);
		ActionTargetRegistry.register(this);
		
		ImageView i = new ImageView(c);
		i.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
		i.setPadding(iconPadding, iconPadding, iconPadding, iconPadding);
		i.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		// The callback only sets the background, so a background that arrives after the last tint
		// call stays untinted until setTintColor or setDrawable runs again.
		SkinManager.getInstance().loadImage("desire_locker_icon_bg.png", new LockerBackgroundCallback(this, i));
		iconView=i;
		
		addView(iconView);
		
		// Inflating with a null root drops the layout's root params, which is why they are set on
		// the next line.
		TextView tv = (TextView) LayoutInflater.from(c).inflate(R.layout.application, null);
		tv.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		int tvPadding = (int) (5 * c.getResources().getDisplayMetrics().density);
		// With density 1.5, tvPadding is 7, giving 8 px left and right and 7 px top and bottom.
		tv.setPadding(1+tvPadding, tvPadding, 1+tvPadding, tvPadding);
		labelView = tv;
		
		addView(labelView);
	}
	
	private void applyTint () {
		if (tintEnabled) {
			
			Drawable background = iconView.getBackground();
			if (background != null) {
				// Only the background is filtered; the image set by setDrawable keeps its own
				// colors.
				background.setColorFilter(tintColor, PorterDuff.Mode.MULTIPLY);
			}
		}
	}
	
	public final void attach () {
		if (host != null)
			host.addTarget(this);
	}
	
	public final void setTintColor (int color) {
		tintColor = color;
		applyTint();
	}
	
	@Override
	public final void setDrawable (Drawable d) {
		iconView.setImageDrawable(d);
		applyTint();
	}
	
	/**
	 * Sets the action returned by getAction().
	 * @param s
	 */
	public final void setSettings (ActionType s) {
		settings = s;
	}
	
	public final void setHost (ActionTargetListener target) {
		host = target;
	}
	
	public final void setLabel (CharSequence label) {
		labelView.setText(label);
	}
	
	@Override
	public final void clear() {}
	@Override
	public final ActionType getAction() {
		return settings;
	}

	/**
	 * GONE also removes the label's space, so the column holds just the icon.
	 */
	public final void hideLabel() {
		labelView.setVisibility(View.GONE);
	}
}
