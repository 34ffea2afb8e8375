/*
 * Lets the user pick a tint color and an action for each of two sides, then returns these choices
 * to the calling activity. onCreate turns the current situation's skin into a SkinManager.
 * onPostCreate wires up four 0..255 color bars, two action spinners and two preview images, and
 * restores the last saved color. Choosing the application action records the side in pickSide and
 * starts a chain of pick requests, 124 and then 123 or 125, whose results fill in that side's
 * name, intent and icon. applySelection packs everything into the result, saves the color and
 * finishes, while cancel or Back finishes with RESULT_CANCELED.
 */
package com.ls.lockerwidget;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import com.ls.devicesettings.Tutorial;
import com.ls.devicesettings.TutorialStepIds;
import com.ls.launcher.ActionFavorite;
import com.ls.launcher.ActionType;
import com.ls.launcher.ActionUtils;
import com.ls.launcher.LauncherUpdater;
import com.ls.launcher.SituationsHelper;
import com.ls.locker.R;
import com.ls.locker.domain.situation.Situation;
import com.ls.locker.skins.db.Skin;
import com.ls.locker.skins.db.SkinService;
import com.ls.skincache.SkinManager;

import java.util.ArrayList;
import java.util.List;

// Activity used to select the unlocker actions and colors
@SuppressWarnings({"UnusedParameters"})
public class LockerSelectorActivity extends Activity {

    // Preview width in pixels for 48 density-independent units, read once from the system display
    // metrics; at density 2.0 it is 96.
    static final private int ICON_SIZE = (int) (48 * Resources.getSystem().getDisplayMetrics().density);

    // Color channel bars assigned in onPostCreate. updateColorFromSeekBars reads all four, so it
    // must not run before all of them are set.
    private SeekBar redSeek;

    private SeekBar greenSeek;

    private SeekBar blueSeek;

    private SeekBar alphaSeek;

    // color selected
    protected int selectedColor = Color.WHITE;

    // Side previews: the background carries the tint and the image shows the action icon. Either
    // one may be missing from the layout, so every use checks for null.
    ImageView leftImage;
    ImageView rightImage;

    // Spinners listing the ActionType labels, with positions mapped through ActionType.fromIndex;
    // a spinner is null when the layout lacks it.
    private Spinner leftSpinner;

    private Spinner rightSpinner;

    // What the picker returned for the left side. All three stay null until a pick succeeds and
    // are passed on unchanged in applySelection.
    private String leftName;
    private Intent leftIntent;
    private Bitmap leftBitmap;

    // Right-side counterpart of the left pick data.
    private String rightName;
    private Intent rightIntent;
    private Bitmap rightBitmap;

    // Side of the pending pick: 0 means left and any other value means right. launchShortcutPicker
    // sets it and every result branch reads it.
    private int pickSide;

    // Skin image source created in onCreate; it supplies the edge backgrounds, the action icons
    // and the custom wallpaper.
    protected SkinManager imageLoader;

    // Read from the skin's allow_tinting entry, true when the entry is absent. When false,
    // updateTint does nothing and the tint controls are hidden.
    protected boolean tintingAllowed;

    private View.OnClickListener createActionClickListener(ImageView imageView, int side,
                                                           Spinner spinner) {
        return new SpinnerClickListener(this, imageView, side, spinner);
    }

    private AdapterView.OnItemSelectedListener createActionSelectionListener(ImageView imageView,
                                                                             int side) {
        return new ActionSpinnerSelectionListener(this, imageView, side);
    }

    // Sets the range to 0..255 and starts the bar full before attaching the listener. This way the
    // first setProgress cannot call updateColorFromSeekBars while the other bars are still null.
    private SeekBar initSeekBar(int barId, SeekBar.OnSeekBarChangeListener listener) {
        final SeekBar seek = (SeekBar) findViewById(barId);

        // initialize seek bar
        seek.setMax(255);
        seek.setProgress(255);

        seek.setOnSeekBarChangeListener(listener);

        return seek;
    }

