// Stand-in for the Radaee PDF SDK (no registry serves it): only the members the app calls.
// Init takes no licence key; it only prepares the folder for the SDK's temporary files.
package com.radaee.pdf;

import android.app.Activity;

import java.io.File;

public class Global {
    /** When true, the stand-in logs what it opens and renders. */
    public static boolean debug_mode = false;

    private static File tmp_dir;

    /**
     * Prepares the library for the given activity: its temporary files go to a folder in the
     * activity's cache directory.
     */
    public static boolean Init(Activity act) {
        File dir = new File(act.getCacheDir(), "rdtmp");
        if (!dir.isDirectory() && !dir.mkdirs()) {
            return false;
        }
        tmp_dir = dir;
        return true;
    }

    /** The folder for temporary files, or the JVM's temporary folder before Init. */
    static File tmpDir() {
        File dir = tmp_dir;
        if (dir == null) {
            dir = new File(System.getProperty("java.io.tmpdir"), "rdtmp");
            dir.mkdirs();
        }
        return dir;
    }

    /** Deletes the temporary files the library has written (documents opened from memory). */
    public static void RemoveTmp() {
        File[] files = tmpDir().listFiles();
        if (files == null) {
            return;
        }
        for (File f : files) {
            f.delete();
        }
    }
}
