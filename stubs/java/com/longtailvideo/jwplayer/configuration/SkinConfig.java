// Stand-in for the JW Player library (not served here): only the members this app calls.
package com.longtailvideo.jwplayer.configuration;

public class SkinConfig {

    private String timeSliderProgress;

    public String getTimeSliderProgress() {
        return timeSliderProgress;
    }

    public static class Builder {

        private final SkinConfig config = new SkinConfig();

        public Builder timeSliderProgress(String color) {
            config.timeSliderProgress = color;
            return this;
        }

        public SkinConfig build() {
            return config;
        }
    }
}
