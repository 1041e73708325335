/*
 * Robolectric tests of the home screen NewHomeUi: the Movies rows shown on start, the Series tab,
 * the options menu (hide 18+, Zawgyi text, second server), the More button opening
 * MovieMoreActivity, and the error paths of the NewReadJson, NewReadJsonSeries and ReadJson
 * loaders. start builds the activity and waits until its progress view is GONE, which marks a
 * finished load. rows() turns each row into a stable string by sorting its titles, and menu()
 * builds the options menu and selects an item as a user would, then waits again.
 */
package reg.phyochan.msubmoviechannel.activity;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.View;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowToast;

import reg.phyochan.msubmoviechannel.R;
import reg.phyochan.msubmoviechannel.Util.ServerCheck;
import reg.phyochan.msubmoviechannel.adapter.Rows;
import reg.phyochan.msubmoviechannel.adapter.item.VerticalItem;
import reg.phyochan.msubmoviechannel.adapter.item.VerticalSeriesItem;
import reg.phyochan.msubmoviechannel.app.NewReadJson;
import reg.phyochan.msubmoviechannel.app.NewReadJsonSeries;
import reg.phyochan.msubmoviechannel.app.ReadJson;

import sakout.mehdi.StateViews.StateView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    private NewHomeUi home;
    private RecyclerView recyclerView;
    private View progress;

    @Before
    public void setUp() {
        // Runs before each test, ahead of building any activity.
        Rows.picasso();
    }

    private void start() throws Exception {
        home = Robolectric.buildActivity(NewHomeUi.class).setup().get();
        recyclerView = home.findViewById(R.id.recycler_view);
        progress = home.findViewById(R.id.progress);
        // The progress view turning GONE is taken as the end of the load.
        waitForRows();
    }

    private void waitForRows() throws Exception {
        Rows.waitFor(() -> progress.getVisibility() == View.GONE);
    }

    /** The rows, each row's titles sorted, as most rows are shuffled. */
    private List<String> rows() {
        List<String> rows = new ArrayList<>();
        for (String row : Rows.of(recyclerView)) {
            // The limit of 2 splits only at the first ": ", so "2019 Movies (4): A, B" gives "2019
            // Movies (4)" and "A, B".
            String[] parts = row.split(": ", 2);
            List<String> titles = new ArrayList<>(Arrays.asList(parts[1].split(", ")));
            // Natural String order compares UTF-16 code units, so the Myanmar-script title sorts
            // after every Latin title, as the expected rows show.
            Collections.sort(titles);
            rows.add(parts[0] + ": " + String.join(", ", titles));
        }
        return rows;
    }

    private void menu(int id) throws Exception {
        Menu menu = new RoboMenu(home);
        // onCreateOptionsMenu fills the RoboMenu, so findItem can return the inflated item.
        home.onCreateOptionsMenu(menu);
        home.onOptionsItemSelected(menu.findItem(id));
        // If the option starts no load, the progress view is already GONE and this wait passes at
        // once.
        waitForRows();
    }

    @Test
    public void startShowsEveryMovieRow() throws Exception {
        start();
        // Each row name carries its count, for example 14 in Latest Movies; titles are compared
        // sorted because most rows come shuffled.
        assertEquals(Arrays.asList(
                "Latest Movies (14): Busan Harbor Blues, Captain Dawn, Cloud Kingdom, Harbor of Salt, Iron Sentinel, Kyoto Lanterns, Monsoon Wedding Dance, Mumbai Express, Paper Fox, Quiet Harbor, Robot Picnic, Seoul Night Train, Velvet Room, ကြယ်ပွင့်လေး",
                "2019 Movies (4): Iron Sentinel, Monsoon Wedding Dance, Robot Picnic, Seoul Night Train",
                "2018 Movies (4): Captain Dawn, Kyoto Lanterns, Mumbai Express, Quiet Harbor",
                "Korea & Japan Movies (3): Cloud Kingdom, Kyoto Lanterns, Seoul Night Train",
                "Bollywood Movies (2): Monsoon Wedding Dance, Mumbai Express",
                "Animation Movies (2): Cloud Kingdom, Paper Fox",
                "18+ Movies (2): Harbor of Salt, Velvet Room",
                "Comedy Movies (2): Monsoon Wedding Dance, Robot Picnic",
                "Horror & Thriller Movies (3): Mumbai Express, Quiet Harbor, Seoul Night Train",
                "Super Hero Movies (2): Captain Dawn, Iron Sentinel"), rows());
        assertEquals("Success!", ShadowToast.getTextOfLatestToast());
        // btnMore is a static field of NewHomeUi, so it is read without the activity instance.
        assertEquals(View.VISIBLE, NewHomeUi.btnMore.getVisibility());
    }

    @Test
    public void seriesTabShowsSeriesRowsAndHidesMore() throws Exception {
        start();
        TabLayout tabs = home.findViewById(R.id.tabLayout);
        tabs.getTabAt(1).select();
        waitForRows();
        assertEquals(Arrays.asList(
                "Latest Series (5): Han River Diaries, Late Shift, Northern Lights, Seoul Detectives, Tokyo Ramen Club",
                "Korea Series (2): Han River Diaries, Seoul Detectives",
                "English Series (2): Late Shift, Northern Lights"), rows());
        // Unlike the Movies tab, the Series tab hides More.
        assertEquals(View.GONE, NewHomeUi.btnMore.getVisibility());
    }

    @Test
    public void hide18LeavesOutThe18Row() throws Exception {
        start();
        menu(R.id.menuEplus);
        List<String> rows = rows();
        // Ten rows become nine because the 18+ row is left out.
        assertEquals(9, rows.size());
        // Velvet Room leaves Latest (13 instead of 14) while Harbor of Salt, also in the 18+ row,
        // stays.
        assertEquals("Latest Movies (13): Busan Harbor Blues, Captain Dawn, Cloud Kingdom, Harbor of Salt, Iron Sentinel, Kyoto Lanterns, Monsoon Wedding Dance, Mumbai Express, Paper Fox, Quiet Harbor, Robot Picnic, Seoul Night Train, ကြယ်ပွင့်လေး", rows.get(0));
        // Comedy moves up to index 6 because the 18+ row before it is gone.
        assertEquals("Comedy Movies (2): Monsoon Wedding Dance, Robot Picnic", rows.get(6));
    }

    @Test
    public void zawgyiKeepsTitlesAsReceived() throws Exception {
        start();
        menu(R.id.menuUnicode);
        // The Zawgyi title as the server sends it, not converted to Unicode.
        assertTrue(rows().get(0).endsWith("Velvet Room, \u107e\u1000\u101a\u1039\u1015\u103c\u1004\u1039\u1037\u1031\u101c\u1038"));
    }

    @Test
    public void secondServerStillLoads() throws Exception {
        start();
        menu(R.id.menuServer);
        // The menu item flips the server setting away from the first server.
        assertFalse(ServerCheck.isSingapore(home));
        // The second server yields the same ten rows.
        assertEquals(10, rows().size());
    }

    @Test
    public void moreShowsEveryTitledMovie() throws Exception {
        start();
        NewHomeUi.btnMore.performClick();
        // The More click starts a screen whose intent is handed to a new MovieMoreActivity.
        Intent intent = shadowOf(home).getNextStartedActivity();
        MovieMoreActivity more = Robolectric.buildActivity(MovieMoreActivity.class, intent).setup().get();
        final RecyclerView grid = more.findViewById(R.id.recycler_view);
        Rows.waitFor(() -> grid.getAdapter() != null);
        assertEquals("All Movies", ((TextView) more.findViewById(R.id.txtMovieTitle)).getText().toString());
        assertEquals(14, grid.getAdapter().getItemCount());
        // The toast's count matches the 14 items in the grid.
        assertEquals("Success! Movies Found -  14", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void failuresShowTheirErrors() throws Exception {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Offline before the activity is built, so its start-up load is refused.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        home = Robolectric.buildActivity(NewHomeUi.class).setup().get();
        assertEquals("Internet Connection Error!", ShadowToast.getTextOfLatestToast());
        recyclerView = home.findViewById(R.id.recycler_view);
        // No load ran, so no adapter was set.
        assertNull(recyclerView.getAdapter());

        progress = home.findViewById(R.id.progress);
        // The loader is run directly against a URL that answers with an error, reusing the home
        // screen's list and progress views.
        new NewReadJson(home, recyclerView, new ArrayList<VerticalItem>(), (LottieAnimationView) progress).execute("http://catalog.example/api/none");
        waitForRows();
        assertEquals("Server Error!", ShadowToast.getTextOfLatestToast());
        assertNull(recyclerView.getAdapter());

        // A 200 answer that is no JSON array, such as a count's object, is a server error too.
        String notAnArray = "http://catalog.example/api/view/getcount/0";
        // Reset so the toast count below covers only the next two loads.
        ShadowToast.reset();
        new NewReadJson(home, recyclerView, new ArrayList<VerticalItem>(), (LottieAnimationView) progress).execute(notAnArray);
        waitForRows();
        new NewReadJsonSeries(home, recyclerView, new ArrayList<VerticalSeriesItem>(), (LottieAnimationView) progress).execute(notAnArray);
        waitForRows();
        // One Server Error! toast for each loader.
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals("Server Error!", ShadowToast.getTextOfLatestToast());
        assertNull(recyclerView.getAdapter());

        // ReadJson reports both the error answer and the non-array answer through the status
        // page's "servererror" state rather than a toast check.
        for (String url : Arrays.asList("http://catalog.example/api/none", notAnArray)) {
            MovieMoreActivity more = Robolectric.buildActivity(MovieMoreActivity.class).setup().get();
            final StateView status = more.findViewById(R.id.status_page);
            new ReadJson(more, more.findViewById(R.id.recycler_view), status, more.findViewById(R.id.loading)).execute(url);
            Rows.waitFor(() -> "servererror".equals(status.getDisplayedState()));
        }
    }
}
