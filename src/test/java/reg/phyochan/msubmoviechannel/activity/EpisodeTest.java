/*
 * Robolectric tests that follow the home screen's Series tab to EpisodeActivity: card contents and
 * the extras a tap sends, the series header and its episode list, playing an episode, the offline
 * error with retry, the trailer button, and loading from the second server. openSeriesTab builds
 * NewHomeUi, waits for the Movies load, selects tab 1, waits again and binds row 0 to reach its
 * nested card list. tap finds a card by title, clicks it and returns the intent it started, and
 * open builds an EpisodeActivity from that intent. Expected titles, ids and URLs match the
 * catalogue data those URLs return.
 */
package reg.phyochan.msubmoviechannel.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import reg.phyochan.msubmoviechannel.R;
import reg.phyochan.msubmoviechannel.Util.ServerCheck;
import reg.phyochan.msubmoviechannel.adapter.Rows;

import sakout.mehdi.StateViews.StateView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class EpisodeTest {

    /**
     * Both fields are set by openSeriesTab, which every test calls first.
     */
    private NewHomeUi home;
    private RecyclerView latest;

    /** Opens the Series tab and keeps its first row, "Latest Series", in server order. */
    private void openSeriesTab() throws Exception {
        Rows.picasso();
        home = Robolectric.buildActivity(NewHomeUi.class).setup().get();
        View progress = home.findViewById(R.id.progress);
        // Waiting for the start-up load first means the second wait covers the load that the tab
        // switch starts.
        Rows.waitFor(() -> progress.getVisibility() == View.GONE);
        ((TabLayout) home.findViewById(R.id.tabLayout)).getTabAt(1).select();
        Rows.waitFor(() -> progress.getVisibility() == View.GONE);
        // Binds the outer row at position 0 and takes its nested list, which holds the Latest
        // Series cards.
        latest = bind(home.findViewById(R.id.recycler_view), 0).findViewById(R.id.recycler_view1);
    }

    @SuppressWarnings("unchecked")
    private static View bind(RecyclerView list, int position) {
        RecyclerView.Adapter adapter = list.getAdapter();
        // A fresh holder of view type 0 is created and bound, so any position can be read whether
        // or not it is laid out.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, 0);
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    private static Intent started(Activity from, Class<?> screen) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private Intent tap(String title) {
        int position = 0;
        // Walks positions from 0, binding each, until a card's title equals the wanted one.
        while (!title.equals(text(bind(latest, position), R.id.movie_title_id))) {
            position++;
        }
        // Binds that position again so the click lands on a view showing the matched card.
        bind(latest, position).performClick();
        // Asserts the started screen is EpisodeActivity and returns its intent for open.
        return started(home, EpisodeActivity.class);
    }

    private static EpisodeActivity open(Intent intent) {
        return Robolectric.buildActivity(EpisodeActivity.class, intent).setup().get();
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private static String header(EpisodeActivity series) {
        View root = series.findViewById(R.id.series);
        // Title and season are joined with a space, but season and episode texts are joined with
        // none, so any spacing before the episode part comes from that view's text.
        return text(root, R.id.txtSeriesTitle) + " " + text(root, R.id.txtSeasonNumber)
                + text(root, R.id.txtEpisodeNumber);
    }

    private static RecyclerView waitForList(EpisodeActivity series) throws Exception {
        RecyclerView list = series.findViewById(R.id.recycler_view);
        // The adapter is set only in the success branch of the episode task, so this waits for a
        // successful load.
        Rows.waitFor(() -> list.getAdapter() != null);
        // Every series these tests open in this way returns exactly two titled episodes.
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("Episode 1", text(bind(list, 0), R.id.txtEpisodeTitle));
        assertEquals("Episode 2", text(bind(list, 1), R.id.txtEpisodeTitle));
        return list;
    }

    @Test
    public void cardsShowSeasonEpisodesAndAdultBadgeAndOpenTheSeries() throws Exception {
        openSeriesTab();
        RecyclerView.Adapter cards = latest.getAdapter();
        // One holder bound to each card in turn, as the row recycles it.
        RecyclerView.ViewHolder holder = cards.createViewHolder(latest, 0);
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < cards.getItemCount(); i++) {
            cards.bindViewHolder(holder, i);
            View card = holder.itemView;
            // The badge's visibility decides whether ", 18+" is appended to the card's line.
            boolean adult = card.findViewById(R.id.imgGenre).getVisibility() == View.VISIBLE;
            shown.add(text(card, R.id.movie_title_id) + ": " + text(card, R.id.txtSeason) + ", "
                    + text(card, R.id.txtEpsCount) + (adult ? ", 18+" : ""));
        }
        // Order is not sorted here; it must match the order in which the row shows the series.
        assertEquals(Arrays.asList("Seoul Detectives: Season 2, 16", "Han River Diaries: Complete, 12",
                "Northern Lights: Ongoing, 8", "Late Shift: Complete, 10, 18+",
                "Tokyo Ramen Club: Ongoing, 6"), shown);

        Intent intent = tap("Late Shift");
        assertEquals("104", intent.getStringExtra("id"));
        // Late Shift's card reads Complete while its intent carries season "0".
        assertEquals("0", intent.getStringExtra("seasonnumber"));
        // The genres containing "18+" match this card being the one with the badge above.
        assertEquals("Drama, 18+", intent.getStringExtra("seriesgenres"));
    }

    @Test
    public void seriesScreenShowsHeaderAndTitledEpisodesThatPlay() throws Exception {
        openSeriesTab();
        EpisodeActivity series = open(tap("Seoul Detectives"));
        assertEquals("Seoul Detectives (2019) Season 2 (Episode 16)", header(series));

        // The second episode's title view is bound and clicked, so the player should get Episode
        // 2's links.
        bind(waitForList(series), 1).findViewById(R.id.txtEpisodeTitle).performClick();
        Intent intent = started(series, JWPlayerActivity.class);
        assertEquals("http://streamhub.example/stream/s101-e2-hd.mp4", intent.getStringExtra("stream"));
        assertEquals("http://streamhub.example/stream/s101-e2-sd.mp4", intent.getStringExtra("streamsd"));
        assertEquals("Episode 2", intent.getStringExtra("title"));
    }

    @Test
    public void offlineShowsErrorStateAndRetryOnYesLoadsAgain() throws Exception {
        openSeriesTab();
        Intent intent = tap("Tokyo Ramen Club");
        ConnectivityManager connectivity = home.getSystemService(ConnectivityManager.class);
        // The current network info is saved so the test can go back online later.
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        EpisodeActivity series = open(intent);
        StateView status = series.findViewById(R.id.status_page);
        assertEquals("Internet Connection Error!", ShadowToast.getTextOfLatestToast());
        assertEquals("errorEpisode", status.getDisplayedState());
        // readJson stays null, so no load task was created while offline.
        assertNull(series.readJson);

        // Online again, Retry and Yes load: series 105 has no episodes, so the server fails.
        shadowOf(connectivity).setActiveNetworkInfo(online);
        // The retry button is taken as the last child of the status page's last child, so this
        // depends on that view order.
        ViewGroup state = (ViewGroup) status.getChildAt(status.getChildCount() - 1);
        state.getChildAt(state.getChildCount() - 1).performClick();
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Refresh !", shadowOf(ask).getTitle().toString());
        // Yes on the Refresh dialog starts a new load.
        ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Polls until the failed load's toast appears, as the load finishes off the main thread.
        Rows.waitFor(() -> "Server Error!".equals(ShadowToast.getTextOfLatestToast()));
        // showedToast searches every toast shown, since the latest one is now Server Error!.
        assertTrue(ShadowToast.showedToast("Checking Episodes Database !"));
        assertEquals("errorEpisode", status.getDisplayedState());
        // The list stays GONE after the failed retry.
        assertEquals(View.GONE, series.findViewById(R.id.recycler_view).getVisibility());
    }

    @Test
    public void trailerOpensTrailerScreenOrSaysSorryWithoutOne() throws Exception {
        openSeriesTab();
        Intent withTrailer = tap("Seoul Detectives");
        // Both intents come from the same home screen before either series screen is opened.
        Intent without = tap("Han River Diaries");

        EpisodeActivity series = open(withTrailer);
        series.findViewById(R.id.imgTrailer).performClick();
        assertEquals("ys101abcXYZ", started(series, YoutubeTrailerActivity.class).getStringExtra("trailer"));

        series = open(without);
        assertEquals("Han River Diaries (2018) Complete (Episode 12)", header(series));
        series.findViewById(R.id.imgTrailer).performClick();
        // Without a trailer no screen starts; a dialog is shown instead.
        assertNull(shadowOf(series).getNextStartedActivity());
        AlertDialog sorry = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Sorry!", shadowOf(sorry).getTitle().toString());
        assertEquals("Unavailable Trailer :(", shadowOf(sorry).getMessage().toString());
    }

    @Test
    public void secondServerLoadsTheEpisodes() throws Exception {
        // Switches to the second server before any screen is built, so the series screen builds
        // its URL from that base.
        ServerCheck.setSingapore(RuntimeEnvironment.getApplication(), false);
        openSeriesTab();
        EpisodeActivity series = open(tap("Northern Lights"));
        // The URL ends in series/ plus the tapped series' id, 103, plus /episode.
        assertEquals("http://server2.catalog.example/api/series/103/episode", series.url);
        assertEquals("Northern Lights (2019) Ongoing (Episode 8)", header(series));
        waitForList(series);
    }
}
