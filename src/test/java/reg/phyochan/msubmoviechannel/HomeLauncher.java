package reg.phyochan.msubmoviechannel;

import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import reg.phyochan.msubmoviechannel.activity.NewHomeUi;
import reg.phyochan.msubmoviechannel.adapter.Rows;

/**
 * Starts the app: NewHomeUi in its host, Robolectric. Run by name (./run.sh start); it is not part
 * of the test suite. Prints each row of the Movies tab, then of the Series tab.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeLauncher {

    @Test
    public void start() throws Exception {
        Rows.picasso();
        final NewHomeUi home = Robolectric.buildActivity(NewHomeUi.class).setup().get();
        final RecyclerView recyclerView = home.findViewById(R.id.recycler_view);
        final View progress = home.findViewById(R.id.progress);
        TabLayout tabs = home.findViewById(R.id.tabLayout);
        for (int tab = 0; tab < tabs.getTabCount(); tab++) {
            tabs.getTabAt(tab).select();
            Rows.waitFor(() -> progress.getVisibility() == View.GONE);
            System.out.println("== " + tabs.getTabAt(tab).getText() + " ==");
            for (String row : Rows.of(recyclerView)) {
                System.out.println(row);
            }
        }
    }
}
