// Stand-in for the FontAwesome library (not served here): only the members this app calls.
package com.eqot.fontawesome;

import android.content.Context;
import android.view.View;

public class FontAwesome {

    public static void applyToAllViews(Context context, View view) {
    }
}
