/*
 * Describes four hardware-input unlock switches (back button, camera button, trackball, slide
 * keyboard), all of type 2. All are built with the four-argument constructor, so their prefName
 * stays null. Their states live in a private SharedPreferences file named by
 * BUTTON_INPUTS_PREFERENCES rather than the default one, keyed by each constant's name().
 * initValues writes a first-run flag, then loads every switch into memory, and setEnabled updates
 * memory and commits the new value. The flags live on the single enum instances and so are shared
 * across the process.
 */
package com.ls.locker.domain.devicesettings;

import android.content.Context;
import android.content.SharedPreferences;

import com.ls.locker.R;

public enum UnlockOptions {

        /*    Base Inputs    */
        BACK_BUTTON_UNLOCK(Constants.BACK_BUTTON_UNLOCK,
                R.string.settings_back_button_unlock, 
                R.string.fake, 
                2), 
                
        CAMERA_BUTTON_UNLOCK(Constants.CAMERA_BUTTON_UNLOCK,
                R.string.UnlockMethods_Cameta, 
                R.string.fake,
                2),

                TRACKBALL_UNLOCK(Constants.TRACKBALL_UNLOCK,
                        R.string.settings_trackball_unlock, 
                        R.string.fake, 
                        2), 
                        
        SLIDE_KEYBOARD_UNLOCK(Constants.SLIDE_KEYBOARD_UNLOCK, 
                        R.string.settings_slide_keyboard_unlock, 
                        R.string.fake, 
                        2), 

        
        
        /*  /Base Inputs    */
        ;

        /**
         * No entry here assigns it, since all use the four-argument constructor; storage uses
         * name() instead.
         */
        private String prefName;
        private int value;
        private int resId;
        private int sumId;
        private int type;
        private boolean enabled;
        /**
         * Name of the separate preferences file that holds the switch states and the first-run
         * flag.
         */
        private static final String BUTTON_INPUTS_PREFERENCES = "button_inputs_preferences"
                        ;
        /**
         * Same string as the IconTitles flag key, but kept in a different preferences file, so the
         * two flags do not collide.
         */
        public static final String WORKSPACE_WAS_INITED="unlockoptions_workspace_workspace_was_inited"
                ;

        UnlockOptions(int theValue, int resId, int theSumId, int type) {
                this.value = theValue;
                this.resId = resId;
                this.sumId = theSumId;
                this.type = type;
        }

        UnlockOptions(String thePrefName,int theValue, int theResId, int theSumId, int type) {
                this.value = theValue;
                this.resId = theResId;
                this.sumId = theSumId;
                this.prefName = thePrefName;
                this.type = type;
        }

        public String getPrefName() {
                return prefName;
        }

        public int getType() {
                return this.type;
        }

        public int getResId() {
                return this.resId;
        }

        public int getSumId() {
                return this.sumId;
        }

        public int getValue() {
                return this.value;
        }

        /**
         * Overloads valueOf(String) and maps integer keys 0x1 to 0x4 to the four entries; any
         * other key throws IllegalArgumentException. These numbers overlap SettingsX keys, so a
         * key means something only within the enum it came from.
         */
        public static UnlockOptions valueOf(int theKey) {
                switch (theKey) {

                // Buttons&Inputs
                case Constants.BACK_BUTTON_UNLOCK:
                        return BACK_BUTTON_UNLOCK;

                case Constants.CAMERA_BUTTON_UNLOCK:
                        return CAMERA_BUTTON_UNLOCK;
                        
                case Constants.TRACKBALL_UNLOCK:
                        return TRACKBALL_UNLOCK;

                case Constants.SLIDE_KEYBOARD_UNLOCK:
                        return SLIDE_KEYBOARD_UNLOCK;

                default:
                        throw new IllegalArgumentException("Specified unknown key : "
                                        + theKey);
                }
        }


        public static void initValues(Context theContext) {
                UnlockOptions[] inputsList = UnlockOptions.values();
                SharedPreferences preferences = theContext.getSharedPreferences(
                                BUTTON_INPUTS_PREFERENCES, Context.MODE_PRIVATE);
                // The flag is written before loading but sets no switch defaults, so every switch
                // reads false on first run.
                setToDefault(theContext,preferences);
                // stored states are keyed by the enum constant name
                for (UnlockOptions input : inputsList) {
                        // Every current entry is type 2, so all four are loaded.
                        if(input.getType()==2){
                                input.checkEnabled(preferences);
                        }
                }

        }

        /**
         * check input state
         * @param thePeferences
         */
        private void checkEnabled(SharedPreferences thePeferences) {
                // A switch that was never stored reads as false.
                this.enabled = thePeferences.getBoolean(this.name(), false);

        }
        public boolean isEnabled(){
                return enabled;
        }
        
        private static void setToDefault(Context theContext,SharedPreferences mPrefs) {
                if(!mPrefs.getBoolean(WORKSPACE_WAS_INITED, false)){
                        
                        mPrefs.edit().putBoolean(WORKSPACE_WAS_INITED, true).commit();
                }
                
        }
        

        public void setEnabled(Context theContext,boolean theEnabled) {
                // Skips the write when memory already matches. initValues should run first so
                // memory mirrors the file.
                if (this.enabled == theEnabled) {
                        return;
                }
                this.enabled = theEnabled;
                // Opens the same named file that initValues reads, so the committed value is
                // picked up on the next initValues.
                final SharedPreferences preferences = theContext.getSharedPreferences(
                                BUTTON_INPUTS_PREFERENCES,
                                Context.MODE_APPEND);
                preferences.edit().putBoolean(
                                this.name(), theEnabled).commit();

        }
        
        public static final class Constants{
        /**
         * These small integer keys reuse values that SettingsX.Constants also uses, so they
         * identify entries only within this enum.
         */
        public static final int BACK_BUTTON_UNLOCK=0x1;
        public static final int CAMERA_BUTTON_UNLOCK=0x2;
        public static final int TRACKBALL_UNLOCK=0x3;
        public static final int SLIDE_KEYBOARD_UNLOCK=0x4;
        }
}
