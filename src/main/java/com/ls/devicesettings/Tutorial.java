/*
 * Activity that shows help topics one at a time as HTML in a WebView, with prior and next buttons
 * and an "n/total" counter. Topics live in a fixed map from id to ListOption, and each option
 * gives a title, a description and an array of related topic ids. Started through start(), it
 * walks the topic ids in the "step" array and offers a related-topics dialog. Started with no
 * extras, it walks every topic description in id order. currentPosition is shared with the button
 * listeners in this package, which change it and redraw the page.
 */
package com.ls.devicesettings;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ls.location.ButtonBar;
import com.ls.locker.R;
import com.ls.locker.domain.devicesettings.ListOption;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class Tutorial extends Activity {

	// topic id -> topic; ids run from 1 to the number of topics
	static final Map<Integer, ListOption> topics;
	
	static {
		Map<Integer, ListOption> map = new HashMap<Integer, ListOption>();
		
		// The last argument is an array of other topic ids; an empty array gives the topic no
		// related entries, which hides the related button in showStep.
		map.put(1, new ListOption(1,R.string.topic_smartshift_overview,R.string.description_smartshift_overview, new int[0]));
		map.put(2, new ListOption(2,R.string.topic_key_concepts_situation,R.string.description_key_concepts_situation, new int[0]));
		map.put(3, new ListOption(3,R.string.topic_triggers_summary,R.string.description_triggers_summary, new int[0]));
		map.put(4, new ListOption(4,R.string.topic_skins_summary,R.string.description_skins_summary, new int[0]));
		map.put(5, new ListOption(5,R.string.topic_help_summary,R.string.description_help_summary, new int[0]));
		map.put(6, new ListOption(6,R.string.topic_situations_profile_summary,R.string.description_situations_profile_summary, new int[0]));
		map.put(7, new ListOption(7,R.string.topic_unlockers_widgets,R.string.description_unlockers_widgets, new int[0]));
		map.put(8, new ListOption(8,R.string.topic_situations_phone_settings_introduction,R.string.description_situations_phone_settings_introduction, new int[0]));
		map.put(9, new ListOption(9,R.string.topic_personalization_settings,R.string.description_personalization_settings, new int[0]));
		map.put(10, new ListOption(10,R.string.topic_triggers_overview,R.string.description_triggers_overview, new int[0]));
		map.put(11, new ListOption(11,R.string.topic_triggers_planner_overview,R.string.description_triggers_planner_overview, new int[0]));
		map.put(12, new ListOption(12,R.string.topic_triggers_places_overview,R.string.description_triggers_places_overview, new int[0]));
		map.put(13, new ListOption(13,R.string.topic_triggers_event_overview,R.string.description_triggers_event_overview, new int[0]));
		map.put(14, new ListOption(14,R.string.topic_page_specific_help_overview,R.string.description_page_specific_help_overview, new int[0]));
		// Every id listed in a related array is itself a key of this map, for example 2, 6 and 8
		// here; TutorialRelatedClickListener skips any id that is not.
		map.put(15, new ListOption(15,R.string.topic_all_situations_page,R.string.description_all_situations_page,new int[] { 2, 6, 8 }));
		map.put(16, new ListOption(16,R.string.topic_dashboard_page,R.string.description_dashboard_page,new int[] { 4, 6, 10, 20, 23, 29, 33 }));
		map.put(17, new ListOption(17,R.string.topic_edit_mode_overview,R.string.description_edit_mode_overview,new int[] { 7, 18, 19, 41, 42, 43 }));
		map.put(18, new ListOption(18,R.string.topic_smartshift_widgets,R.string.description_smartshift_widgets,new int[] { 4, 7, 9, 33 }));
		map.put(19, new ListOption(19,R.string.topic_panels,R.string.description_panels,new int[] { 17 }));
		map.put(20, new ListOption(20,R.string.topic_events_main_page_overview,R.string.description_events_main_page_overview,new int[] { 3, 10, 13, 21 }));
		map.put(21, new ListOption(21,R.string.topic_view_event_page_overview,R.string.description_view_event_page_overview,new int[] { 3, 10, 13, 20 }));
		map.put(22, new ListOption(22,R.string.topic_all_cell_towers_page_overview,R.string.description_all_cell_towers_page_overview, new int[] { 3, 10, 12, 23, 25, 26 }));
		map.put(23, new ListOption(23,R.string.topic_places_introduction,R.string.description_places_introduction, new int[] { 3, 10, 12, 22, 24, 25, 26 }));
		map.put(24, new ListOption(24,R.string.topic_cell_towers,R.string.description_cell_towers, new int[] { 23, 25, 26 }));
		map.put(25, new ListOption(25,R.string.topic_cell_towers_and_your_location,R.string.description_cell_towers_and_your_location, new int[] { 24, 26 }));
		map.put(26, new ListOption(26,R.string.topic_tagged_locations_page_overview,R.string.description_tagged_locations_page_overview, new int[] { 12, 22, 23, 24, 30 }));
		map.put(27, new ListOption(27,R.string.topic_start_end_time_page_overview,R.string.description_start_end_time_page_overview, new int[] { 32 }));
		map.put(28, new ListOption(28,R.string.topic_planner_time_range_screen,R.string.description_planner_time_range_screen, new int[] { 32 }));
		map.put(29, new ListOption(29,R.string.topic_planner_overview,R.string.description_planner_overview, new int[] { 3, 11, 30, 31, 32 }));
		map.put(30, new ListOption(30,R.string.topic_places_override_button,R.string.description_places_override_button,new int[] { 23, 29 }));
		map.put(31, new ListOption(31,R.string.topic_planner_adding_clearing_situations,R.string.description_planner_adding_clearing_situations, new int[0]));
		map.put(32, new ListOption(32,R.string.topic_planner_overlapping_times,R.string.description_planner_overlapping_times, new int[0]));
		map.put(33, new ListOption(33,R.string.topic_skins_download_page_overview,R.string.description_skins_download_page_overview,new int[] { 4, 9 }));
		map.put(34, new ListOption(34,R.string.topic_situations_view_situation,R.string.description_situations_view_situation, new int[] { 2, 6, 8 }));
		map.put(35, new ListOption(35,R.string.topic_situation_wizard_naming_your_situation,R.string.description_situation_wizard_naming_your_situation, new int[] { 2, 6 }));
		map.put(36, new ListOption(36,R.string.topic_situation_wizard_inputting_settings,R.string.description_situation_wizard_inputting_settings, new int[] { 2, 6, 8 }));
		map.put(37, new ListOption(37,R.string.topic_situation_wizard_selecting_a_skin,R.string.description_situation_wizard_selecting_a_skin, new int[] { 2, 4, 33 }));
		map.put(38, new ListOption(38,R.string.topic_situation_wizard_ui_type_customization_overview,R.string.description_situation_wizard_ui_type_customization_overview, new int[] { 39, 40, 41, 42, 43 }));
		map.put(39, new ListOption(39,R.string.topic_situation_wizard_wallpaper_selection,R.string.description_situation_wizard_wallpaper_selection, new int[] { 4, 9, 33, 37 }));
		map.put(40, new ListOption(40,R.string.topic_situation_wizard_selecting_ui_type,R.string.description_situation_wizard_selecting_ui_type, new int[] { 42, 43 }));
		map.put(41, new ListOption(41,R.string.topic_situation_wizard_completing_saving,R.string.description_situation_wizard_completing_saving, new int[] { 38 }));
		map.put(42, new ListOption(42,R.string.topic_how_to_use_the_slider_ui,R.string.description_how_to_use_the_slider_ui, new int[] { 7, 40 }));
		map.put(43, new ListOption(43,R.string.topic_how_to_use_the_ring_unlock_ui,R.string.description_how_to_use_the_ring_unlock_ui, new int[] { 7, 40 }));
		map.put(44, new ListOption(44,R.string.topic_add_and_customize_unlocker_page,R.string.description_add_and_customize_unlocker_page, new int[] { 7, 42, 43 }));
		map.put(45, new ListOption(45,R.string.topic_smartshift_functions_1_of_2,R.string.description_smartshift_functions_1_of_2, new int[] { 7 }));
		map.put(46, new ListOption(46,R.string.topic_smartshift_functions_2_of_2,R.string.description_smartshift_functions_2_of_2, new int[] { 7 }));
		map.put(47, new ListOption(47,R.string.topic_adding_your_apps_and_shortcuts,R.string.description_adding_your_apps_and_shortcuts, new int[] { 7 }));
		map.put(48, new ListOption(48,R.string.topic_tagging_a_new_location,R.string.description_tagging_a_new_location, new int[] { 24, 25 }));
		map.put(49, new ListOption(49,R.string.topic_while_tagging,R.string.description_while_tagging, new int[] { 24, 25 }));
		
		topics = Collections.unmodifiableMap(map);
	}
	
	/**
	 * Step mode: both the prior and the next listener get the same step id array and the full
	 * description array, indexed by topic id minus one.
	 */
	final void initButtons() {
		String[] topicDescriptions = getTopicDescriptions(this);
		int[] steps = getIntent().getIntArrayExtra("step");
		
		findViewById(R.id.prior_button).setOnClickListener(new PreviousStepListener(this, steps, topicDescriptions));
		findViewById(R.id.next_button).setOnClickListener(new NextStepListener(this, steps, topicDescriptions));
	}

	/**
	 * The array is stored as the "step" extra; having extras is what makes onCreate choose step
	 * mode.
	 */
	public static void start(Context context, int[] child_topic) {
		Intent i = new Intent(context, Tutorial.class);
		i.putExtra("step", child_topic);			
		context.startActivity(i);
	}
	
	/**
	 * steps[currentPosition] is a topic id. Its description sits at index id minus one, because
	 * getTopicDescriptions puts topic i+1 at index i. For example, with steps {15, 34} and
	 * currentPosition 1, topic 34 is shown from descriptions[33], and the counter reads "2/2".
	 */
	void showStep(int[] steps, String[] topicDescriptions) {

		LinearLayout linearLayoutRelated = (LinearLayout) findViewById(R.id.locker_button_bar);
		final TextView buttonRelated;
		buttonRelated = (TextView) linearLayoutRelated.findViewById(R.id.btnAdd);
		Log.e(currentPosition + "", steps.length + "");
		// The null checks allow for a bar without that button. The button is hidden when the topic
		// lists no related ids; topic 31 is one such topic.
		if (buttonRelated != null
				&& ((ListOption) topics
						.get((steps[currentPosition])))
						.getValues().length == 0) {
			buttonRelated.setVisibility(View.GONE);
		} else if (buttonRelated != null) {
			buttonRelated.setVisibility(View.VISIBLE);
		}

		// The about string holds the literal MARKER_FOR_REPLACEMENT, which is replaced by the
		// topic's description to build the page HTML.
		String txtAbout = getString(R.string.about).replace(
				"MARKER_FOR_REPLACEMENT",
				topicDescriptions[steps[currentPosition] - 1]);
		WebView wv = (WebView) findViewById(R.id.webview_tutorial);
		wv.getSettings().setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
		wv.getSettings().setAllowFileAccess(true);
		wv.getSettings().setJavaScriptEnabled(true);
		// The page is loaded from the string as UTF-8 HTML, with an empty history URL.
		wv.loadDataWithBaseURL("fake://not/needed", txtAbout, "text/html",
				"UTF-8", "");
		((TextView) findViewById(R.id.txt_possition)).setText((currentPosition + 1)
				+ "/" + steps.length);

	}

	/**
	 * Browse mode: currentPosition indexes the description array directly, so position 0 shows
	 * topic 1 and the counter runs over all 49 topics, starting at "1/49".
	 */
	void showDescription(String[] topicDescriptions) {
		String txtAbout = getString(R.string.about).replace(
				"MARKER_FOR_REPLACEMENT", topicDescriptions[currentPosition]);
		WebView wv = (WebView) findViewById(R.id.webview_tutorial);
		wv.getSettings().setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
		wv.getSettings().setAllowFileAccess(true);
		wv.getSettings().setJavaScriptEnabled(true);
		wv.loadDataWithBaseURL("fake://not/needed", txtAbout, "text/html",
				"UTF-8", "");
		((TextView) findViewById(R.id.txt_possition)).setText((currentPosition + 1)
				+ "/" + topicDescriptions.length);
	}
	
	/**
	 * Index i holds the title of topic i+1. This relies on the ids running without gaps from 1,
	 * since a missing id would make get return null.
	 */
	public static String[] getTopicTitles(Context context) {
		String[] titles = new String[topics.size()];
		for (int i = 0; i < titles.length; i++) {
			titles[i] = ((ListOption) topics.get(i + 1)).getTitle(context);
		}
		return titles;
	}

	/**
	 * Reads the "step" array and resolves all descriptions again on each call, then redraws the
	 * current step.
	 */
	final void refresh() {
		showStep(getIntent().getIntArrayExtra("step"),
				getTopicDescriptions(this));
	}

	/**
	 * Resolves every description string through the context on each call, in the same id-minus-one
	 * order that showStep indexes.
	 */
	private static String[] getTopicDescriptions(Context context) {
		String[] descriptions = new String[topics.size()];
		for (int i = 0; i < descriptions.length; i++) {
			descriptions[i] = ((ListOption) topics.get(i + 1))
					.getDescription(context);
		}
		return descriptions;
	}

	/**
	 * Index into the step array in step mode or into the description array in browse mode; it is
	 * reset to 0 in every onCreate, and listeners change it directly.
	 */
	int currentPosition;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before initButtons, refresh or showDescription look up their
		// views.
		this.setContentView(R.layout.view_tutorial);

		ButtonBar bb = new ButtonBar(this);
		bb.setTitle(R.string.settings_tutorial, new TutorialNoOpClickListener(this));
		// The related button is added only in step mode, the only mode with a current topic id
		// whose related ids can be listed.
		if (getIntent().getExtras() != null)
			bb.addRelatedButton(new TutorialRelatedClickListener(this));

		Intent intent;
		intent = getIntent();
		currentPosition = 0;
		if (intent.getExtras() != null) {
			initButtons();
			refresh();
		} else {
			String[] descriptions = getTopicDescriptions(this);
			findViewById(R.id.prior_button).setOnClickListener(new TutorialPriorClickListener(this,
							descriptions));

			findViewById(R.id.next_button).setOnClickListener(new NextLabelListener(this,
							descriptions));

			// Builds a fresh description array with the same contents as the one given to the
			// listeners, and shows the first entry.
			showDescription(getTopicDescriptions(this));
		}

	}

}
