/*
 * Small shared helpers: null-aware equality, app version text from PackageManager with a fallback,
 * a device label from login preferences and the build model, PDF library setup, and an API-level
 * check.
 */
package com.draveno.patientportal.core.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;
import android.text.style.TypefaceSpan;
import android.util.Log;

import com.radaee.pdf.Global;

public abstract class MiscUtils {
    private static final TypefaceSpan sansSerifMediumSpan = new TypefaceSpan("sans-serif-medium");

    /**
     * True when both are null; otherwise defers to obj1.equals, so a null obj1 with a non-null
     * obj2 gives false.
     */
    public static boolean equalsNullSafe(Object obj1, Object obj2) {
        return (obj1 == null && obj2 == null) || (obj1 != null && obj1.equals(obj2));
    }

    /**
     * Unlike equalsNullSafe, two nulls give false here.
     */
    public static boolean stringsEqual(String str1, String str2) {
        if (str1 != null && str2 != null) {
            return TextUtils.equals(str1, str2);
        }
        return false;
    }

    /**
     * If the package lookup fails, the text is "Version Unknown" instead of a number.
     */
    public static String getVersionString(Context mContext){
        String versionName ;
        try{
            versionName = String.format("Version %s",mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0).versionName);
        }catch (PackageManager.NameNotFoundException e){
            Log.e("MISC_UTILS", "PackageName not found " + e);
            versionName ="Version Unknown";
        }
        return versionName;
    }

    public static String getVersionName(Context context){
        String versionName;
        try{
            versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        }catch (PackageManager.NameNotFoundException e){
            Log.e("MISC_UTILS", "PackageName not found " + e);
            versionName ="Version Unknown";
        }
        return versionName;
    }

    /**
     * Produces "username-model (server)" from LoginPreferences and Build.MODEL.
     */
    public static String getDeviceInfo(Context context) {
        return String.format("%s-%s (%s)",
                LoginPreferences.getUsername(context),
                Build.MODEL,
                LoginPreferences.getServerAddress(context)
        );
    }

    /**
     * Global.Init receives the activity before debug_mode is switched off.
     */
    public static void initPdfLibrary(Activity activity){
        Global.Init(activity);
        Global.debug_mode = false;
    }

    /**
     * Levels 19 and below count as legacy.
     */
    public static boolean isLegacyApiLevel(int level){
        return level <= 19;
    }

    public static String nullToEmpty(String input){
        return input == null ? "" : input;
    }
}
