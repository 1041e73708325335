/*
 * Shows a list of SerieItem objects as cards inflated from item_hor_series, with year, title,
 * episode count, a season badge and an adult badge. The season string picks the badge text and
 * colour, and a genre containing "18" shows the adult marker. The poster loads through Picasso
 * while the row's progress bar is held by an ImageLoading callback. Clicking a card copies the
 * item's fields into Intent extras and opens EpisodeActivity. SerieNestRecycleAdapter creates one
 * instance per horizontal section.
 */
package reg.phyochan.msubmoviechannel.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.beardedhen.androidbootstrap.BootstrapButton;
import com.beardedhen.androidbootstrap.api.defaults.DefaultBootstrapBrand;
import com.github.abdularis.civ.CircleImageView;
import com.shashank.sony.fancytoastlib.FancyToast;
import com.squareup.picasso.Picasso;

import ir.alirezabdn.wp7progress.WP10ProgressBar;

import java.util.List;

import reg.phyochan.msubmoviechannel.R;
import reg.phyochan.msubmoviechannel.Util.TypeFaceManager;
import reg.phyochan.msubmoviechannel.activity.EpisodeActivity;
import reg.phyochan.msubmoviechannel.adapter.item.SerieItem;
import reg.phyochan.msubmoviechannel.app.ImageLoading;

public class SeriesRecycleAdapter extends RecyclerView.Adapter<SeriesRecycleAdapter.CustomViewHolder> {

    /**
     * Scratch fields overwritten on each bind; they reflect only the last row bound.
     */
    private String strSeriesTitle;
    private String strSeriesQuality;
    private String strSeriesYear;
    private  String strGenre;
    private String strCategories;
    private String strLanguage;
    private String strEpisode;
    private String strChannel;
    private String strID;
    private String strSeason;
    private List<SerieItem> feedItemList;
    private Activity mContext;
    private TypeFaceManager typeFaceManager;
    View view;
    /**
     * The Activity supplies assets for fonts, the toast context and the starting point for
     * EpisodeActivity.
     */
    public SeriesRecycleAdapter(Activity context, List<SerieItem> feedItemList) {
        this.feedItemList = feedItemList;
        this.mContext = context;
    }

