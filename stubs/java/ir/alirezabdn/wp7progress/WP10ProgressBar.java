// Stand-in for the WP7Progress library (not served here): only the members this app calls.
package ir.alirezabdn.wp7progress;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class WP10ProgressBar extends ProgressBar {

    public WP10ProgressBar(Context context) {
        super(context);
        setIndeterminate(true);
    }

    public WP10ProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setIndeterminate(true);
    }
}
