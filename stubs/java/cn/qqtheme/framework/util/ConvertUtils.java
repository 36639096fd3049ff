// Stand-in for AndroidPicker's ConvertUtils (cn.qqtheme.framework), a picker library that no
// registry serves: the one conversion the app uses.
package cn.qqtheme.framework.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class ConvertUtils {

    private ConvertUtils() {
    }

    /** Reads the stream to its end as UTF-8 text and closes it. */
    public static String toString(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        } finally {
            in.close();
        }
    }
}
