// Stand-in for the JW Player library (not served here): only the members this app calls.
package com.longtailvideo.jwplayer.media.playlists;

import java.util.ArrayList;
import java.util.List;

public class PlaylistItem {

    private List<MediaSource> sources = new ArrayList<>();

    public List<MediaSource> getSources() {
        return sources;
    }

    public void setSources(List<MediaSource> sources) {
        this.sources = sources;
    }
}
