/*
 * Shows a list of MovieItem objects as cards inflated from item_hor. Each bind colours a quality
 * badge by matching substrings of the quality text and shows an adult badge when the genre text
 * contains "18". It also starts a Picasso poster load that reports to an ImageLoading callback
 * holding the row's progress bar, and sets a card click handler. That handler copies the item's
 * fields into Intent extras and opens NewMovieActivity. The list is kept as passed, and
 * getItemCount reads its size on every call.
 */
package reg.phyochan.msubmoviechannel.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.beardedhen.androidbootstrap.BootstrapButton;
import com.beardedhen.androidbootstrap.api.defaults.DefaultBootstrapBrand;
import com.eqot.fontawesome.FontAwesome;
import com.github.abdularis.civ.CircleImageView;
import com.shashank.sony.fancytoastlib.FancyToast;
import com.squareup.picasso.Picasso;

import ir.alirezabdn.wp7progress.WP10ProgressBar;

import java.util.ArrayList;

import reg.phyochan.msubmoviechannel.R;
import reg.phyochan.msubmoviechannel.Util.TypeFaceManager;
import reg.phyochan.msubmoviechannel.activity.NewMovieActivity;
import reg.phyochan.msubmoviechannel.adapter.item.MovieItem;
import reg.phyochan.msubmoviechannel.app.ImageLoading;

public class MovieRecycleAdapter extends RecyclerView.Adapter<MovieRecycleAdapter.CustomViewHolder> {

    /**
     * These fields are overwritten on every bind, so they only ever hold the values of the row
     * bound most recently, not per-row state.
     */
    private String strMovieTitle;
    private String strMovieQuality;
    private String strMovieYear;
    private  String strGenre;
    private String strCategories;
    private String strLanguage;
    private String strDownloadCount;
    private String strChannel;
    private String strViewCount;
    private String strID;
    private ArrayList<MovieItem> feedItemList;
    private TypeFaceManager typeFaceManager;
    /**
     * Holds whichever item view was inflated last; each holder keeps its own views, so nothing
     * relies on this after onCreateViewHolder returns.
     */
    View view;
    private Activity mContext;

    /**
     * The Activity is used for asset fonts, FontAwesome, toasts and starting the detail screen, so
     * it must outlive the adapter's use.
     */
    public MovieRecycleAdapter(Activity context, ArrayList<MovieItem> feedItemList) {
        this.feedItemList = feedItemList;
        this.mContext = context;
    }

