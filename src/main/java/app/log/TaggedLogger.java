/*
 * Wraps android.util.Log for one tag, adding a bracketed list of names before each message and
 * formatting arguments in the US locale. The lowest loggable level is read once in the
 * constructor. Debug output is dropped unless DEBUG or a lower level was loggable then, while
 * errors are always sent.
 */
package app.log;

import android.util.Log;

import java.util.Locale;


public final class TaggedLogger {
    public final String tag;
    public final String prefix;
    public final int minLevel;

    public final void debug(String text, Object... args) {
        if (minLevel <= Log.DEBUG) {
            // Without arguments the text is used as it is, so a lone percent sign cannot make
            // String.format throw.
            String message = args.length > 0 ? String.format(Locale.US, text, args) : text;
            Log.d(tag, prefix.concat(message));
        }
    }

    public final void error(String text, Object... args) {
        String message = args.length > 0 ? String.format(Locale.US, text, args) : text;
        Log.e(tag, prefix.concat(message));
    }

    public TaggedLogger(String tag, String... names) {
        String prefixText;
        if (names.length == 0) {
            prefixText = "";
        } else {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append('[');
            for (String value : names) {
                // A length above 1 means a name already follows the bracket, so a comma goes
                // first; the names "Game" and "Timer" give "[Game,Timer] ".
                if (stringBuilder.length() > 1) {
                    stringBuilder.append(",");
                }
                stringBuilder.append(value);
            }
            stringBuilder.append("] ");
            prefixText = stringBuilder.toString();
        }
        prefix = prefixText;
        this.tag = tag;

        // Lowest level loggable for the tag, 8 when none is.
        int logLevel = 8;
        for (int i = Log.VERBOSE; i <= Log.ASSERT; i += 1) {
            if (Log.isLoggable(this.tag, i)) {
                logLevel = i;
                break;
            }
        }
        this.minLevel = logLevel;
    }
}
