/*
 * Writes log output at error level under the tag SSME_LIB. log formats with the US locale only
 * when arguments are passed. logException splits a stack trace into lines and logs each one on its
 * own, with tabs widened to four spaces.
 */
package app.shortcut;

import android.util.Log;

import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Arrays;
import java.util.Locale;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public final class SesameLog {

    public static void log(@Nullable String format, @Nullable Object... vars) {
        String formatted = format;
        if (vars.length > 0) {
            if (format == null) {
                formatted = "null";
            } else {
                try {
                    // If formatting throws, formatted keeps the raw format string, which is logged
                    // after the error line.
                    formatted = String.format(Locale.US, format, vars);
                } catch (Throwable e) {
                    Log.e("SSME_LIB", "failed to format string=" + format + "; vars=" + Arrays.toString(vars));
                }
            }
        }
        Log.e("SSME_LIB", formatted);
    }

    public static void logException(@Nullable Throwable t) {
        StringWriter sw = new StringWriter();
        PrintWriter pw = new PrintWriter(sw);
        t.printStackTrace(pw);
        String text = sw.toString();
        pw.close();
        String[] lines = text.split("\n");
        // Each line goes through log with no arguments, so a % in a trace line is never read as a
        // format specifier.
        for (String line: lines)
            log(line.replace("\t", "    "));
    }
}
