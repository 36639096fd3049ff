// Stand-in for SenseTime's FileUtil (com.sensetime.senseid), a face liveness SDK that no registry
// serves: copies a file of the app's assets.
package com.sensetime.senseid.sdk.liveness.silent.common.util;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class FileUtil {

    private FileUtil() {
    }

    /** Copies the asset {@code assetName} to {@code path}; false when the asset is missing or the copy fails. */
    public static boolean copyAssetsToFile(Context context, String assetName, String path) {
        File file = new File(path);
        if (file.getParentFile() != null) {
            file.getParentFile().mkdirs();
        }
        try (InputStream in = context.getAssets().open(assetName); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return true;
        } catch (IOException e) {
            file.delete();
            return false;
        }
    }
}
