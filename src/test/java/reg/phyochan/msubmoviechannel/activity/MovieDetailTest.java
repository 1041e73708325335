/*
 * Robolectric tests that go from a card of the home screen's Latest row to NewMovieActivity: card
 * badges, the header and cover slider, Zawgyi review text, watch and download flows with their
 * view and download counters, the trailer button and the support prompt. setUp builds NewHomeUi
 * and waits for its first load. card binds a holder for one card, tap clicks it and returns the
 * started intent, and open builds the movie screen from that intent. click and pick idle the main
 * looper after acting, so posted work such as showing a dialog runs before the next check, and
 * find, list, labels and press reach into dialogs by walking their view trees.
 */
package reg.phyochan.msubmoviechannel.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.beardedhen.androidbootstrap.api.defaults.DefaultBootstrapBrand;
import com.flyco.dialog.entity.DialogMenuItem;
import com.gdacciaro.iOSDialog.iOSDialog;
import com.smarteist.autoimageslider.DefaultSliderView;

import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Scanner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import reg.phyochan.msubmoviechannel.R;
import reg.phyochan.msubmoviechannel.Util.Rabbit;
import reg.phyochan.msubmoviechannel.Util.ZorU;
import reg.phyochan.msubmoviechannel.adapter.MovieRecycleAdapter;
import reg.phyochan.msubmoviechannel.adapter.Rows;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** From a home card to the movie screen: header, watch, download, trailer and support prompt. */
@RunWith(RobolectricTestRunner.class)
public class MovieDetailTest {

    /**
     * Rebuilt in setUp for every test.
     */
    private NewHomeUi home;

    @Before
    public void setUp() throws Exception {
        Rows.picasso();
        home = Robolectric.buildActivity(NewHomeUi.class).setup().get();
        final View progress = home.findViewById(R.id.progress);
        // Waiting here ensures the outer list has laid-out row 0, which card reads with
        // getChildAt.
        Rows.waitFor(() -> progress.getVisibility() == View.GONE);
    }

