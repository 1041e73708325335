/*
 * Builds a vertical list in which each row, from item_vertical, shows a section title above its
 * own horizontal RecyclerView. On each bind the row's SerieItem list is wrapped in a new
 * SeriesRecycleAdapter and attached to the nested list with a horizontal LinearLayoutManager. Each
 * section therefore renders its series cards through SeriesRecycleAdapter.
 */
package reg.phyochan.msubmoviechannel.adapter;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import reg.phyochan.msubmoviechannel.R;
import reg.phyochan.msubmoviechannel.Util.TypeFaceManager;
import reg.phyochan.msubmoviechannel.adapter.item.SerieItem;
import reg.phyochan.msubmoviechannel.adapter.item.VerticalSeriesItem;

public class SerieNestRecycleAdapter extends RecyclerView.Adapter<SerieNestRecycleAdapter.VerticalViewHolder> {

    List<VerticalSeriesItem> arrayList;
    Activity context;
    View view;
    private TypeFaceManager typeFaceManager;
    public SerieNestRecycleAdapter(Activity context,List<VerticalSeriesItem> arrayList) {
        this.arrayList=arrayList;
        this.context=context;
    }
    @Override
    public VerticalViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_vertical, parent, false);
        return new VerticalViewHolder(view);
    }

    @Override
    public void onBindViewHolder(VerticalViewHolder holder,  int position) {
        // A new TypeFaceManager is made on every bind; its Roboto bold face styles the row title.
        typeFaceManager = new TypeFaceManager(context.getAssets());
        VerticalSeriesItem verticalSeriesItem = arrayList.get(position);
        String title = verticalSeriesItem.getTitle();
        List<SerieItem> singleRowArrayList = verticalSeriesItem.getArrayList();
        // A fresh child adapter per bind means a recycled row always shows its new section's list
        // and never the one it showed before.
        SeriesRecycleAdapter horizontalRecyclerViewAdapter = new SeriesRecycleAdapter(context, singleRowArrayList);
        holder.textView.setTypeface(typeFaceManager.getRobotoBold());
        holder.textView.setText(title);
        // Tells the nested list that item changes will not change its own size, so it can skip
        // relayout of itself on adapter updates.
        holder.recyclerView.setHasFixedSize(true);
        // Disabling nested scrolling keeps the inner horizontal list out of nested scrolling with
        // the outer vertical scroller.
        holder.recyclerView.setNestedScrollingEnabled(false);
        // Horizontal, not reversed: item 0 sits at the left edge.
        holder.recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        holder.recyclerView.setAdapter(horizontalRecyclerViewAdapter);
    }

    /**
     * This still overrides the adapter's getItemCount despite lacking the annotation; an empty
     * list yields no sections.
     */
    public int getItemCount() {
        return arrayList.size();
    }

    public class VerticalViewHolder extends RecyclerView.ViewHolder  {

        RecyclerView recyclerView;
        TextView textView;
        public VerticalViewHolder(View view) {
            super(view);
            recyclerView = view.findViewById(R.id.recycler_view1);
            textView = view.findViewById(R.id.txtTitle);
        }
    }
}
