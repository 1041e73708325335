/*
 * Holds one movie's catalogue fields as plain strings set and read through accessors; nothing is
 * parsed or checked, so each field is null until set and keeps whatever string it receives.
 */
package reg.phyochan.msubmoviechannel.adapter.item;

/**
 * One movie entry of the catalogue API, every field kept as the JSON string.
 */
public class MovieItem {

    /**
     * The class defines no equals or hashCode, so two items with the same id are still different
     * objects in lists or sets; finding duplicates means comparing ids.
     */
    private String id;
    private String title;
    /**
     * Kept as text, so sorting by year compares characters unless the caller parses: "2019" sorts
     * before "999".
     */
    private String year;
    private String photo;
    /**
     * photo and cover are two separate image strings; nothing here decides which one a view shows.
     */
    private String cover;
    private String quality;
    /**
     * genres and categories are one string each; splitting them into separate names is left to
     * whoever reads them.
     */
    private String genres;
    private String categories;
    private String language;
    private String content;
    private String channel;
    /**
     * The counts are strings; arithmetic needs Integer.parseInt, which throws
     * NumberFormatException on null or non-numeric text.
     */
    private String downloadCount;
    private String viewCount;
    /**
     * filesize, sdfilesize and fhdfilesize are stored as given, with no unit or number parsing
     * here.
     */
    private String filesize;
    private String sdfilesize;
    private String fhdfilesize;
    /**
     * Same pair of names as in EpisodeItem, whose values EpisodeRecycleAdapter passes to the
     * player under the extras stream and streamsd.
     */
    private String stream;
    private String streamsd;
    /**
     * Nine download slots in three groups of three, with the plain, sd and fhd prefixes; each is
     * an independent string and stays null when never set.
     */
    private String dl1;
    private String dl2;
    private String dl3;
    private String sddl1;
    private String sddl2;
    private String sddl3;
    private String fhddl1;
    private String fhddl2;
    private String fhddl3;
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

    public String getCategories() {
        return categories;
    }

    public void setCategories(String categories) {
        this.categories = categories;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    /**
     * Returns the raw string, so a caller adding one must parse it first: in Java "12" + 1 gives
     * "121".
     */
    public String getDownloadCount() {
        return downloadCount;
    }

    public void setDownloadCount(String downloadCount) {
        this.downloadCount = downloadCount;
    }

    public String getViewCount() {
        return viewCount;
    }

    public void setViewCount(String viewCount) {
        this.viewCount = viewCount;
    }

    public String getFilesize() {
        return filesize;
    }

    public void setFilesize(String filesize) {
        this.filesize = filesize;
    }

    public String getSdfilesize() {
        return sdfilesize;
    }

    public void setSdfilesize(String sdfilesize) {
        this.sdfilesize = sdfilesize;
    }

    public String getFhdfilesize() {
        return fhdfilesize;
    }

    public void setFhdfilesize(String fhdfilesize) {
        this.fhdfilesize = fhdfilesize;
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

    public String getDl1() {
        return dl1;
    }

    public void setDl1(String dl1) {
        this.dl1 = dl1;
    }

    public String getDl2() {
        return dl2;
    }

    public void setDl2(String dl2) {
        this.dl2 = dl2;
    }

    public String getDl3() {
        return dl3;
    }

    public void setDl3(String dl3) {
        this.dl3 = dl3;
    }

    public String getSddl1() {
        return sddl1;
    }

    public void setSddl1(String sddl1) {
        this.sddl1 = sddl1;
    }

    public String getSddl2() {
        return sddl2;
    }

    public void setSddl2(String sddl2) {
        this.sddl2 = sddl2;
    }

    public String getSddl3() {
        return sddl3;
    }

    public void setSddl3(String sddl3) {
        this.sddl3 = sddl3;
    }

    public String getFhddl1() {
        return fhddl1;
    }

    public void setFhddl1(String fhddl1) {
        this.fhddl1 = fhddl1;
    }

    public String getFhddl2() {
        return fhddl2;
    }

    public void setFhddl2(String fhddl2) {
        this.fhddl2 = fhddl2;
    }

    public String getFhddl3() {
        return fhddl3;
    }

    public void setFhddl3(String fhddl3) {
        this.fhddl3 = fhddl3;
    }

    public String getReview() {
        return review;
    }

    public void setReview(String review) {
        this.review = review;
    }

    /**
     * Returned exactly as stored; nothing here checks its form.
     */
    public String getTrailer() {
        return trailer;
    }

    public void setTrailer(String trailer) {
        this.trailer = trailer;
    }

    public String getDate() {
        return date;
    }

    /**
     * Kept as text, so comparing two dates compares characters, not calendar order.
     */
    public void setDate(String date) {
        this.date = date;
    }
}