    @Test
    public void cardsShowQualityBrandAndAdultBadge() {
        List<Object> brands = new ArrayList<>();
        // Cards 0 to 3 each carry a different quality, giving one brand per quality.
        for (int i = 0; i < 4; i++) {
            brands.add(card(i).getTxtQuality().getBootstrapBrand());
        }
        // Blu-Ray, Web-dl, HD-Rip, DVD
        assertEquals(Arrays.asList(DefaultBootstrapBrand.DANGER, DefaultBootstrapBrand.PRIMARY,
                DefaultBootstrapBrand.SUCCESS, DefaultBootstrapBrand.WARNING), brands);
        assertEquals(View.GONE, card(0).getGenre().getVisibility());
        // "18" anywhere in the genres shows the badge, so id 11's "Drama 1850s" does too.
        assertEquals(View.VISIBLE, card(10).getGenre().getVisibility());
        View adult = card(9).getGenre();
        assertEquals(View.VISIBLE, adult.getVisibility());
        // Clicking the visible badge shows a toast.
        adult.performClick();
        assertEquals("18+ Adult Only !", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void tapOpensHeaderWithCoverOnlyWhenSet() {
        Intent intent = tap(0);
        assertEquals(NewMovieActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("1", intent.getStringExtra("id"));
        // The intent carries the movie's data as string extras, such as id and the first download
        // link.
        assertEquals("https://megaup.net/abc", intent.getStringExtra("dl1"));
        NewMovieActivity movie = open(intent);
        // Texts come back in the order the ids are given.
        assertEquals(Arrays.asList("Iron Sentinel (2019)", "English", "8800", "1520", "Action, Super Hero"),
                texts(movie, R.id.txtSeriesTitle, R.id.txtlanguage, R.id.txtViewCount, R.id.txtDownload, R.id.txtGenre));
        // A long review is shortened and ends with a READ MORE suffix; movie 2's shorter review
        // below has none.
        assertTrue(texts(movie, R.id.txtReview).get(0).endsWith(" READ MORE"));
        ViewGroup slider = movie.findViewById(R.id.imageSlider);
        // Movie 1 has a cover, so the slider holds one slide whose URL is the cover path with size
        // and compression query parameters added.
        assertEquals(1, slider.getChildCount());
        assertEquals("http://catalog.example/images/m1-cover.jpg?auto=compress&cs=tinysrgb&dpr=2&h=750&w=1260",
                ((DefaultSliderView) slider.getChildAt(0)).getImageUrl());

        NewMovieActivity bare = open(tap(1));
        // With no cover, the slider gets no slides.
        assertEquals(0, ((ViewGroup) bare.findViewById(R.id.imageSlider)).getChildCount());
        assertFalse(texts(bare, R.id.txtReview).get(0).contains("READ MORE"));
    }

    @Test
    public void zawgyiModeConvertsTheReview() {
        // Zawgyi mode is chosen before the tap so the new screen starts in that mode.
        ZorU.setUnicode(home, false);
        Intent intent = tap(0);
        // The expected text is made with the same converter the screen is checked against.
        String zawgyi = Rabbit.uni2zg(intent.getStringExtra("review"));
        TextView review = open(intent).findViewById(R.id.txtReview);
        // Makes sure the conversion changes the review, so the comparison below cannot pass on
        // unconverted text.
        assertFalse(zawgyi.equals(intent.getStringExtra("review")));
        // Only the first 200 characters are compared, as the shown review is shortened and
        // followed by READ MORE.
        assertTrue(review.getText().toString().startsWith(zawgyi.substring(0, 200)));
    }

    @Test
    public void watchCountsAViewThenStartsPlayer() throws Exception {
        NewMovieActivity movie = open(tap(0));
        int before = count("view");
        click(movie.findViewById(R.id.imgStream));
        Intent player = yes(movie);
        // Between the two reads the count rises by one from the Watch confirmation and by one from
        // the second count() call itself, giving before + 2.
        assertEquals(before + 2, count("view"));
        assertEquals(JWPlayerActivity.class.getName(), player.getComponent().getClassName());
        assertEquals("http://streamhub.example/stream/m1-hd.mp4", player.getStringExtra("stream"));
        assertEquals("http://streamhub.example/stream/m1-sd.mp4", player.getStringExtra("streamsd"));
        assertEquals("Iron Sentinel (2019)", player.getStringExtra("title"));
    }

    @Test
    public void downloadListsQualitiesThenServersByHostThenCountsAndOpensLink() throws Exception {
        NewMovieActivity movie = open(tap(0));
        click(movie.findViewById(R.id.btndownload));
        // Qualities are listed with their sizes in this order: HD, 480p, FHD.
        assertEquals(Arrays.asList("HD Size - 1.4 GB", "480p (Small) - 700 MB", "FHD - 2.8 GB"), labels());
        pick(0);
        // Picking HD lists that quality's servers, named by the host of each link.
        assertEquals(Arrays.asList("Megaup Server", "Google Drive Server", "StreamHub Server (Direct Download)"),
                labels());
        int before = count("download");
        pick(1);
        Intent view = yes(movie);
        // As with views, one download from the confirmation plus one from count() itself.
        assertEquals(before + 2, count("download"));
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        // The second server's HD link is opened with ACTION_VIEW.
        assertEquals("https://drive.google.com/file/d/m1hd", view.getDataString());

        click(open(tap(1)).findViewById(R.id.btndownload));
        // Movie 2 has only the HD quality, and its links are labelled with other server names.
        assertEquals(Arrays.asList("HD Size - 1.4 GB"), labels());
        pick(0);
        assertEquals(Arrays.asList("Storage StreamHub Server", "M File Server", "Other Server"), labels());
    }

    @Test
    public void downloadOpensThePickedEntryPastNullLinks() throws Exception {
        // Without 480p, FHD stands second; with FHD's second link "null", its third is listed second.
        NewMovieActivity movie = open(tap(0).putExtra("sddl1", "null").putExtra("fhddl2", "null"));
        click(movie.findViewById(R.id.btndownload));
        assertEquals(Arrays.asList("HD Size - 1.4 GB", "FHD - 2.8 GB"), labels());
        pick(1);
        assertEquals(Arrays.asList("Megaup Server", "Other Server"), labels());
        pick(1);
        // The picked second entry opens FHD's third link, skipping the "null" second one.
        assertEquals("https://files.example.org/m1fhd", yes(movie).getDataString());
    }

    @Test
    public void trailerOpensPlayerOrSaysSorry() {
        NewMovieActivity movie = open(tap(0));
        click(movie.findViewById(R.id.imgTrailer));
        Intent trailer = shadowOf(movie).getNextStartedActivity();
        assertEquals(YoutubeTrailerActivity.class.getName(), trailer.getComponent().getClassName());
        assertEquals("yt001abcXYZ", trailer.getStringExtra("trailer"));

        NewMovieActivity bare = open(tap(1));
        click(bare.findViewById(R.id.imgTrailer));
        // No trailer means no started screen; the latest AlertDialog is the Sorry! dialog.
        assertNull(shadowOf(bare).getNextStartedActivity());
        assertEquals("Sorry!", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
    }

    @Test
    public void supportPromptShowsOnceInTwoDaysAndYesClosesIt() {
        open(tap(0));
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(prompt instanceof iOSDialog && prompt.isShowing());
        // The prompt is shown when the first movie opens and is dismissed here by its Yes button.
        press(prompt, R.string.yes);
        assertFalse(prompt.isShowing());
        // Yes leaves the NO THANKS flag unset.
        assertFalse(noThanks());
        open(tap(1));
        // Opening a second movie shows no new dialog, so the latest is still the first prompt.
        assertEquals(prompt, ShadowDialog.getLatestDialog());
    }

    @Test
    public void supportPromptLaterStoresNoThanks() {
        open(tap(0));
        Dialog prompt = ShadowDialog.getLatestDialog();
        press(prompt, R.string.later);
        assertFalse(prompt.isShowing());
        // Later dismisses the prompt and stores the NO THANKS flag as true.
        assertTrue(noThanks());
    }

    /** Binds a card of the laid-out Latest row, in the catalogue's order: id = position + 1. */
    private MovieRecycleAdapter.CustomViewHolder card(int position) {
        RecyclerView rows = home.findViewById(R.id.recycler_view);
        // Row 0 of the outer list is the Latest row, and its nested list holds the cards.
        RecyclerView inner = rows.getChildAt(0).findViewById(R.id.recycler_view1);
        MovieRecycleAdapter adapter = (MovieRecycleAdapter) inner.getAdapter();
        // A new holder is created and bound, so positions beyond the laid-out ones, such as 9 and
        // 10, can be read.
        MovieRecycleAdapter.CustomViewHolder holder = adapter.createViewHolder(inner, 0);
        adapter.bindViewHolder(holder, position);
        return holder;
    }

    private Intent tap(int position) {
        card(position).itemView.performClick();
        // Returns and consumes the intent the click started.
        return shadowOf(home).getNextStartedActivity();
    }

    private static NewMovieActivity open(Intent intent) {
        return Robolectric.buildActivity(NewMovieActivity.class, intent).setup().get();
    }

    private static void click(View view) {
        view.performClick();
        // Idling runs tasks posted to the main thread, such as showing a dialog, before the test
        // goes on.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Says Yes to the latest AlertDialog, then waits for the count and the screen it starts. */
    private static Intent yes(NewMovieActivity movie) throws Exception {
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE));
        // peek does not consume the intent, so the get that follows still returns it.
        Rows.waitFor(() -> shadowOf(movie).peekNextStartedActivity() != null);
        return shadowOf(movie).getNextStartedActivity();
    }

    private static List<String> texts(NewMovieActivity movie, int... ids) {
        List<String> texts = new ArrayList<>();
        for (int id : ids) {
            texts.add(((TextView) movie.findViewById(id)).getText().toString());
        }
        return texts;
    }

    private boolean noThanks() {
        // The support prompt's choice is read from the SUPPORT preferences under the NO THANKS
        // key, defaulting to false.
        return home.getSharedPreferences("SUPPORT", Context.MODE_PRIVATE).getBoolean("NO THANKS", false);
    }

    /** Asks the stand-in for movie 1's count of this kind, which counts one more too. */
    private static int count(String kind) throws Exception {
        Scanner answer = new Scanner(new URL("http://streamhub.example/api/" + kind + "/getcount/1").openStream());
        // A horizon of 0 searches the whole answer for "count": followed by digits and captures
        // the digits.
        answer.findWithinHorizon("\"count\":\\s*(\\d+)", 0);
        // If no count was found, match() throws IllegalStateException and the test fails.
        return Integer.parseInt(answer.match().group(1));
    }

    /** The first view of this type under view (with this text, if given), or null. */
    private static <T extends View> T find(View view, Class<T> type, String text) {
        // Checks the view itself first; a text filter casts to TextView, so it is meant for text
        // views such as Button.
        if (type.isInstance(view) && (text == null || text.equals(((TextView) view).getText().toString()))) {
            return type.cast(view);
        }
        // Then searches the children depth-first, returning the first match; a view that is not a
        // ViewGroup ends the loop at once.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type, text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private void press(Dialog dialog, int label) {
        // The button is found by its label, read from the string resource.
        click(find(dialog.getWindow().getDecorView(), Button.class, home.getString(label)));
    }

    private static ListView list() {
        // The first ListView in the latest dialog's window, which holds the menu items.
        return find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ListView.class, null);
    }

    private static List<String> labels() {
        List<String> labels = new ArrayList<>();
        for (int i = 0; i < list().getCount(); i++) {
            // Each item is a DialogMenuItem, and operName is the text shown for it.
            labels.add(((DialogMenuItem) list().getItemAtPosition(i)).operName);
        }
        return labels;
    }

    private static void pick(int position) {
        ListView list = list();
        // performItemClick needs a row view, so one is built from the adapter; the position also
        // serves as the id.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        // Idling lets the dialog that the pick opens appear before the next labels() call.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
