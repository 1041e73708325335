// Stand-in for the JW Player library (not served here): only the members this app calls.
package com.longtailvideo.jwplayer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.longtailvideo.jwplayer.configuration.PlayerConfig;
import com.longtailvideo.jwplayer.events.FullscreenEvent;
import com.longtailvideo.jwplayer.events.LevelsEvent;
import com.longtailvideo.jwplayer.events.listeners.VideoPlayerEvents;
import com.longtailvideo.jwplayer.media.playlists.PlaylistItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Plays no video. load() reports the levels, and plays if the config says autostart; onPause() pauses a playing player
 * and the next onResume() plays it again.
 */
public class JWPlayerView extends FrameLayout {

    private PlayerConfig config;
    private PlaylistItem playlistItem;
    private boolean playing;
    private boolean resumeOnResume;
    private boolean fullscreen;
    private final List<VideoPlayerEvents.OnPlayListener> playListeners = new ArrayList<>();
    private final List<VideoPlayerEvents.OnPauseListener> pauseListeners = new ArrayList<>();
    private final List<VideoPlayerEvents.OnFullscreenListener> fullscreenListeners = new ArrayList<>();
    private final List<VideoPlayerEvents.OnLevelsListener> levelsListeners = new ArrayList<>();

    public JWPlayerView(Context context) {
        super(context);
    }

    public JWPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setup(PlayerConfig config) {
        this.config = config;
    }

    public PlayerConfig getConfig() {
        return config;
    }

    public void load(PlaylistItem item) {
        playlistItem = item;
        for (VideoPlayerEvents.OnLevelsListener listener : levelsListeners) {
            // Each call sends a new empty LevelsEvent, while JW Player's event lists the loaded
            // item's quality levels.
            listener.onLevels(new LevelsEvent());
        }
        if (config != null && config.getAutostart()) {
            play();
        }
    }

    public PlaylistItem getPlaylistItem() {
        return playlistItem;
    }

    public void play() {
        if (!playing) {
            playing = true;
            for (VideoPlayerEvents.OnPlayListener listener : playListeners) {
                listener.onPlay();
            }
        }
    }

    public void pause() {
        if (playing) {
            playing = false;
            for (VideoPlayerEvents.OnPauseListener listener : pauseListeners) {
                listener.onPause();
            }
        }
    }

    public void onStart() {
    }

    public void onResume() {
        if (resumeOnResume) {
            resumeOnResume = false;
            play();
        }
    }

    public void onPause() {
        if (playing) {
            resumeOnResume = true;
            pause();
        }
    }

    public void onStop() {
    }

    public void onDestroy() {
        resumeOnResume = false;
        pause();
    }

    /**
     * Only the flag and listeners change here and allowRotation is ignored; JW Player also lays
     * the view out to fill the screen.
     */
    public void setFullscreen(boolean state, boolean allowRotation) {
        fullscreen = state;
        for (VideoPlayerEvents.OnFullscreenListener listener : fullscreenListeners) {
            listener.onFullscreen(new FullscreenEvent(state));
        }
    }

    public boolean getFullscreen() {
        return fullscreen;
    }

    public void addOnPlayListener(VideoPlayerEvents.OnPlayListener listener) {
        playListeners.add(listener);
    }

    public void addOnPauseListener(VideoPlayerEvents.OnPauseListener listener) {
        pauseListeners.add(listener);
    }

    public void addOnLevelsListener(VideoPlayerEvents.OnLevelsListener listener) {
        levelsListeners.add(listener);
    }

    public void addOnFullscreenListener(VideoPlayerEvents.OnFullscreenListener listener) {
        fullscreenListeners.add(listener);
    }
}
