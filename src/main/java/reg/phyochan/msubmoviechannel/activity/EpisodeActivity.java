/*
 * Shows one series entry passed in through Intent extras and loads that series' episode list over
 * HTTP into a RecyclerView. onCreate fills the header views and cover slider, builds the episode
 * URL from the "id" extra and the server choice, then starts ReadJsonEpisode with the list, state
 * page and progress indicator. If there is no connection, an error state appears, and its Retry
 * button re-runs ReadEpisode after a confirmation dialog. The "SUPPORT" preferences decide when a
 * support dialog appears; it can play NewHomeUi's shared rewarded video, with this activity as the
 * listener that thanks the user.
 */
package reg.phyochan.msubmoviechannel.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.content.res.AppCompatResources;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.devs.readmoreoption.ReadMoreOption;
import com.eqot.fontawesome.FontAwesome;
import com.gdacciaro.iOSDialog.iOSDialog;
import com.gdacciaro.iOSDialog.iOSDialogBuilder;
import com.gdacciaro.iOSDialog.iOSDialogClickListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.shashank.sony.fancytoastlib.FancyToast;
import com.smarteist.autoimageslider.DefaultSliderView;
import com.smarteist.autoimageslider.IndicatorAnimations;
import com.smarteist.autoimageslider.SliderAnimations;
import com.smarteist.autoimageslider.SliderLayout;
import com.squareup.picasso.Picasso;
import com.wang.avi.AVLoadingIndicatorView;

import reg.phyochan.msubmoviechannel.R;
import reg.phyochan.msubmoviechannel.Util.NetWorkCheck;
import reg.phyochan.msubmoviechannel.Util.Rabbit;
import reg.phyochan.msubmoviechannel.Util.ServerCheck;
import reg.phyochan.msubmoviechannel.Util.TypeFaceManager;
import reg.phyochan.msubmoviechannel.Util.ZorU;
import reg.phyochan.msubmoviechannel.app.MyDialog;
import reg.phyochan.msubmoviechannel.app.ReadJsonEpisode;

import sakout.mehdi.StateViews.StateView;
import sakout.mehdi.StateViews.StateViewsBuilder;

/**
 * Implements RewardedVideoAdListener so the rewarded video started from ForSupport reports back
 * here; of its callbacks, only onRewarded does anything.
 */
public class EpisodeActivity extends AppCompatActivity implements RewardedVideoAdListener{

    /**
     * Raw Intent extras; strSeasonNumber and strTrailer are compared without a null check, so the
     * launching Intent must supply "seasonnumber" and "trailer".
     */
    private String strSeriesTitle, strYear, strGenre, strEpisodeNumber, strSeasonNumber, strImage, strDate, strID;
    private String strReview , strCover, strTrailer, strQuality;

    private TextView txtSeriesTitle, txtReview, txtGenre, txtEpisodeNumber, txtSeasonNumber, txtDate, txtQuality;
    private ImageView imgSeriesPoster, imgTrailer;
    private RecyclerView mRecyclerView;
    private AVLoadingIndicatorView progress;
    private DefaultSliderView sliderView;
    private AdView mAdView, mAdView2;
    public InterstitialAd mInterstitialAd;
    ReadJsonEpisode readJson;
    private SliderLayout sliderLayout;
    StateView mStatusPage;
    private TypeFaceManager typeFaceManager;
    private int time;

    private android.content.SharedPreferences.Editor prefsEditor ;
    private android.content.SharedPreferences sharedPrefs ;

