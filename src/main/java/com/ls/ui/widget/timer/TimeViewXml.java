/*
 * Clock view styled entirely from the skin held by SkinManager: its layout, two optional images,
 * text styles, and a prefix and suffix for each field. While attached, a Timer runs a
 * TickTimerTask every second, which posts UpdateTimeRunnable to the view so that updateTime
 * formats one moment into six text fields. Detaching cancels both the task and the Timer.
 */
package com.ls.ui.widget.timer;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ls.locker.R;
import com.ls.skincache.LayoutStyle;
import com.ls.skincache.SkinManager;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Design must be fully defined by current skin
 */
public class TimeViewXml extends LinearLayout {
	/**
	 * English names, so weekday, month and am/pm text ignore the device language.
	 */
	private static Locale locale = Locale.ENGLISH;
	
	/**
	 * hh is the 12-hour hour, 01 to 12, so midnight shows as 12:00.
	 */
	private static SimpleDateFormat timeFormat = new SimpleDateFormat("hh:mm", locale);
	private static SimpleDateFormat dayFormat = new SimpleDateFormat("EEEE", locale);
	private static SimpleDateFormat amPmFormat = new SimpleDateFormat("aa", locale);
	private static SimpleDateFormat dateDayFormat = new SimpleDateFormat("dd", locale);
	private static SimpleDateFormat monthFormat = new SimpleDateFormat("MMMM", locale);
	private static SimpleDateFormat yearFormat = new SimpleDateFormat("yyyy", locale);
	
	/**
	 * Static, so every instance shares and overwrites these last formatted texts.
	 */
	private static String timeText = "";
	private static String dayText = "";
	private static String amPmText = "";
	private static String dateDayText = "";
	private static String monthText = "";
	private static String yearText = "";
	
	/**
	 * Prefixes come from each skin style's text and suffixes from its hint, read once in
	 * initViews.
	 */
	private String timePrefix;
	private String dayPrefix;
	private String amPmPrefix;
	private String dateDayPrefix;
	private String monthPrefix;
	private String yearPrefix;
	
	private String timeSuffix;
	private String daySuffix;
	private String amPmSuffix;
	private String dateDaySuffix;
	private String monthSuffix;
	private String yearSuffix;
	

	private Timer timer;
	private TimerTask tickTask;
	private Runnable updateRunnable;
	private SkinManager settings; 

	public TimeViewXml(Context context) {
		super(context);
		initViews(context);
	}

	public TimeViewXml(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews(context);
	}

	private void initViews(Context context) {
		settings = SkinManager.getInstance();
		LayoutInflater inflater = LayoutInflater.from(context);

		// The skin may name its layout; without an entry the default layout name is used.
		String layoutName = (String) settings.getEntries().get("clock_layout");
		if (layoutName == null)
			layoutName = "time_view_default_center";
		
		// getIdentifier resolves the name among this package's layouts and returns 0 when none
		// matches, which inflate then rejects.
		int layoutId = getResources().getIdentifier(
				layoutName,
				"layout", context.getApplicationContext().getPackageName());

		// Inflating into this view makes the findViewById calls below search the skin's layout.
		inflater.inflate(layoutId, this);
		
		
		// The timer is created on attach. Ticks are only scheduled while the view is attached.
		updateRunnable = new UpdateTimeRunnable(this);

		ImageView firstImageView = (ImageView) findViewById(R.id.first_img);
		if (firstImageView != null) {
			settings.loadImage("clock_first_img.png", new FirstImageCallback(
					this, firstImageView));
		}

		ImageView secondImageView = (ImageView) findViewById(R.id.second_img);
		if (secondImageView != null) {
			settings.loadImage("clock_second_img.png",
					new SecondImageCallback(this, secondImageView));
		}
		
		Typeface typeFace = settings.getTypeface();
		// Each of the six keys needs a LayoutStyle in the overrides, since each style is read
		// without a null check even when its text view is absent.
		Map overrides = settings.getOverrides();
		
		LayoutStyle style = (LayoutStyle) overrides.get("time");
		TextView txtTime = (TextView) findViewById(R.id.txt_time);
		styleText(txtTime, style, typeFace );
		timePrefix = style.getText();
		timeSuffix = style.getHint();
		
		style = (LayoutStyle) overrides.get("dayOfWeek");
		TextView txtDay = (TextView) findViewById(R.id.txt_day);
		styleText(txtDay, style, typeFace);
		dayPrefix = style.getText();
		daySuffix = style.getHint();
		
		style = (LayoutStyle) overrides.get("am_pm");
		TextView txtAmPm = (TextView) findViewById(R.id.txt_am_pm);
		styleText(txtAmPm, style, typeFace);
		amPmPrefix = style.getText();
		amPmSuffix = style.getHint();
		
		style = (LayoutStyle) overrides.get("dateDay");
		TextView txtDateDay = (TextView) findViewById(R.id.txt_date_day);
		styleText(txtDateDay, style, typeFace);
		dateDayPrefix = style.getText();
		dateDaySuffix = style.getHint();
		
		style = (LayoutStyle) overrides.get("dateMonth");
		TextView txtDateMonth = (TextView) findViewById(R.id.txt_date_month);
		styleText(txtDateMonth, style, typeFace);
		monthPrefix = style.getText();
		monthSuffix = style.getHint();
		
		style = (LayoutStyle) overrides.get("dateYear");
		TextView txtYearDay = (TextView) findViewById(R.id.txt_date_year);
		styleText(txtYearDay, style, typeFace);
		yearPrefix = style.getText();
		yearSuffix = style.getHint();
		
		
	}
	