    @Override
    public CustomViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // attachToRoot is false so RecyclerView can add the row itself, while the parent still
        // resolves layout params.
        view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_hor_series, viewGroup, false);
        return new CustomViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CustomViewHolder customViewHolder, int i) {
        final SerieItem serieItem = feedItemList.get(i);
        // The progress bar and the episode-count button are raised above the poster so the image
        // does not cover them.
        customViewHolder.progressBar.bringToFront();
        customViewHolder.progressBar.setVisibility(View.VISIBLE);
        customViewHolder.txtEpsCount.bringToFront();
        // Recreated per bind; the "time" face is applied to the year, title and episode count
        // below.
        typeFaceManager = new TypeFaceManager(mContext.getAssets());
        strSeriesYear = serieItem.getYear();
        strSeriesTitle = serieItem.getTitle();
        strGenre = serieItem.getGenres();
        strEpisode = serieItem.getEpisode();
        strSeason = serieItem.getSeason();
        customViewHolder.getTxtYear().setTypeface(typeFaceManager.getTime());
        customViewHolder.getTxtYear().setText(strSeriesYear);
        customViewHolder.getTextView().setText(strSeriesTitle);
        customViewHolder.getTextView().setTypeface(typeFaceManager.getTime());
        customViewHolder.getTxtEpsCount().setTypeface(typeFaceManager.getTime());
        customViewHolder.getTxtEpsCount().setText(strEpisode);
        // Exact string match, checked in order. "0" shows "Complete" in DANGER, "99" shows
        // "Ongoing" in SUCCESS, and any other value such as "3" shows "Season 3" in PRIMARY. A
        // value like " 0" falls to the last branch, and a null season throws.
        if(strSeason.equals("0")) {
            customViewHolder.getTxtSeason().setText("Complete");
            customViewHolder.getTxtSeason().setBootstrapBrand(DefaultBootstrapBrand.DANGER);
        }
        else if(strSeason.equals("99"))
        {
            customViewHolder.getTxtSeason().setText("Ongoing");
            customViewHolder.getTxtSeason().setBootstrapBrand(DefaultBootstrapBrand.SUCCESS);
        }
        else {
            customViewHolder.getTxtSeason().setText("Season " + strSeason);
            customViewHolder.getTxtSeason().setBootstrapBrand(DefaultBootstrapBrand.PRIMARY);
        }
        // A substring test, so any "18" in the genre text shows the badge. The GONE branch clears
        // the badge on recycled holders that showed it for an earlier row.
        if(strGenre.contains("18"))
        {
            customViewHolder.getGenre().setVisibility(View.VISIBLE);
            customViewHolder.getGenre().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    FancyToast.makeText(mContext,"18+ Adult Only !",FancyToast.LENGTH_LONG,FancyToast.INFO,false).show();
                }
            });
        }
        else
        {
            customViewHolder.getGenre().setVisibility(View.GONE);
        }
        // The holder is stored on the card so the view alone can lead back to it.
        customViewHolder.cardView.setTag(customViewHolder);
        // The listener captures this bind's serieItem, so a click opens the series the card
        // currently shows.
        View.OnClickListener onCardClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each field goes as a string-keyed extra; the genres value is sent twice, under
                // "genre" and "seriesgenres".
                Intent intent = new Intent(mContext, EpisodeActivity.class);
                intent.putExtra("id",serieItem.getId());
                intent.putExtra("image",serieItem.getPhoto());
                intent.putExtra("title",serieItem.getTitle());
                intent.putExtra("year",serieItem.getYear());
                intent.putExtra("quality",serieItem.getQuality());
                intent.putExtra("genre",serieItem.getGenres());
                intent.putExtra("language",serieItem.getLanguage());
                intent.putExtra("channel",serieItem.getChannel());
                intent.putExtra("seasonnumber",serieItem.getSeason());
                intent.putExtra("episodenumber",serieItem.getEpisode());
                intent.putExtra("seriesgenres",serieItem.getGenres());
                intent.putExtra("cover",serieItem.getCover());
                intent.putExtra("date",serieItem.getDate());
                intent.putExtra("trailer",serieItem.getTrailer());
                intent.putExtra("review",serieItem.getReview());
                mContext.startActivity(intent);
            }
        };
        // on below line we are loading image,
        // using picasso library for loading an image.
        Picasso.get().load(serieItem.getPhoto())
                .fit()
                .into(customViewHolder.getNetworkImageView(), new ImageLoading(customViewHolder.progressBar));
        // Reassigning the listener each bind replaces the previous row's handler on a recycled
        // card.
        customViewHolder.cardView.setOnClickListener(onCardClick);
    }

    @Override
    public int getItemCount() {
        return feedItemList.size();
    }

    /**
     * Caches the row's views once per inflation so binds do not search the layout again.
     */
    public class CustomViewHolder extends RecyclerView.ViewHolder  {
        protected ImageView imgPhoto;
        private final TextView textView;
        private final TextView txtYear;
        private final CircleImageView imgGenre;
        private final BootstrapButton txtSeason;
        private Button txtEpsCount;
        private final CardView cardView;
        private WP10ProgressBar progressBar;

        public ImageView getNetworkImageView() {
            return imgPhoto;
        }

        public TextView getTextView() {
            return textView;
        }

        public Button getTxtEpsCount() {
            return txtEpsCount;
        }

        public TextView getTxtYear() {
            return txtYear;
        }

        public BootstrapButton getTxtSeason() {
            return txtSeason;
        }
        public CircleImageView getGenre() {
            return imgGenre;
        }

        public CustomViewHolder(View view) {
            super(view);
            // These ids must be present in item_hor_series; a missing one leaves a null field that
            // fails on the first bind using it.
            this.imgPhoto = view.findViewById(R.id.movie_img_id);
            this.textView = view.findViewById(R.id.movie_title_id);
            this.txtYear = view.findViewById(R.id.txtyear);
            this.imgGenre = view.findViewById(R.id.imgGenre);
            this.txtSeason = view.findViewById(R.id.txtSeason);
            this.txtEpsCount = view.findViewById(R.id.txtEpsCount);
            this.cardView = view.findViewById(R.id.card);
            this.progressBar = view.findViewById(R.id.progressBar);

        }
    }

}
