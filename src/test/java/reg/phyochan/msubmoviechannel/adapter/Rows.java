/*
 * Three static helpers for Robolectric tests: registering Picasso's content provider, a wait that
 * alternates real sleeps with draining the main looper, and a reader that flattens a
 * RecyclerView's nested adapter into one string per row. The wait lets background loading finish
 * and deliver its results on the main thread before a test reads the rows. The reader takes the
 * adapter's arrayList field directly, so it reports the data the adapter holds, not what is laid
 * out on screen.
 */
package reg.phyochan.msubmoviechannel.adapter;

import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.robolectric.Robolectric;

import com.squareup.picasso.PicassoProvider;

import reg.phyochan.msubmoviechannel.adapter.item.MovieItem;
import reg.phyochan.msubmoviechannel.adapter.item.SerieItem;
import reg.phyochan.msubmoviechannel.adapter.item.VerticalItem;
import reg.phyochan.msubmoviechannel.adapter.item.VerticalSeriesItem;

import static org.robolectric.Shadows.shadowOf;

/** Test helper: waits for the app's loaders and reads the home screen's rows as "Title: a, b". */
public class Rows {

    /** Attaches Picasso's provider, which the Android system would start from the manifest. */
    public static void picasso() {
        Robolectric.setupContentProvider(PicassoProvider.class);
    }

    /** Runs the main looper until the condition holds, for at most 20 seconds. */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        // Wall-clock deadline, 20000 ms being 20 seconds.
        long deadline = System.currentTimeMillis() + 20000;
        while (!condition.call()) {
            // Checked only after the condition fails, so a wait can run one sleep and idle past
            // the deadline; the AssertionError fails the test instead of hanging it.
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("timed out");
            }
            // The sleep gives background threads real time, then idle() runs the main-looper tasks
            // they posted; a condition already true returns at once without idling.
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    public static List<String> of(RecyclerView recyclerView) {
        List<String> rows = new ArrayList<>();
        // A null or unrecognised adapter fails both instanceof checks, giving an empty list.
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        if (adapter instanceof MovieNestRecycleAdapter) {
            for (VerticalItem row : ((MovieNestRecycleAdapter) adapter).arrayList) {
                List<String> titles = new ArrayList<>();
                for (MovieItem item : row.getArrayList()) {
                    titles.add(item.getTitle());
                }
                // A row "Action" with items A and B gives "Action: A, B"; a row without items
                // gives "Action: ".
                rows.add(row.getTitle() + ": " + String.join(", ", titles));
            }
        } else if (adapter instanceof SerieNestRecycleAdapter) {
            for (VerticalSeriesItem row : ((SerieNestRecycleAdapter) adapter).arrayList) {
                List<String> titles = new ArrayList<>();
                for (SerieItem item : row.getArrayList()) {
                    titles.add(item.getTitle());
                }
                rows.add(row.getTitle() + ": " + String.join(", ", titles));
            }
        }
        return rows;
    }
}
