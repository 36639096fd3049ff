// Stand-in for AndroidPicker's LogUtils (cn.qqtheme.framework), a picker library that no registry
// serves: the one helper the app uses.
package cn.qqtheme.framework.util;

import java.io.PrintWriter;
import java.io.StringWriter;

public class LogUtils {

    private LogUtils() {
    }

    /** The throwable's stack trace, as printStackTrace writes it. */
    public static String toStackTraceString(Throwable throwable) {
        StringWriter writer = new StringWriter();
        throwable.printStackTrace(new PrintWriter(writer));
        return writer.toString();
    }
}
