/*
 * Holds one series' catalogue fields as strings with a getter and setter each; nothing is parsed,
 * so unset fields are null. Unlike MovieItem it has no stream, download or size fields, only
 * season and episode values.
 */
package reg.phyochan.msubmoviechannel.adapter.item;

/**
 * One series entry of the catalogue API, every field kept as the JSON string.
 */
public class SerieItem {

    /**
     * No equals or hashCode is defined, so two SerieItem objects with the same id stay distinct in
     * collections; comparing ids finds duplicates.
     */
    private String id;
    private String title;
    private String year;
    private String photo;
    private String cover;
    private String quality;
    private String genres;
    private String language;
    private String channel;
    /**
     * season and episode are single strings, not lists; the playable episodes are EpisodeItem
     * objects, kept apart from this class.
     */
    private String season;
    private String episode;
    private String review;
    private String trailer;
    private String date;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getQuality() {
        return quality;
    }

    public void setQuality(String quality) {
        this.quality = quality;
    }

    public String getGenres() {
        return genres;
    }

    public void setGenres(String genres) {
        this.genres = genres;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getSeason() {
        return season;
    }

    public void setSeason(String season) {
        this.season = season;
    }

    /**
     * Returned as text, so ordering by episode compares characters: "10" sorts before "9" unless
     * the caller parses both.
     */
    public String getEpisode() {
        return episode;
    }

    public void setEpisode(String episode) {
        this.episode = episode;
    }

    public String getReview() {
        return review;
    }

    public void setReview(String review) {
        this.review = review;
    }

    public String getTrailer() {
        return trailer;
    }

    public void setTrailer(String trailer) {
        this.trailer = trailer;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
