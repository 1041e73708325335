/*
 * Robolectric tests that start JWPlayerActivity with an episode's intent extras and check how it
 * reacts to them and to player events. They cover the title in the action bar's custom view, the
 * order of the playlist's sources, the action bar and the root view's fitsSystemWindows as
 * fullscreen is entered and left, back and rotation in fullscreen, and the keep-screen-on flag and
 * output text across play and pause. Each test builds a fresh activity through play() and reads
 * its state only through views, window flags and the loaded playlist item.
 */
package reg.phyochan.msubmoviechannel.activity;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.widget.TextView;

import com.longtailvideo.jwplayer.JWPlayerView;
import com.longtailvideo.jwplayer.media.playlists.MediaSource;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import reg.phyochan.msubmoviechannel.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PlayerTest {

    /**
     * The source assertions compare each file against these two constants, so they must match what
     * the activity is given.
     */
    private static final String HD = "http://streamhub.example/stream/s101-e1-hd.mp4";
    private static final String SD = "http://streamhub.example/stream/s101-e1-sd.mp4";

    /** Starts the player with the extras an episode's tap sends. */
    private static ActivityController<JWPlayerActivity> play(String streamsd) {
        // Only streamsd varies, so a test can pass the literal string "null" to see how the
        // activity handles a missing SD stream.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), JWPlayerActivity.class)
                .putExtra("stream", HD)
                .putExtra("streamsd", streamsd)
                .putExtra("title", "Episode 1");
        // setup() runs create, start, post-create, resume and visible, so the returned activity is
        // already resumed and any autostarted play has happened.
        return Robolectric.buildActivity(JWPlayerActivity.class, intent).setup();
    }

    private static JWPlayerView player(JWPlayerActivity activity) {
        return activity.findViewById(R.id.jwplayer);
    }

    private static List<String> sources(JWPlayerActivity activity) {
        List<String> sources = new ArrayList<>();
        // Keeps the order the activity loaded the sources in, which the first test checks; if
        // nothing was loaded, getPlaylistItem() is null and this throws.
        for (MediaSource source : player(activity).getPlaylistItem().getSources()) {
            // Gives entries such as "SD (480p) " followed by the SD URL.
            sources.add(source.getLabel() + " " + source.getFile());
        }
        return sources;
    }

    /** Whether the action bar shows once its show or hide animation has run. */
    private static boolean actionBarShowing(JWPlayerActivity activity) {
        // Advances the paused main looper's clock by one second and runs each task due by then, so
        // work posted by the show or hide call is done before isShowing is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return activity.getSupportActionBar().isShowing();
    }

    private static boolean keepsScreenOn(JWPlayerActivity activity) {
        int flags = activity.getWindow().getAttributes().flags;
        // Nonzero only when the keep-screen-on bit is set among the window's other flags.
        return (flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0;
    }

    @Test
    public void showsTitleAndListsSdBeforeHdOrOnlyHdWhenSdIsNull() {
        JWPlayerActivity activity = play(SD).get();
        TextView title = activity.getSupportActionBar().getCustomView().findViewById(R.id.txtMovieTitle);
        assertEquals("Episode 1", title.getText().toString());
        assertEquals(Arrays.asList("SD (480p) " + SD, "HD (For Wifi User) " + HD), sources(activity));

        // The literal string "null", not a Java null, is what makes the activity list the HD
        // source alone.
        assertEquals(Arrays.asList("HD (For Wifi User) " + HD), sources(play("null").get()));
    }

    @Test
    public void fullscreenHidesActionBarAndLeavingShowsIt() {
        JWPlayerActivity activity = play(SD).get();
        // Reports the change to the fullscreen listeners the activity added to the player.
        player(activity).setFullscreen(true, true);
        assertFalse(actionBarShowing(activity));
        // With fitsSystemWindows off, the root view gets no padding for the system bars in
        // fullscreen.
        assertFalse(activity.findViewById(R.id.activity_jwplayerview).getFitsSystemWindows());

        player(activity).setFullscreen(false, true);
        assertTrue(actionBarShowing(activity));
        assertTrue(activity.findViewById(R.id.activity_jwplayerview).getFitsSystemWindows());
    }

    @Test
    public void backInFullscreenLeavesFullscreenAndStays() {
        JWPlayerActivity activity = play(SD).get();
        player(activity).setFullscreen(true, true);
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // Only the down event is sent, straight to the activity's onKeyDown, so its own handling
        // is tested; in fullscreen it returns false and leaves fullscreen rather than closing.
        assertFalse(activity.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        assertFalse(player(activity).getFullscreen());
        assertTrue(actionBarShowing(activity));
        // Still false here shows that back did not finish the activity.
        assertFalse(activity.isFinishing());
    }

    @Test
    public void landscapeGoesFullscreenAndPortraitLeavesIt() {
        ActivityController<JWPlayerActivity> controller = play(SD);
        JWPlayerActivity activity = controller.get();
        // "+land" changes only the orientation of the current qualifiers, and
        // configurationChange() then delivers the new configuration.
        RuntimeEnvironment.setQualifiers("+land");
        controller.configurationChange();
        // The manifest's configChanges keep the same activity.
        assertSame(activity, controller.get());
        // The activity enters fullscreen on its own when the orientation becomes landscape.
        assertTrue(player(activity).getFullscreen());
        assertFalse(actionBarShowing(activity));

        RuntimeEnvironment.setQualifiers("+port");
        controller.configurationChange();
        assertFalse(player(activity).getFullscreen());
        assertTrue(actionBarShowing(activity));
    }

    @Test
    public void keepsScreenOnWhilePlayingAndLetsItGoOnPause() {
        ActivityController<JWPlayerActivity> controller = play(SD);
        JWPlayerActivity activity = controller.get();
        TextView output = activity.findViewById(R.id.output);
        // Playback has already started during setup, so the flag is set without a play call here.
        assertTrue(keepsScreenOn(activity));
        // The output view gains one line per player event, each ending in a newline.
        assertEquals("onPlay\n", output.getText().toString());

        // Drives the activity's onPause, which should clear the flag and append one more line.
        controller.pause();
        assertFalse(keepsScreenOn(activity));
        assertEquals("onPlay\nonPause\n", output.getText().toString());

        // Resuming plays again, so the flag returns and a second onPlay line is added.
        controller.resume();
        assertTrue(keepsScreenOn(activity));
        assertEquals("onPlay\nonPause\nonPlay\n", output.getText().toString());
    }
}
