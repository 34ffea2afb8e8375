/*
 * Shows a small untitled dialog with no background dimming at a given window position, lists four
 * fixed entries through CategoryPopUpAdapter, and closes itself three seconds after each show. The
 * constructor sets up the window and the position, onCreate inflates the layout and fills the
 * list, and show starts a fresh Timer whose task cancels the dialog. Setting a cancel listener
 * stops and drops any timer that is still pending.
 */
package com.ls.locker.ui.situations;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;

import com.examples.list.AbstractVO;
import com.ls.locker.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class CategoryPopUp extends Dialog {

	private Timer timer;

	/**
	 * Made anew on each show, as a TimerTask runs only once. It runs on the Timer's own thread, not
	 * the UI thread.
	 */
	private TimerTask dialogCancleTask;
	/**
	 * Item clicks on the list go to this handler, which takes no action on a click.
	 */
	private final AdapterView.OnItemClickListener categoryItemLickListener = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {

		}
	};
	private final Context context;


	public CategoryPopUp(Context thecontext, int x, int y) {
		super(thecontext);
		// requestWindowFeature must run before any content is set, so the window setup happens
		// here in the constructor rather than in onCreate.
		initParams();
		setPosition(x, y);
		// initView reads this field, and it only runs from onCreate after construction, so the
		// field is set by then.
		context = thecontext;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.category_bar_item_dialog);
		initView();
	}

	@Override
	public void show() {
		super.show();
		// Closes the pop-up automatically after three seconds
		timer = new Timer();
		dialogCancleTask = new TimerTask() {

			@Override
			public void run() {
				CategoryPopUp.this.cancel();
			}
		};
		// The delay is in milliseconds, so 3000 gives three seconds, and the task runs once with
		// no repeat.
		timer.schedule(dialogCancleTask, 3000);
	}

	@Override
	public void setOnCancelListener(DialogInterface.OnCancelListener listener) {
		super.setOnCancelListener(listener);
		// The timer is null before the first show and after an earlier call here, so the check
		// keeps those cases from failing. Once the timer is cancelled, the auto-close from the
		// current show no longer fires.
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
	}

	private void initParams() {
		getWindow().setBackgroundDrawableResource(android.R.color.transparent);
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
	}

	private void initView() {
		ListView categoryListView = (ListView) findViewById(R.id.list_category_pop_up);

		// Each entry gets a numeric id, which CategoryPopUpAdapter passes to setImageResource as
		// the row icon, and a title that becomes the row text.
		List<AbstractVO> categoryList = new ArrayList<AbstractVO>();
		AbstractVO category = new AbstractVO();
		category.setId(2130837508L);
		category.setTitle("Test item 1");
		categoryList.add(category);

		category = new AbstractVO();
		category.setId(2130837509L);
		category.setTitle("Test item 2");
		categoryList.add(category);

		category = new AbstractVO();
		category.setId(2130837510L);
		category.setTitle("Test item 3");
		categoryList.add(category);

		category = new AbstractVO();
		category.setId(2130837511L);
		category.setTitle("Test item 4");
		categoryList.add(category);

		CategoryPopUpAdapter categoryAdapter = new CategoryPopUpAdapter(context, categoryList);
		categoryListView.setAdapter(categoryAdapter);
		categoryListView.setOnItemClickListener(categoryItemLickListener);
	}

	private void setPosition(int x, int y) {
		WindowManager.LayoutParams params = getWindow().getAttributes();
		// The offsets are set on the fetched attributes object and written back with setAttributes
		// so the window picks them up.
		params.x = x;
		params.y = y;
		getWindow().setAttributes(params);
	}
}
