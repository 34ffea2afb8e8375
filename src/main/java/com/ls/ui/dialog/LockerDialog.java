/*
 * Shows a list of Displayable entries in a styled dialog, reports the tapped row's id to an
 * OnLockerDialogItemSelectedListener and then closes. The layout is set in the constructor before
 * initWidgets looks up its views, and a listener must be registered before any row is tapped,
 * since the click handler calls it unconditionally.
 */
package com.ls.ui.dialog;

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

public class LockerDialog extends Dialog {
	
	private List<Displayable> listDisplayables;
	private int checkedItemId;
	private OnLockerDialogItemSelectedListener listener;

	public LockerDialog(Context context, List<Displayable> listDisplayables) {
		super(context, R.style.NewBorderDialogTheme);
		setContentView(R.layout.dialog_view);
		this.listDisplayables = listDisplayables;
		initWidgets(context);
	}
	
	private void initWidgets(Context context){
		
		ListView list = (ListView) findViewById(R.id.listDialogView);
		LockerDialogAdapter adapter = new LockerDialogAdapter(context, listDisplayables);
		list.setAdapter(adapter);
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			public void onItemClick(AdapterView<?> arg0, View view, int pos,
					long id) {
				// Stores the position, not the id, so getCheckedItemId returns the row index.
				setCheckedItemId(pos);
				// id comes from LockerDialogAdapter.getItemId, so it is the entry's Displayable
				// id.
				listener.onItemSelected(id);
				cancel();
			}
		});
		
		// The dismiss image only cancels; no listener is told.
		ImageView back_btn = (ImageView)findViewById(R.id.btn_dialog_dismiss);
		back_btn.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				cancel();
			}
		});
	}
	
	public void setText(int id){
		TextView dialog_title = (TextView) findViewById(R.id.text_dialog_title);
		dialog_title.setText(id);
	}
	
	public void setText(String text){
		TextView dialog_title = (TextView) findViewById(R.id.text_dialog_title);
		dialog_title.setText(text);
	}

	public int getCheckedItemId() {
		return checkedItemId;
	}

	public void setCheckedItemId(int checkedItemId) {
		this.checkedItemId = checkedItemId;
	}
	
	public void setLockerDialogItemSelectedListener(OnLockerDialogItemSelectedListener theListener){
		listener = theListener;
	}

}
