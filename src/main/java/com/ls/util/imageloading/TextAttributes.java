package com.ls.util.imageloading;

/**
 * The TextAttributes class is the container class for the text drawing
 * attributes*/
public class TextAttributes {
  
  /**The text size*/
  private float textSize;
  
  /**Shadow dx*/
  private float shadowDx;
  
  /**Shadow dy*/
  private float shadowDy;
  
  /**Shadow color*/
  private int shadowColor;
  
  /**The shadow radius*/
  private float shadowRadius;
  
  /**The text color*/
  private int color;

  /**The secondary color*/
  private int secondaryColor;
  
  /**The text prefix*/
  private String prefix;
  
  /**The text postfix*/
  private String suffix;
  
  /**The text style*/
  private int textStyle;
  
  /**Default prefix*/
  private final static String DEFAULT_PREFIX = "";
  
  /**Default suffix*/
  private final static String DEFAULT_SUFFIX = "";
  
  /**Returns text color*/
  public int getColor() { return color; }
  
  /**Sets text color*/
  protected void setColor(int c) { color = c; }
  
  /**Returns secondary color*/
  public int getSecondaryColor() { return secondaryColor; }
  
  /**Sets secondary color*/
  protected void setSecondaryColor(int c) { secondaryColor = c; }
  
  /**Returns text size*/
  public float getTextSize() { return textSize; }
  
  /**Sets text size*/
  protected void setTextSize(float ts) { textSize = ts; }
  
  /**Returns shadowRadius*/
  public float getShadowRadius() { return shadowRadius; }
  
  /**Sets shadowRadius*/
  protected void setShadowRadius(float sr) { shadowRadius = sr; }
  
  /**Returns shadowDx*/
  public float getShadowDx() { return shadowDx; }
  
  /**Sets shadowDx*/
  protected void setShadowDx(float sr) { shadowDx = sr; }
  
  /**Returns shadowDy*/
  public float getShadowDy() { return shadowDy; }
  
  /**Sets shadowDy*/
  protected void setShadowDy(float sr) { shadowDy = sr; }
  
  /**Returns shadowColor*/
  public int getShadowColor() { return shadowColor; }
  
  /**Sets shadowColor*/
  protected void setShadowColor(int sr) { shadowColor = sr; }
  
  /**Get the text prefix*/
  public String getPrefix() { return prefix != null ? prefix : DEFAULT_PREFIX; }
  
  /**Sets the text prefix*/
  protected void setPrefix(String pref) { prefix = pref; }
  
  /**Returns the sufix*/
  public String getSuffix() { return suffix != null ? suffix : DEFAULT_SUFFIX; }
  
  /**Sets the sufix*/
  protected void setSuffix(String sufix) { suffix = sufix; }
  
  /**Returns the textStyle*/
  public int getTextStyle() { return textStyle; }
  
  /**Sets the textStyle*/
  protected void setTextStyle(int style) { textStyle = style; }
}
