// Stand-in for the JW Player library (not served here): only the members this app calls.
package com.longtailvideo.jwplayer.configuration;

public class PlayerConfig {

    private boolean autostart;
    private SkinConfig skinConfig;

    public boolean getAutostart() {
        return autostart;
    }

    public SkinConfig getSkinConfig() {
        return skinConfig;
    }

    public static class Builder {

        private final PlayerConfig config = new PlayerConfig();

        public Builder playbackRates(PlaybackRateConfig rates) {
            return this;
        }

        public Builder autostart(boolean autostart) {
            config.autostart = autostart;
            return this;
        }

        /**
         * The value is dropped here; in JW Player, false hides the player's built-in controls.
         */
        public Builder controls(boolean controls) {
            return this;
        }

        public Builder skinConfig(SkinConfig skin) {
            config.skinConfig = skin;
            return this;
        }

        public PlayerConfig build() {
            return config;
        }
    }
}
