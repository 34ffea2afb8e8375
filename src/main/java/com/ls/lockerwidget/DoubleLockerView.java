/*
 * Stacks a background image and two LockerView controls in one RelativeLayout and keeps them in
 * step. Selecting either locker brings it to the front and hides the other until it is deselected.
 * Color, enabled state and text visibility set on this view are passed down to both lockers. The
 * background comes from the SkinLoader, and its tint is applied from the stored color both when
 * the image arrives and when the color changes, so the order of those two events does not matter.
 */
package com.ls.lockerwidget;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ls.util.imageloading.LoadableDrawable;
import com.ls.util.imageloading.SkinLoader;

public class DoubleLockerView extends RelativeLayout {
	private LockerView leftView;
	private LockerView rightView;
	private ImageView background;
	private int color;

	public DoubleLockerView(Context context, SkinLoader theLoader) {
		super(context);
		initWidget(context, theLoader);
	}

	private void initWidget(Context theContext, SkinLoader theLoader) {
		// Children are added in this order, so the background sits below both lockers and the
		// right locker starts above the left one until bringToFront reorders them.
		initBG(theContext, theLoader);
		initLeftLocker(theContext, theLoader);
		initRightLocker(theContext, theLoader);	
	}

	private void initBG(Context theContext, SkinLoader theLoader) {
		background = new ImageView(theContext);
		RelativeLayout.LayoutParams layP = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		layP.addRule(RelativeLayout.CENTER_IN_PARENT);
		background.setLayoutParams(layP);
		background.setPadding(0, 0, 0, 0);
		addView(background);
		// The image may arrive after setColor has already run; applying the color again here tints
		// the drawable once it exists.
		theLoader.loadImage("double_locker_base_bg.9.png", new LoadableDrawable.OnImageLoadingCompleteListener() {
			
			@Override
			public void onLoadingComplete(String theImageName, Drawable theImage) {
				background.setBackgroundDrawable(theImage);	
				applycolor();
			}
		});


	}

	private void initLeftLocker(Context theContext, SkinLoader theLoader) {
		leftView = new LockerView(theContext, false, theLoader);
		addView(leftView, android.widget.RelativeLayout.LayoutParams.MATCH_PARENT,
				android.widget.RelativeLayout.LayoutParams.WRAP_CONTENT);
		leftView.setOnLockerSelectedListener(new LockerView.OnLockerSelectedListener() {

			@Override
			public void onLockerSelected(LockerView theLocker) {
				theLocker.bringToFront();
				rightView.setVisibility(INVISIBLE);
				invalidate();
			}

			@Override
			public void onLockerDeSelected(LockerView theLocker) {
				rightView.setVisibility(VISIBLE);
				invalidate();
			}
		});
	}

	private void initRightLocker(Context theContext, SkinLoader theLoader) {
		rightView = new LockerView(theContext, true, theLoader);
		addView(rightView, android.widget.RelativeLayout.LayoutParams.MATCH_PARENT,
				android.widget.RelativeLayout.LayoutParams.WRAP_CONTENT);
		rightView.setOnLockerSelectedListener(new LockerView.OnLockerSelectedListener() {

			@Override
			public void onLockerSelected(LockerView theLocker) {
				theLocker.bringToFront();
				leftView.setVisibility(INVISIBLE);
				invalidate();
			}

			@Override
			public void onLockerDeSelected(LockerView theLocker) {
				leftView.setVisibility(VISIBLE);
				invalidate();
			}
		});
	}

	/**
	 * Returning false means this container never consumes touches itself; events the lockers do
	 * not take pass back to the parent.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent theEvent) {
		return false;
		
	}

	public LockerView getLeftView() {
		return leftView;
	}

	public LockerView getRightView() {
		return rightView;
	}

	public void setColor(int theColor) {
		color = theColor;
		leftView.setWidgetColor(theColor);
		rightView.setWidgetColor(theColor);
		applycolor();
	}

	@Override
	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);
		rightView.setEnabled(enabled);
		leftView.setEnabled(enabled);
	}

	public void setTextVisible(boolean theVisible) {
		leftView.setTextVisible(theVisible);
		rightView.setTextVisible(theVisible);
	}

	/**
	 * Multiplies the stored color into the background drawable. Until the skin image has loaded
	 * there is no background yet, so nothing is tinted.
	 */
	private void applycolor() {
		Drawable background = this.background.getBackground();
		if (background != null) {
			background.setColorFilter(color, PorterDuff.Mode.MULTIPLY);
		}
	}
}