    // Opens the system activity picker over shortcut-creating activities and adds one extra entry
    // labeled group_applications. The result comes back as request 124.
    void launchShortcutPicker(int side) {
        pickSide = side;

        Bundle bundle = new Bundle();

        ArrayList<String> shortcutNames = new ArrayList<String>();
        shortcutNames.add(getString(R.string.group_applications));
        bundle.putStringArrayList(Intent.EXTRA_SHORTCUT_NAME, shortcutNames);

        ArrayList<Parcelable> shortcutIcons = new ArrayList<Parcelable>();
        shortcutIcons.add(Intent.ShortcutIconResource.fromContext(this, R.drawable.ic_launcher_application));
        bundle.putParcelableArrayList(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, shortcutIcons);

        Intent shortcutIntent = new Intent(Intent.ACTION_CREATE_SHORTCUT);

        // Then, set up the picker intent
        Intent pickIntent = new Intent(Intent.ACTION_PICK_ACTIVITY);

        pickIntent.putExtra(Intent.EXTRA_INTENT, shortcutIntent);
        pickIntent.putExtra(Intent.EXTRA_TITLE, getText(R.string.title_select_shortcut));
        pickIntent.putExtras(bundle);

        // Now, launch activity
        startActivityForResult(pickIntent, 124);
    }

    // For the application action the icon is cleared, because the pick result fills it in later.
    // Any other action loads its skin icon into the view through ImageViewLoader.
    protected static void applyAction(Activity activity, SkinManager skinManager,
                                      ImageView view, ActionType type) {
        if (type == ActionType.ACTION_START_APPLICATION) {
            view.setImageDrawable(null);
        } else {
            String name = ActionUtils.getIconName(activity, type);
            skinManager.loadImage(name, new ImageViewLoader(view));
        }
    }

    // Scales to ICON_SIZE wide and keeps the aspect ratio using integer math: a 100x50 icon with
    // ICON_SIZE 96 gets height 96*50/100 = 48.
    private static void setScaledPreview(ImageView imageView, Bitmap bitmap) {
        if (bitmap == null) {
            // no icon could be read for the picked entry
            imageView.setImageDrawable(null);
            return;
        }
        int h = ICON_SIZE * bitmap.getHeight() / bitmap.getWidth();
        Bitmap scaled = Bitmap.createScaledBitmap(bitmap, ICON_SIZE, h, true);
        imageView.setImageBitmap(scaled);
    }

    // Multiplies selectedColor into each side's background drawable; white leaves it unchanged and
    // lower alpha makes it more transparent. Invalidating makes the view redraw with the new
    // filter.
    private void updateTint() {
        if (tintingAllowed) {
            if (rightImage != null) {
                Drawable rightImg = rightImage.getBackground();
                if (rightImg != null) {
                    rightImg.setColorFilter(selectedColor, PorterDuff.Mode.MULTIPLY);
                }
                rightImage.invalidate();
            }

            if (leftImage != null) {
                Drawable leftImg = leftImage.getBackground();
                if (leftImg != null) {
                    leftImg.setColorFilter(selectedColor, PorterDuff.Mode.MULTIPLY);
                }
                leftImage.invalidate();
            }
        }
    }

    // Writes selectedColor into every favorite returned by ActionFavorite.getAll and saves each
    // one through LauncherUpdater.
    protected void applyColorToActions() {
        for (ActionFavorite action : (List<ActionFavorite>) ActionFavorite.getAll()) {
            action.color = selectedColor;
            LauncherUpdater.updateFavorite(this, action);
        }
    }

    // Runs when a side image is clicked. If that side's spinner already shows the application
    // action, it opens the picker again so the app can be changed without choosing a different
    // spinner item first.
    protected final void onActionSelected(int side, Spinner spinner) {
        int position = spinner.getSelectedItemPosition();
        ActionType type = ActionType.fromIndex(position);

        if (type == ActionType.ACTION_START_APPLICATION) {
            launchShortcutPicker(side);
        }
    }

    // When shown, the preview uses the skin's wallpaper.png if pref_allow_custom_wallpaper is set,
    // and the system wallpaper otherwise. Hiding it clears the preview.
    protected final void setWallpaperVisible(boolean visible) {
        if (visible) {
            ImageView imageView = (ImageView) findViewById(R.id.wallpaper_preview);

            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
            boolean useHidden = preferences.getBoolean("pref_allow_custom_wallpaper", false);
            if (useHidden) {
                imageLoader.loadImage("wallpaper.png", new WallpaperPreviewLoader(this, imageView));
            } else {
                imageView.setImageDrawable(getWallpaper());
            }
        } else {
            final ImageView view = (ImageView) findViewById(R.id.wallpaper_preview);
            view.setImageDrawable(null);
        }
    }