    @Override
    public CustomViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        // attachToRoot is false because RecyclerView attaches the row itself; passing the parent
        // still lets the layout params in item_hor resolve.
        view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_hor, viewGroup, false);

        return new CustomViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CustomViewHolder customViewHolder, int i) {
        // The position comes from RecyclerView and must be below feedItemList.size(), otherwise
        // get throws IndexOutOfBoundsException.
        final MovieItem movieItem = feedItemList.get(i);
        FontAwesome.applyToAllViews(mContext,customViewHolder.cardView);
        // The progress bar is raised above the poster and shown before the load starts; it is
        // handed to ImageLoading below, so the poster load callback is what acts on it afterwards.
        customViewHolder.progressBar.bringToFront();
        customViewHolder.progressBar.setVisibility(View.VISIBLE);
        typeFaceManager = new TypeFaceManager(mContext.getAssets());
        strMovieYear = movieItem.getYear();
        strMovieTitle = movieItem.getTitle();
        strMovieQuality = movieItem.getQuality();
        strGenre = movieItem.getGenres();
        strCategories = movieItem.getCategories();
        strLanguage = movieItem.getLanguage();
        strDownloadCount = movieItem.getDownloadCount();
        strChannel = movieItem.getChannel();
        strViewCount =movieItem.getViewCount();
        customViewHolder.getTxtQuality().setText(strMovieQuality);
        // The checks run in order and the first match wins, and contains is case-sensitive. For
        // example "1080p Blu-Ray" gets DANGER, while "WEB-DL" matches none of the three and falls
        // through to WARNING. A null quality would throw here.
        if(strMovieQuality.contains("Blu-Ray"))
        {
            customViewHolder.getTxtQuality().setBootstrapBrand(DefaultBootstrapBrand.DANGER);
        }
        else if(strMovieQuality.contains("Web-dl"))
        {
            customViewHolder.getTxtQuality().setBootstrapBrand(DefaultBootstrapBrand.PRIMARY);
        }
        else if(strMovieQuality.contains("HD-Rip"))
        {
            customViewHolder.getTxtQuality().setBootstrapBrand(DefaultBootstrapBrand.SUCCESS);
        }
        else
        {
            customViewHolder.getTxtQuality().setBootstrapBrand(DefaultBootstrapBrand.WARNING);
        }
        // Any "18" inside the genre string matches, so "Drama, 18+" shows the badge. The GONE
        // branch is needed because holders are recycled, and a badge made visible for an earlier
        // row would otherwise stay on.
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
        // The holder is stored as the card's tag so code holding only the card view can reach its
        // holder.
        customViewHolder.cardView.setTag(customViewHolder);
        // The listener captures the final movieItem, so a click always opens the item bound at
        // this bind, even after the holder is later rebound to another row.
        View.OnClickListener onCardClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every field travels as a separate string-keyed extra rather than as one object.
                Intent intent = new Intent(mContext, NewMovieActivity.class);
                intent.putExtra("id",movieItem.getId());
                intent.putExtra("image",movieItem.getPhoto());
                intent.putExtra("title",movieItem.getTitle());
                intent.putExtra("year",movieItem.getYear());
                intent.putExtra("quality",movieItem.getQuality());
                intent.putExtra("genre",movieItem.getGenres());
                intent.putExtra("language",movieItem.getLanguage());
                intent.putExtra("channel",movieItem.getChannel());
                intent.putExtra("filesize",movieItem.getFilesize());
                intent.putExtra("sdfilesize",movieItem.getSdfilesize());
                intent.putExtra("fhddfilesize",movieItem.getFhdfilesize());
                intent.putExtra("downloadcount",movieItem.getDownloadCount());
                intent.putExtra("stream",movieItem.getStream());
                intent.putExtra("review",movieItem.getReview());
                intent.putExtra("viewcount",movieItem.getViewCount());
                intent.putExtra("dl1",movieItem.getDl1());
                intent.putExtra("dl2",movieItem.getDl2());
                intent.putExtra("dl3",movieItem.getDl3());
                intent.putExtra("date",movieItem.getDate());
                intent.putExtra("trailer",movieItem.getTrailer());
                intent.putExtra("streamsd",movieItem.getStreamsd());
                intent.putExtra("sddl1",movieItem.getSddl1());
                intent.putExtra("sddl2",movieItem.getSddl2());
                intent.putExtra("sddl3",movieItem.getSddl3());
                intent.putExtra("fhddl1",movieItem.getFhddl1());
                intent.putExtra("fhddl2",movieItem.getFhddl2());
                intent.putExtra("fhddl3",movieItem.getFhddl3());
                intent.putExtra("cover",movieItem.getCover());
                mContext.startActivity(intent);
            }
        };

        //Render image using Picasso library
            Picasso.get().load(movieItem.getPhoto())
                    .fit()
                    .into(customViewHolder.getNetworkImageView(), new ImageLoading(customViewHolder.progressBar));
        // Setting the listener on every bind replaces the one from the holder's previous row, so a
        // recycled card never opens a stale item.
        customViewHolder.cardView.setOnClickListener(onCardClick);

        }


    @Override
    public int getItemCount() {
        return feedItemList.size();
    }

    /**
     * Views are looked up once per inflated row, so binds only set values on cached references.
     */
    public class CustomViewHolder extends RecyclerView.ViewHolder  {
        protected ImageView imgPhoto;
        private final BootstrapButton txtQuality;
        private final CircleImageView imgGenre;
        private final CardView cardView;
        private WP10ProgressBar progressBar;

        public ImageView getNetworkImageView() {
            return imgPhoto;
        }
        public BootstrapButton getTxtQuality() {
            return txtQuality;
        }

        public CircleImageView getGenre() {
            return imgGenre;
        }

        public CustomViewHolder(View view) {
            super(view);
            // The ids must exist in item_hor; otherwise findViewById returns null and the first
            // bind that uses that view throws.
            this.imgPhoto = view.findViewById(R.id.movie_img_id);
            this.txtQuality = view.findViewById(R.id.txtQuality);
            this.imgGenre = view.findViewById(R.id.imgGenre);
            this.cardView = view.findViewById(R.id.card);
            this.progressBar = view.findViewById(R.id.progressBar);

        }
    }

}
