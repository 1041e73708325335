/*
 * Reads and writes one boolean that chooses the host set, stored under its own key in the SETTINGS
 * file that ZorU defines; a value never written reads true.
 */
package reg.phyochan.msubmoviechannel.Util;

import android.content.Context;

/**
 * Whether the Singapore (main) hosts are used. On by default.
 */
public class ServerCheck {

    private static final String KEY = "singapore";

    public static boolean isSingapore(Context context) {
        return context.getSharedPreferences(ZorU.PREFS, Context.MODE_PRIVATE).getBoolean(KEY, true);
    }

    /**
     * apply() updates the in-memory value at once and writes to disk later, so an isSingapore call
     * right after already sees the change.
     */
    public static void setSingapore(Context context, boolean on) {
        context.getSharedPreferences(ZorU.PREFS, Context.MODE_PRIVATE).edit().putBoolean(KEY, on).apply();
    }
}
