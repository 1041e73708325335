package reg.phyochan.msubmoviechannel.adapter.item;

import java.util.List;

/**
 * One titled row of the home series list, holding the series shown in that row.
 */
public class VerticalSeriesItem {

    private String title;
    private List<SerieItem> arrayList;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<SerieItem> getArrayList() {
        return arrayList;
    }

    public void setArrayList(List<SerieItem> arrayList) {
        this.arrayList = arrayList;
    }
}
