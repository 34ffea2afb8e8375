/*
 * Collects device and environment details through the given Context: telephony device id, screen
 * size, OS release and API level, build fields, display language and a last known location.
 * getBugReport joins several of these into multi-line text, and getPasswordForDevice hashes the
 * device id into an MD5 hex string. The location lookup falls back step by step, so it returns a
 * Location object rather than null.
 */
package com.ls.util;

import android.content.Context;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;
import android.telephony.TelephonyManager;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.List;
import java.util.Locale;

public class DataRetriever {

    private Context context;

    private static final String REPORT_EMAIL = "help@vendor.example";

    public DataRetriever(Context theContext) {
        this.context = theContext;
    }

    public String getBugReportEmail() {
        return REPORT_EMAIL;
    }

    public String getDeviceID() {
        TelephonyManager phone = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String deviceId = phone.getDeviceId();
        return deviceId;
    }

    public String getDisplayWidth() {
        // The pixel count becomes a decimal string, e.g. 720 becomes "720".
        String result = new StringBuilder().append(context.getResources().getDisplayMetrics().widthPixels).toString();
        return result;
    }

    public String getDisplayHeight() {
        String result = new StringBuilder().append(context.getResources().getDisplayMetrics().heightPixels).toString();
        return result;
    }

    public String getOsVersionCode() {
        String osCode = Build.VERSION.RELEASE;
        return osCode;
    }

    public int getApiCode() {

        int apivalue = android.os.Build.VERSION.SDK_INT;
        return apivalue;
    }

    public String getLanguage() {
        String language = Locale.getDefault().getDisplayLanguage();
        return language;
    }

    public Location getLocation() {
        LocationManager locationService = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location location = getAccurateLocation(locationService);
        return location;
    }

    public String getDevice() {
        return Build.DEVICE;
    }

    public String getManufacturer() {
        return Build.MANUFACTURER;
    }

    public String getModel() {
        return Build.MODEL;
    }

    public String getSerial() {
        return Build.ID;
    }

    /**
     * Tries the best enabled provider for fine accuracy, then each provider's last known fix in
     * list order, then a 0, 0 location. Only cached fixes are read, so no new position is
     * requested.
     */
    private static Location getAccurateLocation(LocationManager theManager) {
        Criteria crit = new Criteria();
        crit.setAccuracy(Criteria.ACCURACY_FINE);
        crit.setPowerRequirement(Criteria.NO_REQUIREMENT);
        // Passing true limits the choice to enabled providers; null comes back when none match.
        String bestProvider = theManager.getBestProvider(crit, true);
        Location l = null;
        if (bestProvider != null) {
            l = theManager.getLastKnownLocation(bestProvider);
        }
        if (l == null) {
            List<String> providers = theManager.getAllProviders();
            for (String providerStr : providers) {
                l = theManager.getLastKnownLocation(providerStr);
                if (l != null) {
                    // not the preferred provider, but some location is known
                    break;
                }
            }
        }
        if (l == null) {
            // fall back to a zero location instead of returning null
            l = new Location(LocationManager.GPS_PROVIDER);
            l.setLatitude(0d);
            l.setLongitude(0d);
        }
        return l;
    }

    public String getBugReport() {
        StringBuilder stringBuilder = new StringBuilder();

        String osString = getOsVersionCode();
        int apiCode = getApiCode();
        // Yields a line such as "Dispalay density: 720x1280". It is appended directly after the
        // API number, so the report shows "API version: 19" followed by that line.
        String density = new StringBuilder().append("\nDispalay density: ").append(getDisplayWidth()).append("x").append(
                getDisplayHeight()).toString();

        stringBuilder.append("OS: " + osString);
        stringBuilder.append("\nAPI version: " + apiCode + density);
        stringBuilder.append("\nDevice Manufacturer: " + getManufacturer());
        stringBuilder.append("\nModel: " + getModel());
        stringBuilder.append("\nIndustrial design: " + getDevice());
        stringBuilder.append("\nLanguage: " + getLanguage());

        return stringBuilder.toString();
    }

    /**
     * Hashes the text "android_id" followed by the device id, so the result stays fixed for a
     * given device id.
     */
    public static String getPasswordForDevice(Context theContext) {
        TelephonyManager phone = (TelephonyManager) theContext.getSystemService(Context.TELEPHONY_SERVICE);
        String deviceId = phone.getDeviceId();
        StringBuilder sb = new StringBuilder();
        sb.append("android_id").append(deviceId);
        String hash = md5(sb.toString());
        return hash;
    }

    public static String md5(final String s) {
        try {
            // Create MD5 Hash
            MessageDigest digest = java.security.MessageDigest.getInstance("MD5");
            digest.update(s.getBytes());
            byte messageDigest[] = digest.digest();

            // Create Hex String
            StringBuffer hexString = new StringBuffer();
            for (int i = 0; i < messageDigest.length; i++) {
                // Masking with 0xFF turns the signed byte into 0 to 255 before conversion, e.g.
                // byte -1 becomes 255 and is written as "ff".
                hexString.append(Integer.toHexString(0xFF & messageDigest[i]));
            }
            return hexString.toString();

        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        // Reached only when MD5 is unavailable; the error is printed and an empty string is
        // returned.
        return "";
    }

}
