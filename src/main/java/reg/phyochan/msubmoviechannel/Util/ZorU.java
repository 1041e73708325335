package reg.phyochan.msubmoviechannel.Util;

import android.content.Context;

/**
 * Whether Myanmar text is shown as Unicode (the default) or as Zawgyi.
 */
public class ZorU {

    /** The SharedPreferences file shared by ZorU, eplus and ServerCheck. */
    public static final String PREFS = "SETTINGS";
    private static final String KEY = "unicode";

    public static boolean isUnicode(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getBoolean(KEY, true);
    }

    public static void setUnicode(Context context, boolean on) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putBoolean(KEY, on).apply();
    }
}
