/*
 * Holds one episode's title and its two stream strings; each stays null until set, and
 * EpisodeRecycleAdapter reads them when its row is tapped.
 */
package reg.phyochan.msubmoviechannel.adapter.item;

public class EpisodeItem {

    private String title, stream, streamsd;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getStream() {
        return stream;
    }

    public void setStream(String stream) {
        this.stream = stream;
    }

    public String getStreamsd() {
        return streamsd;
    }

    public void setStreamsd(String streamsd) {
        this.streamsd = streamsd;
    }
}