	/**
	 * LayoutStyle fields are reused for text: offsetX is the size and left the color. offsetY,
	 * scaleX and scaleY are the shadow radius, dx and dy, bottom is the shadow color and gravity
	 * the typeface style. A view missing from the layout is skipped.
	 */
	private static void styleText(TextView view, LayoutStyle style, Typeface typeFace) {
		if(view != null) {
			view.setTextSize(style.getOffsetX());
			view.setTextColor(style.getLeft());
			
			view.setShadowLayer(style.getOffsetY(), style.getScaleX(), 
					style.getScaleY(), style.getBottom());
			
			view.setTypeface(typeFace, style.getGravity());
		}
	}

	/**
	 * Called from the Timer thread; post hands updateRunnable to the UI thread, where views may be
	 * changed.
	 */
	protected final void postUpdate() {		
		post(updateRunnable);
	}
	
	/**
	 * For example, at 14:05 on a Monday with empty prefixes and suffixes, this gives "02:05",
	 * "monday" and "pm". A text view missing from the layout is skipped.
	 */
	public final void updateTime() {
		// One Date feeds all six fields, so they cannot straddle a minute or day change.
		Date now = new Date();		
		// Update time
		timeText = String.format("%s%s%s", timePrefix, timeFormat.format(now), timeSuffix);
		// Name fields are lowercased; a null prefix or suffix would show as the text null, since
		// %s prints null that way.
		dayText = String.format("%s%s%s", dayPrefix, dayFormat.format(now).toLowerCase(), daySuffix);
		amPmText = String.format("%s%s%s", amPmPrefix, amPmFormat.format(now).toLowerCase(), amPmSuffix);
		dateDayText = String.format("%s%s%s", dateDayPrefix, dateDayFormat.format(now).toLowerCase(), dateDaySuffix);
		monthText = String.format("%s%s%s", monthPrefix, monthFormat.format(now).toLowerCase(), monthSuffix);
		yearText = String.format("%s%s%s", yearPrefix, yearFormat.format(now).toLowerCase(), yearSuffix);
		
		setTextIfPresent(R.id.txt_time, timeText);
		setTextIfPresent(R.id.txt_day, dayText);
		setTextIfPresent(R.id.txt_am_pm, amPmText);
		setTextIfPresent(R.id.txt_date_day, dateDayText);
		setTextIfPresent(R.id.txt_date_month, monthText);
		setTextIfPresent(R.id.txt_date_year, yearText);
		
		invalidate();
	}
	
	private void setTextIfPresent(int id, String text) {
		TextView view = (TextView) findViewById(id);
		if (view != null)
			view.setText(text);
	}
	
	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// A TimerTask can be scheduled only once, so each attach makes a new one; a Timer
		// cancelled on detach is null here and is replaced.
		tickTask = new TickTimerTask(this);
		if (timer == null)
			timer = new Timer();
		// First run after 1 ms, then every 1000 ms; with minute precision most runs rewrite the
		// same time.
		timer.scheduleAtFixedRate(tickTask, 1, 1000);
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// The task and the Timer are cancelled. A later attach creates a new Timer.
		if (tickTask != null) {
			tickTask.cancel();
			tickTask = null;
		}
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
	}
}