    String url;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.episode_activity);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        typeFaceManager = new TypeFaceManager(getAssets());

        FontAwesome.applyToAllViews(this, findViewById(R.id.series));

        //Hide ActionBar
        getSupportActionBar().hide();

        // Initialises Mobile Ads before adshow below loads this screen's banner and interstitial.
        MobileAds.initialize(this,"ca-app-pub-0000000000000000~0000000000");

        // Shows the interstitial held statically by NewHomeUi, but only if it has already finished
        // loading; it is a different instance from the mInterstitialAd that adshow creates.
        if (NewHomeUi.mInterstitialAd.isLoaded()) {
            NewHomeUi.mInterstitialAd.show();
        }

        adshow();

        // Same "SUPPORT" file that the support-dialog logic at the end of onCreate and ForSupport
        // use; "loginTime" defaults to 0 when never written.
        sharedPrefs = getSharedPreferences("SUPPORT",MODE_PRIVATE );
        time = sharedPrefs.getInt("loginTime",0);
        prefsEditor = sharedPrefs.edit();

        //Intent values from another class
        Intent intent = getIntent();
        strSeriesTitle = intent.getStringExtra("title");
        strYear = intent.getStringExtra("year");
        strGenre = intent.getStringExtra("seriesgenres");
        strEpisodeNumber = intent.getStringExtra("episodenumber");
        strSeasonNumber = intent.getStringExtra("seasonnumber");
        strImage = intent.getStringExtra("image");
        strDate = intent.getStringExtra("date");
        strID = intent.getStringExtra("id");
        strReview = intent.getStringExtra("review");
        strCover = intent.getStringExtra("cover");
        strTrailer = intent.getStringExtra("trailer");
        strQuality = intent.getStringExtra("quality");

        //Value set to TextView , ImageView etc.
        sliderLayout = findViewById(R.id.imageSlider);
        txtSeriesTitle = findViewById(R.id.txtSeriesTitle);
        txtReview = findViewById(R.id.txtReview);
        txtGenre = findViewById(R.id.txtGenre);
        txtEpisodeNumber = findViewById(R.id.txtEpisodeNumber);
        txtSeasonNumber = findViewById(R.id.txtSeasonNumber);
        imgSeriesPoster = findViewById(R.id.imgSeriesPoster);
        imgTrailer = findViewById(R.id.imgTrailer);
        txtQuality = findViewById(R.id.txtQuality);
        txtDate = findViewById(R.id.txtDate);
        txtDate.setTypeface(typeFaceManager.getRobotoBold());

        // For example, title "Foo" and year "2019" display as "Foo (2019)".
        txtSeriesTitle.setText(strSeriesTitle + " (" + strYear + ")");
        txtSeriesTitle.setTypeface(typeFaceManager.getTime());
        txtQuality.setText(strQuality);



        // When ZorU.isUnicode(this) is false, the review goes through Rabbit.uni2zg and is shown
        // with the getZawGyi typeface instead of getNotoSans.
        if (ZorU.isUnicode(this)) {
            txtReview.setTypeface(typeFaceManager.getNotoSans());
            txtReview.setText(strReview);
        } else {
            txtReview.setTypeface(typeFaceManager.getZawGyi());
            txtReview.setText(Rabbit.uni2zg(strReview));
        }

        txtGenre.setText(strGenre);
        txtDate.setText(strDate);
        txtEpisodeNumber.setText(" (Episode " + strEpisodeNumber + ")");

        // "0" and "99" are sentinel values: "0" shows "Complete", "99" shows "Ongoing", and any
        // other value, such as "2", shows "Season 2".
        if(strSeasonNumber.equals("0")) {
            txtSeasonNumber.setText("Complete");
        } else if(strSeasonNumber.equals("99")){
            txtSeasonNumber.setText("Ongoing");
        } else {
            txtSeasonNumber.setText("Season " + strSeasonNumber);
        }

        Picasso.get().load(strImage).fit().into(imgSeriesPoster);

        // Reads txtReview's current text, so it must run after the branch above has set it. Text
        // longer than 200 characters collapses behind a red "READ MORE" label, and "LESS" folds it
        // back.
        new ReadMoreOption.Builder(this)
                .textLength(200)
                .moreLabel("READ MORE")
                .lessLabel("LESS")
                .moreLabelColor(Color.parseColor("#ff1744"))
                .lessLabelColor(Color.parseColor("#ff1744"))
                .labelUnderLine(false)
                .build()
                .addReadMoreTo(txtReview, txtReview.getText().toString() + "\n");

        sliderLayout.setIndicatorAnimation(IndicatorAnimations.DROP); //set indicator animation
        sliderLayout.setSliderTransformAnimation(SliderAnimations.SIMPLETRANSFORMATION);
        // Auto-advances every 3 seconds, though only one slide is ever added below.
        sliderLayout.setScrollTimeInSec(3); //set scroll delay in seconds :

        sliderLayout.setPagerIndicatorVisibility(true);

        //Slider Image View
        sliderView = new DefaultSliderView(this);
        // The sizing query is appended with "?", so strCover is expected to carry no query string
        // of its own.
        sliderView.setImageUrl(strCover + "?auto=compress&cs=tinysrgb&dpr=2&h=750&w=1260");
        sliderView.setImageScaleType(ImageView.ScaleType.CENTER_CROP);

        sliderLayout.addSliderView(sliderView);

        //Load Episode JSON
        mRecyclerView = findViewById(R.id.recycler_view);
        // Registers the "errorEpisode" state before ReadEpisode may display it on mStatusPage.
        StateView();
        mStatusPage = findViewById(R.id.status_page);
        progress = findViewById(R.id.loading);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        if (ServerCheck.isSingapore(this)) {
            url = "http://catalog.example/api/series/" + strID + "/episode";
        } else {
            url = "http://server2.catalog.example/api/series/" + strID + "/episode";
        }

        // Turns off nested scrolling so the list moves with its scrolling parent instead of
        // scrolling on its own.
        mRecyclerView.setNestedScrollingEnabled(false);

        // Order matters: ReadEpisode needs url, mStatusPage and progress assigned above, and
        // Refresh then wires the Retry button that calls it again.
        ReadEpisode();

        Refresh();

        ShowTrailer();

        // A stored "NO THANKS" of true, set by the dialog's "later" button, suppresses the support
        // dialog for good. Otherwise it shows when more than 172800000 ms (48 × 3600 × 1000, two
        // days) have passed since "displayedTime". With the default 0, it shows on the first
        // visit.
        SharedPreferences prefs = getSharedPreferences("SUPPORT", MODE_PRIVATE);
        if (prefs.getBoolean("NO THANKS", false)) {
            return;
        } else {

            SharedPreferences.Editor editor = prefs.edit();

            //Get displayed time
            long displayedTime = prefs. getLong("displayedTime", 0);

            //Show again after 2 days
            if(displayedTime < System.currentTimeMillis() - 172800000L) {
                ForSupport();
                editor.putLong("displayedTime", System.currentTimeMillis()).commit();
            }

            editor.apply();

        }

    }

    /**
     * Opens YoutubeTrailerActivity with the trailer value unless that value contains the substring
     * "null"; in that case a dialog reports that the trailer is unavailable.
     */
    private void ShowTrailer() {
        imgTrailer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!strTrailer.contains("null")) {
                    Intent intentMovie = new Intent(EpisodeActivity.this, YoutubeTrailerActivity.class);
                    intentMovie.putExtra("trailer", strTrailer);
                    startActivity(intentMovie);
                } else {
                    MyDialog.show(EpisodeActivity.this, "Sorry!", "Unavailable Trailer :(");
                }
            }
        });
    }

    /**
     * Defines the "errorEpisode" state: icon, title, message and a "Retry" button, whose click
     * handler is attached in Refresh.
     */
    private void StateView() {
        StateViewsBuilder.init(this)
                .setIconColor(Color.parseColor("#D2D5DA"))
                .setTextColor(Color.parseColor("#b2b2b2"))
                .addState("errorEpisode", "No Connection", "Error retrieving information from server.", AppCompatResources.getDrawable(this, R.drawable.ic_server_error), "Retry")
                .setButtonBackgroundColor(Color.parseColor("#317DED"))
                .setButtonTextColor(Color.parseColor("#FFFFFF"))
                .setIconSize(getResources().getDimensionPixelSize(R.dimen.state_views_icon_size));
    }

    /**
     * Online: hides any shown state and starts a fresh ReadJsonEpisode on url for each call.
     * Offline: hides the spinner and list and shows "errorEpisode", whose Retry leads back here
     * through Refresh.
     */
    private void ReadEpisode() {
        //Check Internet Connections
        if (NetWorkCheck.isInternetAvailable(this)) {
            //Show Checking Database Message
            FancyToast.makeText(this, "Checking Episodes Database !", Toast.LENGTH_LONG, FancyToast.INFO, false).show();
            mStatusPage.hideStates();
            //Load Json
            readJson = new ReadJsonEpisode(this, mRecyclerView, mStatusPage, progress);
            readJson.execute(url);
        } else {
            FancyToast.makeText(this, "Internet Connection Error!", Toast.LENGTH_LONG, FancyToast.ERROR, false).show();
            progress.hide();
            mRecyclerView.setVisibility(View.GONE);
            mStatusPage.displayState("errorEpisode");
        }
    }

    /**
     * Retry from the error state asks for confirmation first; "Yes" calls ReadEpisode again and
     * "No" only closes the dialog.
     */
    private void Refresh(){
        mStatusPage.setOnStateButtonClicked(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new AlertDialog.Builder(EpisodeActivity.this)
                        .setTitle("Refresh !")
                        .setMessage("Are You Sure ?")
                        .setNegativeButton("No", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {

                            }
                        })
                        .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {

                                ReadEpisode();

                            }
                        }).show();

            }
        });
    }

    /**
     * Loads the bottom banner and this screen's interstitial, which lives as long as the activity.
     */
    public void adshow(){
        //bottombanner ads
        mAdView2 = findViewById(R.id.adView2);
        mAdView2.loadAd(new AdRequest.Builder().build());
        //Interstitial ads
        mInterstitialAd = new InterstitialAd(this);

        mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");

        mInterstitialAd.loadAd(new AdRequest.Builder().build());

        // Requests a new ad after each close so the same instance has content ready the next time
        // it is shown.
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {

                mInterstitialAd.loadAd(new AdRequest.Builder().build());

            }

        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();



    }

    /**
     * The title set first is replaced in both branches. The subtitle and font follow the same ZorU
     * and Rabbit choice as the review text.
     */
    private void ForSupport() {
        iOSDialogBuilder builder = new iOSDialogBuilder(this);
        builder.setTitle("ကြော်ငြာလေးဝင်ပါရစေ :P");

        if (ZorU.isUnicode(this)) {

            builder.setTitle("ကြော်ငြာလေးဝင်ပါရစေ :P");
            builder.setSubtitle("StreamBox \u1006\u1000\u103a\u101c\u1000\u103a\u101b\u1015\u103a\u1010\u100a\u103a\u1014\u102d\u102f\u1004\u103a\u1021\u1031\u102c\u1004\u103a \u1000\u103c\u1031\u102c\u103a\u1004\u103c\u102c\u101c\u1031\u1038\u1000\u103c\u100a\u1037\u103a\u1015\u1031\u1038\u1015\u102b\u1021\u102f\u1036\u1038 :)");
            builder.setFont(typeFaceManager.getNotoSans());
        } else {

            builder.setTitle(Rabbit.uni2zg("ကြော်ငြာလေးဝင်ပါရစေ :P"));
            builder.setSubtitle(Rabbit.uni2zg("StreamBox \u1006\u1000\u103a\u101c\u1000\u103a\u101b\u1015\u103a\u1010\u100a\u103a\u1014\u102d\u102f\u1004\u103a\u1021\u1031\u102c\u1004\u103a \u1000\u103c\u1031\u102c\u103a\u1004\u103c\u102c\u101c\u1031\u1038\u1000\u103c\u100a\u1037\u103a\u1015\u1031\u1038\u1015\u102b\u1021\u102f\u1036\u1038 :)"));
            builder.setFont(typeFaceManager.getZawGyi());

        }
        builder.setBoldPositiveLabel(true);
        builder.setCancelable(true);
        // The "later" button permanently stores "NO THANKS", which onCreate checks to skip this
        // dialog on every later visit.
        builder.setPositiveListener(getString(R.string.later), new iOSDialogClickListener() {
            @Override
            public void onClick(iOSDialog dialog) {
                SharedPreferences prefs = getSharedPreferences("SUPPORT",MODE_PRIVATE);
                SharedPreferences.Editor editor = prefs.edit();

                editor.putBoolean("NO THANKS", true);

                editor.apply();

                dialog.dismiss();
            }

        }).setNegativeListener(getString(R.string.yes), new iOSDialogClickListener() {
            @Override
            public void onClick(iOSDialog dialog) {

                if (NewHomeUi.mRewardedVideoAd.isLoaded()) {
                    NewHomeUi.mRewardedVideoAd.setRewardedVideoAdListener(EpisodeActivity.this);
                    NewHomeUi.mRewardedVideoAd.show();
                }

                dialog.dismiss();

            }
        })
                .build()

                .show();
    }
    /**
     * Empty callbacks that the listener interface requires; only the reward is acted on.
     */
    @Override
    public void onRewardedVideoAdLeftApplication() {

    }

    @Override
    public void onRewardedVideoAdClosed() {

    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int errorCode) {

    }

    @Override
    public void onRewardedVideoAdLoaded() {

    }

    @Override
    public void onRewardedVideoAdOpened() {

    }

    @Override
    public void onRewardedVideoStarted() {

    }

    @Override
    public void onRewardedVideoCompleted() {

    }

    /**
     * Called when the user earns the reward; it shows only a thank-you toast and records nothing.
     */
    @Override
    public void onRewarded(RewardItem rewardItem) {

        FancyToast.makeText(this,"Thz For Your Support :)" , Toast.LENGTH_LONG, FancyToast.SUCCESS,false).show();


    }

}
