/*
 * Shows a list of Displayable items in a dialog and records which one the user taps. A tap stores
 * the item and cancels the dialog, while the dismiss button cancels without a choice, so a caller
 * reading getChecked after the dialog closes gets either the tapped item or null. The title can be
 * set from a string resource or from plain text after construction.
 */
package com.ls.locker.ui.situations;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.ls.locker.R;
import com.ls.ui.Displayable;

import java.util.List;

public class ChooseItemDialog extends Dialog {

	private Displayable checked = null;
	private List<Displayable> list = null;
	
	public ChooseItemDialog(Context context, List<Displayable> list) {
		super(context, R.style.NewBorderDialogTheme);
		// The content view is set in the constructor, not in onCreate, so initWidgets and both
		// setText methods can find their views right away.
		setContentView(R.layout.choose_item_picker_x);
		
		this.list = list;
		
		initWidgets(context);
	}
	
	private void initWidgets(Context context){
		final ListView listView = (ListView) findViewById(R.id.dialoglist);
		ChooseItemDialogAdapter adapter = new ChooseItemDialogAdapter(context, this.list);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(listclicklistener(listView));

		ImageView back_btn = (ImageView) findViewById(R.id.btn_dialog_dismiss);
		back_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				cancel();
			}
		});
	}
	
	private AdapterView.OnItemClickListener listclicklistener(final ListView listView){
		return new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View v, int pos, long id) {
				// The item comes from the list's own adapter at the clicked position, which
				// returns the entry from the list passed to the constructor.
				checked = (Displayable)listView.getAdapter().getItem(pos);
				cancel();
			}
		};
	}
	
	/**
	 * Null until an item is tapped; if the dialog is shown again, it keeps the last tapped item.
	 */
	public Displayable getChecked(){
		return this.checked;
	}
	
	public void setText(int id){
		TextView dialog_title = (TextView) findViewById(R.id.text_dialog_title);
		dialog_title.setText(id);
	}
	
	public void setText(String text){
		TextView dialog_title = (TextView) findViewById(R.id.text_dialog_title);
		dialog_title.setText(text);
	}
}
