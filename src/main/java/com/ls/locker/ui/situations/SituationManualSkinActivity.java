/*
 * Lets the user pick a skin for a situation from every skin that SkinService.getAll() returns,
 * shown in a Gallery through SkinPreviewAdapter. onCreate loads the list, wires the adapter and
 * click listener, and preselects the skin whose id the situation already holds. selectSkin records
 * the chosen id, shows the skin's name and has that position's loader load the large preview.
 * applySituation writes the recorded id, and onPause calls saveSituation.
 */
package com.ls.locker.ui.situations;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.TextView;

import com.ls.devicesettings.Tutorial;
import com.ls.devicesettings.TutorialStepIds;
import com.ls.locker.R;
import com.ls.locker.domain.situation.Situation;
import com.ls.locker.skins.db.Skin;
import com.ls.locker.skins.db.SkinService;

import java.util.List;

public class SituationManualSkinActivity extends ResultativeActivity {
    private static final String TAG = SituationManualSkinActivity.class.getName();

    private SkinPreviewAdapter skinAdapter;
    private List skins;
    /**
     * Stays 0 until selectSkin runs. If the stored id matches no skin, applySituation therefore
     * writes 0.
     */
    private long selectedSkinId;
    ImageView previewImage;

    final void selectSkin(int position) {
        Skin selectedSkin = skinAdapter.getSkin(position);
        selectedSkinId = selectedSkin.getId();
        ((TextView) findViewById(R.id.select_skin_text)).setText(selectedSkin.getName());
        // The big preview is taken from "skin_preview.png" through the loader for this same
        // position, so it follows the chosen gallery item and reaches the screen through
        // SkinDrawableCallback.
        skinAdapter.getLoader(position).loadImage("skin_preview.png", new SkinDrawableCallback(this));
    }
    @Override
    public final void applySituation(Situation situation) {
        situation.setSkinId(selectedSkinId);
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_define_skin);
        // The skin list is fetched once per onCreate; positions used by selectSkin index into this
        // same list through the adapter.
        skins = (new SkinService()).getAll();
        setSubtitle(R.string.specify_situation_skin);
        previewImage = (ImageView) findViewById(R.id.imageFromGallaryBig);

        Gallery gallery = (Gallery) findViewById(R.id.gallery_skin);
        skinAdapter = new SkinPreviewAdapter(this);
        skinAdapter.setSkins(skins);
        gallery.setAdapter(skinAdapter);
        gallery.setOnItemClickListener(new SkinItemClickListener(this));
        long defaultSkinId = getSituation().getSkinId();
        int position = 0;
        int defaultPosition = -1;
        // A linear search where the first match wins. For example, with skin ids [4, 7, 9] and a
        // stored id of 7, defaultPosition becomes 1.
        for (Object skin : skins) {
            if (((Skin) skin).getId() == defaultSkinId) {
                defaultPosition = position;
                break;
            }
            position++;
        }
        // If the stored id matches no skin (e.g. -1, meaning no skin is set), nothing is preselected.
        if (defaultPosition != -1) {
            selectSkin(defaultPosition);
            gallery.setSelection(defaultPosition);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuItem helpMenu = menu.add(0, 123120, 0, R.string.help);
        helpMenu.setIcon(android.R.drawable.ic_menu_help);
        return true;
    }
    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        switch (item.getItemId()) {
            case 123120: {
                Tutorial.start(this, TutorialStepIds.stepGroup17);
            }
        }
        return super.onOptionsItemSelected(item);

    }

    @Override
    protected void onPause() {
        // Saving before super.onPause persists the choice each time the screen leaves the
        // foreground.
        saveSituation();
        super.onPause();
    }

}
