// Stand-in for the JW Player library (not served here): only the members this app calls.
package com.longtailvideo.jwplayer.configuration;

public class PlaybackRateConfig {

    public static class Factory {

        public static PlaybackRateConfig createPlaybackRateConfig(boolean enabled) {
            return new PlaybackRateConfig();
        }
    }
}
