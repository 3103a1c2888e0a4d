// Stand-in for the app's logging helper: formats and writes through android.util.Log (tag "Logger").
package logging.core;

import android.util.Log;

import java.util.Arrays;
import java.util.IllegalFormatException;

public class Logger {
    public static final String TAG = "Logger";

    private Logger() {
    }

    /**
     * With args, the text is String.format(format, args); a format that does not fit its args is
     * logged as the format followed by the args. Without args the format is logged as is.
     */
    public static void log(String format, Object... args) {
        String msg = String.valueOf(format);
        if (args != null && args.length > 0) {
            try {
                msg = String.format(format, args);
            } catch (IllegalFormatException | NullPointerException e) {
                msg = format + " " + Arrays.toString(args);
            }
        }
        Log.d(TAG, msg);
    }

    public static void log(Throwable t) {
        Log.e(TAG, Log.getStackTraceString(t));
    }
}
