// Stand-in for the JW Player library (not served here): only the members this app calls.
package com.longtailvideo.jwplayer.media.playlists;

public class MediaSource {

    private String file;
    private String label;

    public String getFile() {
        return file;
    }

    public String getLabel() {
        return label;
    }

    public static class Builder {

        private final MediaSource source = new MediaSource();

        public Builder file(String file) {
            source.file = file;
            return this;
        }

        public Builder label(String label) {
            source.label = label;
            return this;
        }

        public MediaSource build() {
            return source;
        }
    }
}
