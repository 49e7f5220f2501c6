// Stand-in for the camera platform SDK's LogFileUtil: switches writing the SDK log to a file (velravik.log in the
// app's files directory) on and off.
package com.velravik.sdk.utils;

import android.content.Context;

import com.velravik.sdk.Velravik;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

public class LogFileUtil {
    private static volatile boolean saveFile;

    public static void openSaveFile(boolean open) {
        saveFile = open;
    }

    public static boolean getSaveFileStatus() {
        return saveFile;
    }

    /** The log file, or null before the SDK is installed. */
    public static File getLogFile() {
        Context context = Velravik.get().getBuilder() == null ? null : Velravik.get().getBuilder().getContext();
        return context == null ? null : new File(context.getFilesDir(), "velravik.log");
    }

    static synchronized void write(String level, String tag, String msg) {
        File file = saveFile ? getLogFile() : null;
        if (file == null) {
            return;
        }
        try (FileWriter writer = new FileWriter(file, true)) {
            writer.write(System.currentTimeMillis() + " " + level + "/" + tag + ": " + msg + "\n");
        } catch (IOException ignored) {
            // the log is best effort
        }
    }
}
