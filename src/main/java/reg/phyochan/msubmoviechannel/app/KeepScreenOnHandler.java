/*
 * Ties the window's keep-screen-on flag to the player: play sets it and pause clears it. The
 * constructor registers both listeners, so creating the object is all a caller needs to do.
 */
package reg.phyochan.msubmoviechannel.app;

import android.view.Window;
import android.view.WindowManager;

import com.longtailvideo.jwplayer.JWPlayerView;
import com.longtailvideo.jwplayer.events.listeners.VideoPlayerEvents;

/**
 * Keeps the screen on while the player plays, and lets it go off again on pause.
 */
public class KeepScreenOnHandler implements VideoPlayerEvents.OnPlayListener, VideoPlayerEvents.OnPauseListener {

    /**
     * The flag is set on this window only, so it applies while that window is showing.
     */
    private Window mWindow;

    public KeepScreenOnHandler(JWPlayerView jwPlayerView, Window window) {
        mWindow = window;
        jwPlayerView.addOnPlayListener(this);
        jwPlayerView.addOnPauseListener(this);
    }

    @Override
    public void onPlay() {
        mWindow.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    public void onPause() {
        mWindow.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }
}
