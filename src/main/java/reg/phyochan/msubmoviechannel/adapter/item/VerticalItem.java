package reg.phyochan.msubmoviechannel.adapter.item;

import java.util.ArrayList;

/**
 * One titled row of the home movie list, holding the movies shown in that row.
 */
public class VerticalItem {

    private String title;
    private ArrayList<MovieItem> arrayList;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public ArrayList<MovieItem> getArrayList() {
        return arrayList;
    }

    public void setArrayList(ArrayList<MovieItem> arrayList) {
        this.arrayList = arrayList;
    }
}
