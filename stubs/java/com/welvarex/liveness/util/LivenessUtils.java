// Stand-in for the face-liveness SDK's LivenessUtils: reads the motion sequence the caller passes
// ("BLINK MOUTH NOD YAW") and saves or deletes the result files.
package com.welvarex.liveness.util;

import android.graphics.Bitmap;
import android.util.Log;

import com.welvarex.liveness.LFLivenessSDK.LFLivenessMotion;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Locale;

public class LivenessUtils {

    /** the motion names, in order, as given */
    public static String[] getDetectActionOrder(String sequence) {
        String trimmed = sequence == null ? "" : sequence.trim();
        return trimmed.isEmpty() ? new String[0] : trimmed.split("\\s+");
    }

    public static LFLivenessMotion[] getMctionOrder(String sequence) {
        String[] names = getDetectActionOrder(sequence);
        LFLivenessMotion[] motions = new LFLivenessMotion[names.length];
        for (int i = 0; i < names.length; i++) {
            motions[i] = LFLivenessMotion.valueOf(names[i].toUpperCase(Locale.ROOT));
        }
        return motions;
    }

    /** Writes data to directory/name; answers the file's path, or null when it can't be written. */
    public static String saveFile(byte[] data, String directory, String name) {
        File file = new File(directory, name);
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(data);
            return file.getAbsolutePath();
        } catch (IOException e) {
            Log.w("LivenessUtils", "cannot save " + file + ": " + e);
            return null;
        }
    }

    /** Saves the bitmap in the given format (JPEG when null); answers the path, or null. */
    public static String saveBitmapToFile(Bitmap bitmap, Bitmap.CompressFormat format, String directory, String name) {
        File file = new File(directory, name);
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(format == null ? Bitmap.CompressFormat.JPEG : format, 90, out);
            return file.getAbsolutePath();
        } catch (IOException e) {
            Log.w("LivenessUtils", "cannot save " + file + ": " + e);
            return null;
        }
    }

    /** Deletes the files in the directory. */
    public static void deleteFiles(String directory) {
        File[] files = new File(directory).listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.isFile()) {
                    file.delete();
                }
            }
        }
    }
}
