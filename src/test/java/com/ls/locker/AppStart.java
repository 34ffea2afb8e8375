/*
 * Starts the app's launcher activity under Robolectric's native graphics and dumps what it shows.
 * The activity is found by resolving a MAIN/LAUNCHER intent within the app's package. show then
 * prints the visible texts of a view tree, lays it out at 480 px wide and at most 800 px high, and
 * writes it to a PNG under target. A dialog that is still showing after the main looper is drained
 * is dumped the same way.
 */
package com.ls.locker;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

/**
 * The host's part of starting the app: starts the manifest's MAIN/LAUNCHER activity in the
 * manifest's application, prints the texts its screen shows and saves the screen as
 * target/screen.png (a dialog that shows on top of it as target/dialog.png).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

	@Test
	public void start() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		System.out.println("Application: " + app.getClass().getName());
		// setPackage limits the match to the app's own activities.
		Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(app.getPackageName());
		List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(main, 0);
		// Takes the first match; if none is declared, get(0) throws.
		String name = found.get(0).activityInfo.name;
		System.out.println("Launcher activity: " + name);
		Activity activity = Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class),
				main.setClassName(app, name)).setup().get();
		// Drains posted startup work so the screen and any dialog are in their shown state.
		shadowOf(Looper.getMainLooper()).idle();
		show(activity.getWindow().getDecorView(), "screen");
		if (ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()) {
			show(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "dialog");
		}
	}

	private static void show(View root, String file) throws Exception {
		System.out.println("--- " + file);
		printTexts(root);
		root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.AT_MOST));
		root.layout(0, 0, root.getMeasuredWidth(), root.getMeasuredHeight());
		// Bitmap.createBitmap rejects a zero height, so an empty layout still gets a 1 px tall
		// bitmap.
		Bitmap bitmap = Bitmap.createBitmap(root.getMeasuredWidth(), Math.max(1, root.getMeasuredHeight()),
				Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		// The path is relative to the working directory, and the target directory must already
		// exist.
		File png = new File("target", file + ".png");
		try (FileOutputStream out = new FileOutputStream(png)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("saved " + png.getAbsolutePath());
	}

	private static void printTexts(View view) {
		// A view that is not visible is skipped together with all of its children.
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		// Empty texts are left out of the printout.
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			System.out.println(((TextView) view).getText());
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				printTexts(group.getChildAt(i));
			}
		}
	}
}
