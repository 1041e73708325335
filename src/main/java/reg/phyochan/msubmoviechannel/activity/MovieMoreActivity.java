/*
 * Lists movies in a two-column grid under a title taken from the "title" extra. The movies
 * endpoint is chosen through ServerCheck, and ReadJson is started with the list, the state page
 * and the progress indicator. GridSpacingItemDecoration spaces the grid cells evenly.
 */
package reg.phyochan.msubmoviechannel.activity;

import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.wang.avi.AVLoadingIndicatorView;

import reg.phyochan.msubmoviechannel.R;
import reg.phyochan.msubmoviechannel.Util.ServerCheck;
import reg.phyochan.msubmoviechannel.app.AutoFitGridLayoutManager;
import reg.phyochan.msubmoviechannel.app.ReadJson;

import sakout.mehdi.StateViews.StateView;

public class MovieMoreActivity extends AppCompatActivity {

    private RecyclerView mRecyclerView;
    StateView mStatusPage;
    private AVLoadingIndicatorView progress;
    ReadJson readJson;
    private String url, title;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.movie_more);

        //Intent
        title = getIntent().getStringExtra("title");

        getSupportActionBar().setDisplayOptions(android.support.v7.app.ActionBar.DISPLAY_SHOW_CUSTOM);
        getSupportActionBar().setCustomView(R.layout.movie_action_bar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        TextView txtTitle = findViewById(R.id.txtMovieTitle);

        txtTitle.setText(title);

        mRecyclerView = findViewById(R.id.recycler_view);
        mStatusPage = findViewById(R.id.status_page);
        progress = findViewById(R.id.loading);

        mRecyclerView.setLayoutManager(new AutoFitGridLayoutManager(this, 500));

        // Two fixed columns; the 2 here must match the decoration's spanCount so its column
        // arithmetic lines up with the layout.
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        // 10 dp gaps, converted to pixels for the current screen density, with outer edges
        // included.
        mRecyclerView.addItemDecoration(new GridSpacingItemDecoration(2, dpToPx(10), true));
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setNestedScrollingEnabled(false);

        if (ServerCheck.isSingapore(this)) {
            url = "http://catalog.example/api/movies";
        } else {
            url = "http://server2.catalog.example/api/movies";
        }
        readJson = new ReadJson(this, mRecyclerView, mStatusPage, progress);
        readJson.execute(url);
    }

    /**
     * Computes each cell's offsets from its column so that every gap works out to the same width.
     */
    public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

        private int spanCount;
        private int spacing;
        private boolean includeEdge;

        public GridSpacingItemDecoration(int spanCount, int spacing, boolean includeEdge) {
            this.spanCount = spanCount;
            this.spacing = spacing;
            this.includeEdge = includeEdge;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            int position = parent.getChildAdapterPosition(view); // item position
            // Assumes items fill rows in order, so position modulo spanCount is the column; with 2
            // columns, position 5 is column 1.
            int column = position % spanCount; // item column

            if (includeEdge) {
                // With includeEdge, spanCount 2 and spacing 20: column 0 gets left 20 and right
                // 10, and column 1 gets left 10 and right 20. Outer edges are 20 and the middle
                // gap is 10+10=20. Integer division can leave a pixel short when spacing isn't
                // divisible by spanCount.
                outRect.left = spacing - column * spacing / spanCount; // spacing - column * ((1f / spanCount) * spacing)
                outRect.right = (column + 1) * spacing / spanCount; // (column + 1) * ((1f / spanCount) * spacing)

                // Only the first row gets top spacing; every item gets bottom spacing, so each row
                // boundary is exactly one spacing.
                if (position < spanCount) { // top edge
                    outRect.top = spacing;
                }
                outRect.bottom = spacing; // item bottom
            } else {
                // Without edges, spanCount 2 and spacing 20: column 0 gets left 0 and right 10,
                // and column 1 gets left 10 and right 0. The outer edges are flush and the inner
                // gap is 20; rows after the first get top spacing.
                outRect.left = column * spacing / spanCount; // column * ((1f / spanCount) * spacing)
                outRect.right = spacing - (column + 1) * spacing / spanCount; // spacing - (column + 1) * ((1f /    spanCount) * spacing)
                if (position >= spanCount) {
                    outRect.top = spacing; // item top
                }
            }
        }
    }

    /**
     * Converting dp to pixel
     */
    private int dpToPx(int dp) {
        // Scales by display density and rounds; for example, 10 dp at density 2.0 gives 20 px.
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics()));
    }

}
