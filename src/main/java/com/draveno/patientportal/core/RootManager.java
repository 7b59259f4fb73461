/*
 * Decides whether the device looks rooted from three signs: release tags containing test-keys, a
 * file at a path taken from a string resource, or any output line from running which for su.
 * isDeviceRooted tries them in that order and stops at the first true one, so the shell command
 * runs only when the first two checks fail. ShellCommandRunner starts the command without a shell,
 * gathers its standard output lines and then ends the process.
 */
package com.draveno.patientportal.core;

import android.os.Build;
import android.util.Log;

import com.draveno.patientportal.EMAApplication;
import com.draveno.patientportal.R;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public abstract class RootManager
{

    public enum SHELL_CMD
    {
        /**
         * The program and its argument are separate array items, handed to exec as they are.
         */
        CHECK_SU_BINARY(new String[]{"/system/xbin/which", "su"});

        final String[] command;

        SHELL_CMD(String[] command)
        {
            this.command = command;
        }
    }


    private static boolean hasTestKeys()
    {
        String buildTags = Build.TAGS;
        return (buildTags != null && buildTags.contains("test-keys"));
    }

    //Verify if there is a superuser app in the system.

    private static boolean hasSuperUserApk()
    {
        try
        {
            String superuserApkPath = EMAApplication.getAppContext().getString(R.string.super_user_apk);
            return new File(superuserApkPath).exists();
        }
        catch (Exception e)
        {
            String prefix = "";
            Log.e("ROOT_MANAGER", prefix + e);
        }
        return false;
    }

    private static boolean hasSuBinary()
    {
        List<String> lines = new ShellCommandRunner().run(SHELL_CMD.CHECK_SU_BINARY);
        // which prints a path only when it finds su, so any line counts as found; a command that
        // fails to start gives an empty list, read as not rooted.
        return !lines.isEmpty();
    }

    public static boolean isDeviceRooted()
    {
        return hasTestKeys() || hasSuperUserApk() || hasSuBinary();
    }

    public static class ShellCommandRunner
    {
        public List<String> run(SHELL_CMD shellCmd)
        {
            ArrayList<String> fullResponse = new ArrayList<>();
            Process localProcess;
            try
            {
                localProcess = Runtime.getRuntime().exec(shellCmd.command);
            }
            catch (Exception e)
            {
                return new ArrayList<>();
            }
            BufferedReader in = new BufferedReader(new InputStreamReader(localProcess
                    .getInputStream()));
            String line;

            try
            {
                while ((line = in.readLine()) != null)
                {
                    Log.i("ROOT_MANAGER", "--> Line received: " + line);
                    fullResponse.add(line);
                }
            }
            catch (Exception e)
            {
                String prefix = "";
                Log.e("ROOT_MANAGER", prefix + e);
            }
            finally
            {
                // The reader is closed and the process destroyed even when reading failed; lines
                // read before a failure are still returned.
                try
                {
                    in.close();
                }
                catch (Exception ignored)
                {
                }
                localProcess.destroy();
            }
            Log.i("ROOT_MANAGER", "--> Full response was: " + fullResponse);
            return fullResponse;
        }
    }

}
