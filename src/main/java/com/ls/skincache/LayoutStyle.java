/*
 * Holds layout values for a skinned element: edge positions, offsets, scales, gravity, text and
 * hint. Getters are public, but the class is final, so the protected setters are reachable only
 * from this package.
 */
package com.ls.skincache;

public final class LayoutStyle {

	private int left;
	private int top;
	private int bottom;
	private float offsetX;
	private float offsetY;
	private float scaleX;
	private float scaleY;
	private int gravity;
	private String text;
	private String hint;
	
	public final int getLeft() {
		return left;
	}
	protected final void setLeft(int value) {
		left = value;
	}
	public final float getOffsetX() {
		return offsetX;
	}
	protected final void setOffsetX(float value) {
		offsetX = value;
	}
	public final float getOffsetY() {
		return offsetY;
	}
	protected final void setOffsetY(float value) {
		offsetY = value;
	}
	public final float getScaleX() {
		return scaleX;
	}
	protected final void setScaleX(float value) {
		scaleX = value;
	}
	public final float getScaleY() {
		return scaleY;
	}
	protected final void setScaleY(float value) {
		scaleY = value;
	}
	public final int getBottom() {
		return bottom;
	}
	protected final void setBottom(int value) {
		bottom = value;
	}
	public final int getGravity() {
		return gravity;
	}
	protected final void setGravity(int value) {
		gravity = value;
	}
	/**
	 * Top can be written, but no getter exists for it.
	 */
	protected final void setTop(int value) {
		top = value;
	}
	public final String getText() {
		// A null text comes back as an empty string, so callers need no null check; getHint does
		// the same.
		return text != null ? text : "";
	}
	protected final void setText(String text) {
		this.text = text;
	}
	public final String getHint() {
		return hint != null ? hint : "";
	}
	protected final void setHint(String hint) {
		this.hint = hint;
	}
}
