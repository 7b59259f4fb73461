/*
 * Manages a scratch directory, telemedicine/temp, under the app's internal files dir. Callers get
 * File handles in it, list its files recursively in case-insensitive name order, delete files by
 * first letter or remove the whole tree, and build an intent for CameraFAActivity. Every path is
 * resolved fresh from the Context through getTempDirectory, so no state is held between calls.
 */
package com.draveno.patientportal.core.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;

import com.draveno.patientportal.core.camerafa.CameraFAActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class CameraUtils {

    /**
     * Creates the directory first so the returned file can be written at once; the file itself is
     * not created.
     */
    public static File getTempFile(Context context, String name) {
        File dir = getTempDirectory(context);
        dir.mkdirs();
        return new File(dir, name);
    }

    /**
     * Only top-level regular files are checked, and each name's first character is compared to
     * letter ignoring case. A letter of more than one character never matches, and a missing
     * directory (null listing) deletes nothing.
     */
    public static void deleteFilesStartingWith(Context context, String letter) {
        File[] files = getTempDirectory(context).listFiles();
        if (files != null) {
            for (File f : files) {
                if (!f.isDirectory() && String.valueOf(f.getName().charAt(0)).equalsIgnoreCase(letter)) {
                    Log.v("CameraUtils", "file deleted" + f.delete());
                }
            }
        }
    }

    /**
     * Nested directories are flattened through listFilesIn, then the whole list is sorted by bare
     * file name, so files from subdirectories interleave with top-level ones. The raw List holds
     * only File objects.
     */
    public static List listTempFiles(Context context) {
        File dir = getTempDirectory(context);
        dir.mkdirs();
        File[] files = dir.listFiles();
        List<File> fileList = new ArrayList<>();
        for (File file : files) {
            if (file.isDirectory()) {
                fileList.addAll(listFilesIn(file));
            } else {
                fileList.add(file);
            }
        }
        sortFilesByName(fileList);
        return fileList;
    }

    private static List<File> listFilesIn(File dir) {
        List<File> result = new ArrayList<>();
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.isDirectory()) {
                    result.addAll(listFilesIn(file));
                } else {
                    result.add(file);
                }
            }
        }
        return result;
    }

    private static File getTempDirectory(Context context) {

        return new File(context.getFilesDir() + "/telemedicine/temp");
    }

    /**
     * Children are deleted first because File.delete fails on a non-empty directory. The return
     * value reflects only the deletion of dir itself, so a missing dir yields false.
     */
    private static boolean deleteRecursively(File dir) {
        if (dir.exists()) {
            File[] files = dir.listFiles();
            if (files != null) {
                for (File file : files) {
                    deleteEntry(file);
                }
            }
        }
        if (dir.delete()) {
            Log.v("CAMERA_UTILS", "files deleted");
            return true;
        } else {
            Log.v("CAMERA_UTILS", "files not deleted");
            return false;
        }
    }

    private static void deleteEntry(File file) {
        if (file.isDirectory()) {
            deleteRecursively(file);
        } else {
            Log.v("CameraUtils", "File deleted" + file.delete());
        }
    }

    public static boolean deleteTempDirectory(Context context) {
        return deleteRecursively(getTempDirectory(context));
    }

    public static boolean hasCamera(Context context) {
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY);
    }

    public static Intent createCameraIntent(Context context) {
        final Intent intent = new Intent(context, CameraFAActivity.class);
        final Bundle bundle = new Bundle();
        intent.putExtras(bundle);
        return intent;
    }

    public static boolean isCloseOrFarFileName(String fileName) {
        return fileName.contains("_close") || fileName.contains("_far");
    }

    private static int compareFileNames(File a, File b) {
        return a.getName().compareToIgnoreCase(b.getName());
    }

    /**
     * Sorts in place; any element that is not a File causes a ClassCastException.
     */
    static void sortFilesByName(List files) {
        Collections.sort(files, (a, b) -> {
            return compareFileNames((File) a, (File) b);
        });
    }

}
