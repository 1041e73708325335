package reg.phyochan.msubmoviechannel.Util;

import android.content.Context;

/**
 * The 18+ filter. While it is on, adult titles are left out of the lists. Off by default.
 */
public class eplus {

    private static final String KEY = "eplus";

    public static boolean isOn(Context context) {
        return context.getSharedPreferences(ZorU.PREFS, Context.MODE_PRIVATE).getBoolean(KEY, false);
    }

    public static void setOn(Context context, boolean on) {
        context.getSharedPreferences(ZorU.PREFS, Context.MODE_PRIVATE).edit().putBoolean(KEY, on).apply();
    }
}
