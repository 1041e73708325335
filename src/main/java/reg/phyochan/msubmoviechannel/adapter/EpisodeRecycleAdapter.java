/*
 * Binds a list of EpisodeItem objects to single-line rows; tapping a row's title opens
 * JWPlayerActivity with that episode's stream, streamsd and title. The list is held by reference,
 * so whoever changes it must notify the adapter.
 */
package reg.phyochan.msubmoviechannel.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import reg.phyochan.msubmoviechannel.R;
import reg.phyochan.msubmoviechannel.activity.JWPlayerActivity;
import reg.phyochan.msubmoviechannel.adapter.item.EpisodeItem;

/**
 * Lists a series' episodes by title. Tapping one plays it in JWPlayerActivity.
 */
public class EpisodeRecycleAdapter extends RecyclerView.Adapter<EpisodeRecycleAdapter.CustomViewHolder> {

    private List<EpisodeItem> feedItemList;
    /**
     * Used as the Intent's context and to start the player, so it must still be alive when a row
     * is tapped.
     */
    private Activity mContext;

    public EpisodeRecycleAdapter(Activity context, List<EpisodeItem> feedItemList) {
        this.feedItemList = feedItemList;
        this.mContext = context;
    }

    @Override
    public CustomViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // false lets RecyclerView attach the row itself, while passing the parent still supplies
        // the layout params.
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_episode, viewGroup, false);
        return new CustomViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CustomViewHolder customViewHolder, int i) {
        // Final so the click listener captures this row's episode; a rebound holder gets a new
        // listener for its new item.
        final EpisodeItem episodeItem = feedItemList.get(i);
        customViewHolder.txtTitle.setText(episodeItem.getTitle());
        // Only the title text reacts to taps, not the rest of the row.
        customViewHolder.txtTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, JWPlayerActivity.class);
                // The same three extra keys CountInserter uses when it opens the player.
                intent.putExtra("stream", episodeItem.getStream());
                intent.putExtra("streamsd", episodeItem.getStreamsd());
                intent.putExtra("title", episodeItem.getTitle());
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return feedItemList.size();
    }

    public class CustomViewHolder extends RecyclerView.ViewHolder {
        private final TextView txtTitle;

        public CustomViewHolder(View view) {
            super(view);
            this.txtTitle = view.findViewById(R.id.txtEpisodeTitle);
        }
    }
}
