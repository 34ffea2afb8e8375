/*
 * Holds the file names of skin images and the keys of skin attributes as string constants;
 * SkinLoader.loadImage keys its cache by such a file name, and LoadableDrawable appends it, after
 * a "/", to the package image directory.
 */
package com.ls.util.imageloading;

/**
 * The StyledResourceNames is constants class for skined resource names*/
public class StyledResourceNames {

  /**Resource names for the wrapped NinePatch images*/
  public static final String LEFT_ENDING = "left_ending.9.png";
  /**
   * The ".9.png" suffix does not by itself make a nine-patch: createFromResourceStream builds a
   * NinePatchDrawable only when the decoded bitmap carries a valid nine-patch chunk, and a plain
   * BitmapDrawable otherwise.
   */
  public static final String LEFT_BEGINING = "left_beginning.9.png";

  public static final String RIGHT_ENDING = "right_ending.9.png";
  public static final String RIGHT_BEGINING = "right_beginning.9.png";

  /**
   * Names are relative to the package image directory, so with resource type ASSET
   * "target_bg_right.9.png" resolves to smartshift_skins/<package>/target_bg_right.9.png inside
   * the assets.
   */
  public static final String TARGET_BG_RIGHT = "target_bg_right.9.png";
  public static final String TARGET_BG_LEFT = "target_bg_left.9.png";

  public static final String FT_WIDGET_INPUT_BG = "ft_widget_input_bg.9.png";
  public static final String FT_WIDGET_MAIN_BG = "ft_widget_main_bg.9.png";

  /**
   * Each caller gets its own mutated copy made from the cached drawable's constant state, so
   * changing one copy does not alter the others.
   */
  public static final String FT_WIDGET_MAIN_BG_FAKE = "ft_widget_main_bg_fake.png";
  public static final String FT_WIDGET_ENTER_NORMAL = "ft_widget_enter_normal.png";
  public static final String FT_WIDGET_ENTER_ACTIVE = "ft_widget_enter_active.png";
  public static final String FT_WIDGET_FACEBOOK_ICON = "ft_widget_facebook_icon.png";
  public static final String FT_WIDGET_TWITTER_ICON = "ft_widget_twitter_icon.png";

  public static final String FT_WIDGET_FACEBOOK_ICON_FAKE = "ft_widget_facebook_icon_fake.png";
  public static final String FT_WIDGET_TWITTER_ICON_FAKE = "ft_widget_twitter_icon_fake.png";
  public static final String FT_WIDGET_ENTER_ACTIVE_FAKE = "ft_widget_enter_active_fake.png";

  public static final String TARGET_RIGHT = "target_right.png";
  public static final String TARGET_LEFT = "target_left.png";

  //Classical locker icons
  public static final String DIALER = "dialer.png";
  /**
   * If a file is missing, the stored content is null: waiting listeners are cleared without a
   * call, and lostContent then reports true, so the next request for that name queues a fresh
   * load.
   */
  public static final String EMAIL = "email.png";
  public static final String CAMERA = "camera.png";
  public static final String BRG_H = "brg_h.png";
  public static final String BRG_A = "brg_a.png";
  public static final String BRG_Q = "brg_q.png";
  public static final String MESSAGE = "message.png";
  public static final String WALLPAPER = "wallpaper.png";
  public static final String UNLOCKER = "unlocker.png";
  public static final String SEARCH_UNLOCK = "search_unlock.png";
  public static final String SOUND_OFF = "sound_off.png";
  public static final String SOUND_VIBRATE = "sound_vibrate.png";
  public static final String SOUND_ONN = "sound_on.png";
  public static final String CLOCK_FIRST_IMAGE = "clock_first_img.png";
  public static final String CLOCK_SECOND_IMAGE = "clock_second_img.png";
  public static final String DOUBLE_LOCKER_BG = "double_locker_base_bg.9.png";
  public static final String SKIN_PREVIEW = "skin_preview.png";
  public static final String DESIRE_LOCKER_BASE_BG = "desire_locker_base.png";
  public static final String DESIRE_LOCKER_ICON_BG = "desire_locker_icon_bg.png";
  public static final String DESIRE_LOCKER_RING_BOTTOM = "desire_locker_ring_bottom.png";
  public static final String DESIRE_LOCKER_RING_TOP = "desire_locker_ring_top.png";

  /**Attributes names*/
  public static class AttributeNames {
    /**Slider text color tag*/
    public static final String SLIDER_TEXT_COLOR = "slider_text_color";

    /**Icon text color tag*/  
    public static final String ICON_TEXT_COLOR = "icon_text_color";
    
    /**
     * Attribute values read with getIntegerFromSet that begin with '#' go through
     * Color.parseColor, so "#FF0000" gives opaque red; any other text goes through
     * Integer.parseInt.
     */
    public static final String SLIDER_OVER_TARGET = "slider_over_target";
    
    public static final String CLOCK_LAYOUT = "clock_layout";
    
    /**
     * With getBooleanFromSet a value counts as true only when it lower-cases to "true", so "TRUE"
     * gives true but "yes" or "1" give false.
     */
    public static final String SOCIAL_WIDGET_ATTS = "social_widget";

    /**The clock text attributes names*/
    public static final String CLOCK_TIME_ATTS = "time";
    public static final String CLOCK_AM_PM_ATTS = "am_pm";
    public static final String CLOCK_DATE_DAY_ATTS = "dateDay";
    public static final String CLOCK_DAY_OF_WEEK_ATTS = "dayOfWeek";
    public static final String CLOCK_DATE_MONTH = "dateMonth";
    public static final String CLOCK_DATE_YEAR = "dateYear";
    /**Allow tinting*/
    public static final String ALLOW_TINTING = "allow_tinting";
  }
}
