package com.ls.ui.widget.planner;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

public class ViewOfTimeAmPmSeperator extends View {

	private int width;
	private int height;

	public ViewOfTimeAmPmSeperator(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		int width = this.width;
		int height = this.height;
		Paint paint = new Paint();
		paint.setAntiAlias(true);
		paint.setTextSize(25);
		paint.setColor(0xffffffff);

		// Text of size 25 drawn on baseline 25 sits just above this line at y=30.
		canvas.drawLine(0, 30, width, 30, paint);
		canvas.drawLine(0, 0, 0, height, paint);
		canvas.drawLine(width / 2, 0, width / 2, height, paint);
		canvas.drawText("A.M.", width / 5, 25, paint);

		// For a width of 400, A.M. starts at x=80 (400/5) and P.M. at x=300 (400-100).
		canvas.drawText("P.M.", width - width / 4, 25, paint);

		super.onDraw(canvas);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		Log.d("planner", getMeasuredWidth() + "  " + getMeasuredHeight());
		width = getMeasuredWidth();
		height = getMeasuredHeight();
	}

}
