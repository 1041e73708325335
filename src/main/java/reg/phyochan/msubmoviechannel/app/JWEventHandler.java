package reg.phyochan.msubmoviechannel.app;

import android.widget.TextView;

import com.longtailvideo.jwplayer.JWPlayerView;
import com.longtailvideo.jwplayer.events.listeners.VideoPlayerEvents;

/**
 * Writes one line to the output view for each play and pause event of the player.
 */
public class JWEventHandler implements VideoPlayerEvents.OnPlayListener, VideoPlayerEvents.OnPauseListener {

    private TextView mOutput;

    public JWEventHandler(JWPlayerView jwPlayerView, TextView output) {
        mOutput = output;
        jwPlayerView.addOnPlayListener(this);
        jwPlayerView.addOnPauseListener(this);
    }

    @Override
    public void onPlay() {
        mOutput.append("onPlay\n");
    }

    @Override
    public void onPause() {
        mOutput.append("onPause\n");
    }
}
