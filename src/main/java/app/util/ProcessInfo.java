/*
 * Reads the current process name from /proc/<pid>/cmdline and caches both the name and the pid in
 * static fields. Once a name has been read, later calls return it without touching the disk. A
 * failed read leaves the name null, so the next call tries again.
 */
package app.util;

import android.os.StrictMode;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

import java.util.Objects;

public abstract class ProcessInfo {
    private static String processName = null;
    private static int pid = 0;

    public static String getProcessName() {
        if (processName == null) {
            // The pid is fetched once and kept across calls, even when the name lookup fails.
            if (pid == 0) {
                pid = android.os.Process.myPid();
            }
            String processName2 = null;
            // A pid of zero or below skips the read and leaves the name null.
            if (pid > 0) {
                BufferedReader bufferedReader = null;
                try {
                    String path = "/proc/" + pid + "/cmdline";
                    // Disk reads are allowed only while the file is opened, and the finally
                    // restores the earlier policy even if opening throws.
                    StrictMode.ThreadPolicy allowThreadDiskReads = StrictMode.allowThreadDiskReads();
                    try {
                        bufferedReader = new BufferedReader(new FileReader(path));
                    } finally {
                        StrictMode.setThreadPolicy(allowThreadDiskReads);
                    }
                    String line = bufferedReader.readLine();
                    Objects.requireNonNull(line);
                    // cmdline separates its arguments with NUL characters, and trim strips them
                    // off the ends along with whitespace.
                    processName2 = line.trim();
                } catch (IOException e) {
                    // The name stays unknown and is looked up again on the next call.
                } finally {
                    if (bufferedReader != null) {
                        try {
                            bufferedReader.close();
                        } catch (IOException ignored) {
                            // Nothing more to do with a reader that fails to close.
                        }
                    }
                }
            }
            processName = processName2;
        }
        return processName;
    }

}