    // Builds the result from the color, the action of each spinner that exists, and both sides'
    // pick data. Whoever reads the result must use these exact extra keys.
    public void applySelection(@SuppressWarnings("unused") View view) {
        Intent result = new Intent();

        result.putExtra("selected color", selectedColor);

        if (leftSpinner != null) {
            ActionType leftAction = ActionType.fromIndex(leftSpinner.getSelectedItemPosition());
            result.putExtra("selected left action", leftAction);
        }

        if (rightSpinner != null) {
            ActionType rightAction = ActionType.fromIndex(rightSpinner.getSelectedItemPosition());
            result.putExtra("selected right action", rightAction);
        }

        result.putExtra("left aplication bitmap", leftBitmap);
        result.putExtra("left aplication intent", leftIntent);
        result.putExtra("left aplication name", leftName);
        result.putExtra("right aplication bitmap", rightBitmap);
        result.putExtra("right aplication intent", rightIntent);
        result.putExtra("right aplication name", rightName);

        // Recoloring the saved favorites happens only when the checkbox is checked.
        CheckBox applyColorBox = (CheckBox) findViewById(R.id.apply_color_box);
        if (applyColorBox.isChecked()) {
            applyColorToActions();
        }

        // Saved so that onPostCreate restores this color next time; commit writes it before
        // returning.
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
        preferences.edit().putInt("last_selected_color", selectedColor).commit();

        setResult(Activity.RESULT_OK, result);
        finish();
    }

    // Loads the nine-patch edge backgrounds. Each loader then calls updateColorFromSeekBars to
    // tint the new drawable, so this must run after the bars are initialized.
    protected void loadEdgeImages() {
        if (leftImage != null) {
            imageLoader.loadImage("left_beginning.9.png", new LeftBackgroundLoader(this));
        }

        if (rightImage != null) {
            imageLoader.loadImage("right_beginning.9.png", new RightBackgroundLoader(this));
        }
    }

    // Packs the four 0..255 bar values into one ARGB int. All four at 255 gives 0xFFFFFFFF
    // (white); alpha 128 with red 255 and the rest at 0 gives 0x80FF0000.
    public final void updateColorFromSeekBars() {
        final int red = redSeek.getProgress();
        final int green = greenSeek.getProgress();
        final int blue = blueSeek.getProgress();
        final int alpha = alphaSeek.getProgress();

        selectedColor = Color.argb(alpha, red, green, blue);

        updateTint();
    }

