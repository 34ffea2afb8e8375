/*
 * The constructor builds the layout, so the title setters work right after new. A row click hands
 * the adapter's id for that row to the listener, then cancels. The dismiss button only cancels.
 * setListener must be called before any row is picked, because the click calls the listener as it
 * stands.
 */
package com.ls.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.ls.locker.R;
import com.ls.ui.SettingsAdapter;

import java.util.List;

/**
 * Lists SettingsItem rows; a picked row's item id goes to the listener, then the dialog closes.
 */
public class ListDialog extends Dialog {

	private SituationCallback listener;

	public ListDialog(Context context, List items) {
		super(context, R.style.NewBorderDialogTheme);
		setContentView(R.layout.dialog_view);

		ListView list = (ListView) findViewById(R.id.listDialogView);
		list.setAdapter(new SettingsAdapter(context, items));
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				listener.onSituationSelected(id);
				cancel();
			}
		});

		findViewById(R.id.btn_dialog_dismiss).setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				cancel();
			}
		});
	}

	/**
	 * Writes into the layout's own title view, not the window title. As a String overload, it is
	 * the one chosen for String arguments.
	 */
	public void setTitle(String title) {
		((TextView) findViewById(R.id.text_dialog_title)).setText(title);
	}

	public void setTitleResId(int titleResId) {
		((TextView) findViewById(R.id.text_dialog_title)).setText(titleResId);
	}

	public void setListener(SituationCallback listener) {
		this.listener = listener;
	}
}