    public void cancelSelection(@SuppressWarnings("unused") View view) {
        setResult(Activity.RESULT_CANCELED);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any cancelled or failed step of the pick chain moves the pending side's spinner to the
        // ordinal of the unlock action, so that side no longer shows the application action
        // without an app.
        if (resultCode != RESULT_OK) {
            switch (requestCode) {
                case 123:
                case 124:
                case 125:
                    if (pickSide == 0) {
                        if (leftSpinner != null) {
                            leftSpinner.setSelection(ActionType.ACTION_UNLOCK.ordinal());
                        }
                    } else {
                        if (rightSpinner != null) {
                            rightSpinner.setSelection(ActionType.ACTION_UNLOCK.ordinal());
                        }
                    }
                    break;
            }

            return;
        }

        switch (requestCode) {
            // An application was picked from the launcher list, so its label, launch intent and
            // icon are resolved. If the lookup fails, all three stay null and the preview is
            // cleared.
            case 123: { // application picked
                // Read the selected application information.
                Bitmap bitmap = null;
                Intent appintent = null;

                ComponentName componentName = data.getComponent();

                PackageManager packageManager = getPackageManager();
                ActivityInfo info = null;
                try {
                    info = packageManager.getActivityInfo(componentName, 0);
                } catch (PackageManager.NameNotFoundException ex) {
                    ex.printStackTrace();
                }

                String applicationName = null;
                if (info != null) {
                    applicationName = info.loadLabel(packageManager).toString();
                    if (applicationName == null) {
                        applicationName = info.name;
                    }

                    // Launch intent for the picked activity with MAIN and LAUNCHER, started in a
                    // new task.
                    appintent = new Intent(Intent.ACTION_MAIN);
                    appintent.addCategory(Intent.CATEGORY_LAUNCHER);
                    appintent.setComponent(componentName);
                    appintent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);

                    Drawable appIcon = info.loadIcon(packageManager);
                    // Only bitmap-backed icons are kept; any other drawable type leaves bitmap
                    // null and the preview empty.
                    if (appIcon instanceof BitmapDrawable) {
                        bitmap = ((BitmapDrawable) appIcon).getBitmap();
                    }
                }

                if (pickSide == 0) {
                    leftIntent = appintent;
                    leftName = applicationName;
                    leftBitmap = bitmap;

                    if (leftImage != null) {
                        setScaledPreview(leftImage, leftBitmap);
                    }
                } else {
                    rightIntent = appintent;
                    rightName = applicationName;
                    rightBitmap = bitmap;

                    if (rightImage != null) {
                        setScaledPreview(rightImage, rightBitmap);
                    }
                }

                break;
            }

            // Result of the first picker. If the extra entry was chosen, its EXTRA_SHORTCUT_NAME
            // equals the group_applications label, and a second picker over launcher activities
            // opens as request 123. Otherwise data names a shortcut-creating activity, which is
            // started as request 125.
            case 124: {
                String categoryName = getResources().getString(R.string.group_applications);
                String name = data.getStringExtra(Intent.EXTRA_SHORTCUT_NAME);

                if (categoryName != null && categoryName.equals(name)) {
                    // Start the pick activity programmatically.

                    Intent mainIntent = new Intent(Intent.ACTION_MAIN, null);
                    mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);

                    Intent action = new Intent(Intent.ACTION_PICK_ACTIVITY);
                    action.putExtra(Intent.EXTRA_INTENT, mainIntent);
                    startActivityForResult(action, 123);
                } else {
                    startActivityForResult(data, 125);
                }

                break;
            }

            // A shortcut was created. Its icon comes from EXTRA_SHORTCUT_ICON first, then from the
            // icon resource looked up by full name in its own package, and finally from the system
            // default activity icon.
            case 125: { // REQUEST_CREATE_SHORTCUT
                Bitmap icon = data.getParcelableExtra(Intent.EXTRA_SHORTCUT_ICON);

                if (icon == null) {
                    Parcelable extra = data.getParcelableExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE);
                    if (extra != null && extra instanceof Intent.ShortcutIconResource) {
                        try {
                            Intent.ShortcutIconResource iconRes = (Intent.ShortcutIconResource) extra;
                            PackageManager packageManager = getPackageManager();
                            Resources resources = packageManager.getResourcesForApplication(iconRes.packageName);
                            int id = resources.getIdentifier(iconRes.resourceName, null, null);
                            Drawable drawable = resources.getDrawable(id);
                            if (drawable instanceof BitmapDrawable) {
                                icon = ((BitmapDrawable) drawable).getBitmap();
                            }
                        } catch (Exception e) {
                            // Any failure while resolving the resource is logged, and the code
                            // falls through to the default icon.
                            Log.w("Locker", "Could not load shortcut icon: " + extra);
                        }
                    }
                }

                if (icon == null) {
                    PackageManager pm = getPackageManager();
                    Drawable background = pm.getDefaultActivityIcon();
                    if (background instanceof BitmapDrawable) {
                        icon = ((BitmapDrawable) background).getBitmap();
                    }
                }

                // Stores the shortcut's launch intent, name and icon for the pending side.
                if (pickSide == 0) {
                    leftIntent = data.getParcelableExtra(Intent.EXTRA_SHORTCUT_INTENT);
                    leftName = data.getStringExtra(Intent.EXTRA_SHORTCUT_NAME);
                    leftBitmap = icon;

                    if (leftImage != null) {
                        setScaledPreview(leftImage, leftBitmap);
                    }
                } else {
                    rightIntent = data.getParcelableExtra(Intent.EXTRA_SHORTCUT_INTENT);
                    rightName = data.getStringExtra(Intent.EXTRA_SHORTCUT_NAME);
                    rightBitmap = icon;

                    if (rightImage != null) {
                        setScaledPreview(rightImage, rightBitmap);
                    }
                }
            }

            break;
        }
    }

    // Resolves the current situation's skin into imageLoader and reads its tinting flag before the
    // layout is set; onPostCreate relies on both.
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Situation situation = SituationsHelper.getSituation(this);

        SkinService skinService = new SkinService();
        Skin skin = skinService.get(situation.getSkinId());
        imageLoader = SkinManager.obtain(this, skin.getName(), skin.getType(), "White Frost");

        tintingAllowed = SkinManager.parseBoolean("allow_tinting", imageLoader.getEntries(), true);

        setContentView(R.layout.locker_selector);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Help item; onOptionsItemSelected matches the id 123120 and starts the tutorial.
        menu.add(0, 123120, 0, R.string.help).setIcon(android.R.drawable.ic_menu_help);
        return true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back behaves like the cancel button and finishes with RESULT_CANCELED.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            cancelSelection(null);
        }
        return false;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == 123120) {
            Tutorial.start(this, TutorialStepIds.stepGroup21);
        }

        return super.onOptionsItemSelected(item);
    }

    // Views are wired here, after onCreate has set the content view, so findViewById can find
    // them.
    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        final SeekBar.OnSeekBarChangeListener listener = new ColorSeekBarListener(this);

        redSeek = initSeekBar(R.id.red_seek, listener);
        greenSeek = initSeekBar(R.id.green_seek, listener);
        blueSeek = initSeekBar(R.id.blue_seek, listener);
        alphaSeek = initSeekBar(R.id.transparency_seek, listener);

        // Skins that disallow tinting show a message instead of the color controls.
        if (!tintingAllowed) {
            findViewById(R.id.messageLayout).setVisibility(View.VISIBLE);
            findViewById(R.id.tintingLayout).setVisibility(View.GONE);
        }

        leftImage = (ImageView) findViewById(R.id.left_image_probe);
        rightImage = (ImageView) findViewById(R.id.right_image_probe);
        // Runs after the bars exist, because the edge loaders recompute the color from them.
        loadEdgeImages();

        // A single adapter is shared by both spinners, and its positions map to ActionType through
        // fromIndex.
        ArrayAdapter<CharSequence> adapter = new ArrayAdapter<CharSequence>(this, android.R.layout.simple_spinner_item,
                ActionType.getLabels(this));
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        leftSpinner = (Spinner) findViewById(R.id.left_spinner);
        if (leftSpinner != null) {
            leftSpinner.setAdapter(adapter);

            final AdapterView.OnItemSelectedListener listener2 = createActionSelectionListener(leftImage, 0);
            leftSpinner.setOnItemSelectedListener(listener2);
        }

        rightSpinner = (Spinner) findViewById(R.id.right_spinner);
        if (rightSpinner != null) {
            rightSpinner.setAdapter(adapter);

            final AdapterView.OnItemSelectedListener listener2 = createActionSelectionListener(rightImage, 1);
            rightSpinner.setOnItemSelectedListener(listener2);
        }

        // Restores the last applied color, or white if none was saved. Each setProgress call here
        // can reach the listener and recompute the color from partly updated bars, so the color is
        // assigned explicitly afterwards.
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
        final int color = preferences.getInt("last_selected_color", Color.WHITE);

        redSeek.setProgress(Color.red(color));
        greenSeek.setProgress(Color.green(color));
        blueSeek.setProgress(Color.blue(color));
        alphaSeek.setProgress(Color.alpha(color));

        selectedColor = color;
        updateTint();

        CheckBox checkBox = (CheckBox) findViewById(R.id.btn_preview_wallpaper);
        // Checking the box shows the wallpaper preview through setWallpaperVisible, and unchecking
        // it clears the preview.
        checkBox.setOnCheckedChangeListener(new WallpaperCheckListener(this));

        // Clicking a side image runs the application pick again when that side's spinner shows the
        // application action.
        if (leftImage != null) {
            leftImage.setOnClickListener(createActionClickListener(leftImage, 0, leftSpinner));
        }

        if (rightImage != null) {
            rightImage.setOnClickListener(createActionClickListener(rightImage, 1, rightSpinner));
        }

        TextView mainTitle = (TextView) findViewById(R.id.textTitle);
        mainTitle.setText(R.string.add_unlocker_title);
        TextView subTitle = (TextView) findViewById(R.id.textSubTitle);
        subTitle.setText(R.string.add_unlocker_subtitle);
    }
}
