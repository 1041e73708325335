/*
 * Shows one movie's detail page, built entirely from Intent extras, in which a literal "null"
 * string marks a missing link, cover or quality. onCreate fills the views, loads a banner and an
 * interstitial through adshow, and wires three actions. Streaming goes from VideoWatch to a
 * CountInserter. Downloading goes from a quality list to DownloadHdMovie, which lists hosts
 * through CloudCheck, and then to DownloadCheck and a CountInserter. Both CountInserter calls are
 * aimed at the base URL chosen by ServerCheck plus the movie id. The "SUPPORT" preferences decide
 * whether ForSupport asks for a rewarded ad, at most once per 48 hours and never again after the
 * user declines.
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
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.devs.readmoreoption.ReadMoreOption;
import com.eqot.fontawesome.FontAwesome;
import com.flyco.dialog.entity.DialogMenuItem;
import com.flyco.dialog.listener.OnOperItemClickL;
import com.flyco.dialog.widget.NormalListDialog;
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
import com.rilixtech.materialfancybutton.MaterialFancyButton;
import com.shashank.sony.fancytoastlib.FancyToast;
import com.smarteist.autoimageslider.DefaultSliderView;
import com.smarteist.autoimageslider.IndicatorAnimations;
import com.smarteist.autoimageslider.SliderAnimations;
import com.smarteist.autoimageslider.SliderLayout;
import com.squareup.picasso.Picasso;
import com.wangjie.rapidfloatingactionbutton.RapidFloatingActionButton;
import com.wangjie.rapidfloatingactionbutton.RapidFloatingActionHelper;
import com.wangjie.rapidfloatingactionbutton.RapidFloatingActionLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import reg.phyochan.msubmoviechannel.R;
import reg.phyochan.msubmoviechannel.Util.Rabbit;
import reg.phyochan.msubmoviechannel.Util.ServerCheck;
import reg.phyochan.msubmoviechannel.Util.TypeFaceManager;
import reg.phyochan.msubmoviechannel.Util.ZorU;
import reg.phyochan.msubmoviechannel.app.CountInserter;
import reg.phyochan.msubmoviechannel.app.MyDialog;

public class NewMovieActivity extends AppCompatActivity  implements RewardedVideoAdListener {

    private SharedPreferences sharedPrefs;
    private int time;
    private SharedPreferences.Editor prefsEditor;
    private RapidFloatingActionLayout rfaLayout;
    private RapidFloatingActionButton rfaButton;
    private RapidFloatingActionHelper rfabHelper;
    /**
     * imgStream and btnTrailer are plain ImageViews that act as buttons through their click
     * listeners in onCreate.
     */
    private ImageView imgMoviePoster, imgStream,btnTrailer;
    private MaterialFancyButton btnDownload;
    private TextView txtMovieTitle, txtViewCount,txtDownload,txtQuality,txtLanguage,txtReview,txtDate,txtGenere;
    private TypeFaceManager typeFaceManager;
    /**
     * Every String field here is filled once in onCreate from an Intent extra of a matching key;
     * Downloadurl and Watchurl are instead picked by ServerCheck.
     */
    private String strID,strImage,strDate,strTrailer,strReview,strCover;
    private String strDl1,strDl2,strDl3;
    private String strsdSize,strFhdSize;
    private String strFhdDl1,strFhdDl2,strFhdDl3;
    private String strsddl1,strsddl2,strsddl3,strMovieTitle,strYear,strDownloadCount,strQuality,strLanguage,strChannel,strFilesize,strViewCount,strStream,strGenre,Downloadurl,Watchurl,strStreamSD;
    /**
     * Created and loaded by adshow, then shown before the stream dialog and before each download
     * confirmation whenever it has finished loading.
     */
    private InterstitialAd mInterstitialAd;
    private AdView mAdView,mAdView2;
    private SliderLayout sliderLayout;
   private DefaultSliderView sliderView;
    CountInserter countInserter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_movie_activity);
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        typeFaceManager = new TypeFaceManager(getAssets());
        FontAwesome.applyToAllViews(NewMovieActivity.this, findViewById(R.id.movie));
        getSupportActionBar().hide();
        MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000");
        // Shows the interstitial that NewHomeUi keeps in a static field, if it is ready; this is
        // separate from the activity's own mInterstitialAd.
        if (NewHomeUi.mInterstitialAd.isLoaded()) {
            NewHomeUi.mInterstitialAd.show();
        }
        // Must run before any click can happen, because the stream and download listeners call
        // mInterstitialAd.isLoaded() and would fail on a null field.
        adshow();
        sharedPrefs = getSharedPreferences(
                "SUPPORT", MODE_PRIVATE);
        // Read from the same "SUPPORT" preferences file that the support prompt below uses.
        time = sharedPrefs.getInt("loginTime", 0);
        prefsEditor = sharedPrefs.edit();

        typeFaceManager = new TypeFaceManager(getAssets());
        imgMoviePoster = findViewById(R.id.imgSeriesPoster);
        txtMovieTitle = findViewById(R.id.txtSeriesTitle);
        txtQuality = findViewById(R.id.txtQuality);
        txtViewCount = findViewById(R.id.txtViewCount);
        txtDownload = findViewById(R.id.txtDownload);
        txtLanguage = findViewById(R.id.txtlanguage);
        txtReview = findViewById(R.id.txtReview);
        imgStream = findViewById(R.id.imgStream);
        btnTrailer = findViewById(R.id.imgTrailer);
        btnDownload = findViewById(R.id.btndownload);
        txtGenere = findViewById(R.id.txtGenre);
        Intent intent = getIntent();
        strID = intent.getStringExtra("id");
        strImage = intent.getStringExtra("image");
        strMovieTitle = intent.getStringExtra("title");
        strYear = intent.getStringExtra("year");
        strQuality = intent.getStringExtra("quality");
        strGenre = intent.getStringExtra("genre");
        strLanguage = intent.getStringExtra("language");
        strChannel = intent.getStringExtra("channel");
        strFilesize = intent.getStringExtra("filesize");
        strDownloadCount = intent.getStringExtra("downloadcount");
        strViewCount = intent.getStringExtra("viewcount");
        strStream = intent.getStringExtra("stream");
        strReview = intent.getStringExtra("review");
        strDl1= intent.getStringExtra("dl1");
        strDl2= intent.getStringExtra("dl2");
        strDl3 = intent.getStringExtra("dl3");
        strDate = intent.getStringExtra("date");
        strTrailer = intent.getStringExtra("trailer");
        strCover = intent.getStringExtra("cover");
        strStreamSD=intent.getStringExtra("streamsd");
        strsddl1=intent.getStringExtra("sddl1");
        strsddl2=intent.getStringExtra("sddl2");
        strsddl3=intent.getStringExtra("sddl3");
        strsdSize=intent.getStringExtra("sdfilesize");
        strFhdSize=intent.getStringExtra("fhddfilesize");
        strFhdDl1=intent.getStringExtra("fhddl1");
        strFhdDl2=intent.getStringExtra("fhddl2");
        strFhdDl3=intent.getStringExtra("fhddl3");

        // Logs the first HD download link under the "StreamHub" tag.
        Log.d("StreamHub",strDl1 +"Fuck off");

        sliderLayout = findViewById(R.id.imageSlider);
        // Joins title and year, so extras "Title" and "2019" display as "Title (2019)".
        txtMovieTitle.setText(strMovieTitle + " (" + strYear + ")");
        txtQuality.setText(strQuality);
        // Upper-cases the first character and lower-cases the rest, so "ENGLISH" becomes
        // "English"; this expects a language string of at least one character.
        txtLanguage.setText(strLanguage.substring(0, 1).toUpperCase() + strLanguage.substring(1).toLowerCase());
        txtDownload.setText(strDownloadCount);
        txtViewCount.setText(strViewCount);
        txtGenere.setText(strGenre);
        Picasso.get().load(strImage).fit().into(imgMoviePoster);
        // When ZorU.isUnicode reports false, the review is passed through Rabbit.uni2zg and shown
        // in the ZawGyi typeface rather than the NotoSans one.
        if (ZorU.isUnicode(NewMovieActivity.this)) {
            txtReview.setTypeface(typeFaceManager.getNotoSans());
            txtReview.setText(strReview);
        } else {
            txtReview.setTypeface(typeFaceManager.getZawGyi());
            txtReview.setText(Rabbit.uni2zg(strReview));

        }
        sliderLayout.setIndicatorAnimation(IndicatorAnimations.DROP); //set indicator animation
        sliderLayout.setSliderTransformAnimation(SliderAnimations.SIMPLETRANSFORMATION);
        // The slider advances every 3 seconds.
        sliderLayout.setScrollTimeInSec(3);
        sliderLayout.setPagerIndicatorVisibility(true);

        // region Slider
       sliderView = new DefaultSliderView(NewMovieActivity.this);
               // at last add this view in your layout :
               if (!strCover.equals("null")) {
                   // Appends resizing query parameters (h=750, w=1260, dpr=2) to the cover URL;
                   // the slide is added only when the cover extra is not the literal "null".
                   sliderView.setImageUrl(strCover + "?auto=compress&cs=tinysrgb&dpr=2&h=750&w=1260");
                   sliderView.setImageScaleType(ImageView.ScaleType.CENTER_CROP);
                   sliderLayout.addSliderView(sliderView);
               }
        //endregion
        // region Load Review
        new ReadMoreOption.Builder(this)
                .textLength(200)
                .moreLabel("READ MORE")
                .lessLabel("LESS")
                .moreLabelColor(Color.parseColor("#ff1744"))
                .lessLabelColor(Color.parseColor("#ff1744"))
                .labelUnderLine(false)
                .build()
                .addReadMoreTo(txtReview, txtReview.getText().toString() + "\n");
        //endregion
        // region Server Api
        if (ServerCheck.isSingapore(this)) {
            // These base URLs end with a slash because VideoWatch and DownloadCheck append strID
            // directly to them.
            Downloadurl = "http://streamhub.example/api/download/getcount/";
            Watchurl = "http://streamhub.example/api/view/getcount/";
        } else {
            Downloadurl = "http://server2.streamhub.example/api/download/getcount/";
            Watchurl = "http://server2.streamhub.example/api/view/getcount/";
        }
        //endregion
        // region WatchStreamListener
        imgStream.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The stream confirmation opens whether or not an ad was shown.
                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                }
               VideoWatch();
            }
        });
        //endregion
        // region Trailer
        btnTrailer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any trailer value containing "null" counts as unavailable and shows a dialog
                // instead of opening YoutubeTrailerActivity.
                if (!strTrailer.contains("null")) {
                    Intent intent = new Intent(NewMovieActivity.this, YoutubeTrailerActivity.class);
                    intent.putExtra("trailer", strTrailer);
                    startActivity(intent);
                } else {
                    MyDialog.show(NewMovieActivity.this, "Sorry!", "Unavailable Trailer :(");
                }
            }
        });
        //endregion
        // region DialogArray
        ArrayList<DialogMenuItem> Quality = new ArrayList<>();
        // The HD entry is always first; 480p and FHD are offered only when their first link is not
        // "null", and their second and third links are not checked here.
        Quality.add(new DialogMenuItem("HD Size - " + strFilesize, R.mipmap.ic_hd));
        if (!strsddl1.equals("null")) {
            Quality.add(new DialogMenuItem("480p (Small) - " + strsdSize, R.mipmap.ic_sd));
        }
        if (!strFhdDl1.equals("null")) {
            Quality.add(new DialogMenuItem("FHD - " + strFhdSize, R.mipmap.ic_dts));
        }
        //endregion
        // region Download
      btnDownload.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // A new dialog is built on every tap from the Quality list, which is fixed once
                // onCreate finishes.
                final NormalListDialog DigQuality = new NormalListDialog(NewMovieActivity.this, Quality);
                DigQuality.title("")
                        .isTitleShow(false)
                        .itemTextColor(Color.parseColor("#303030"))
                        .itemTextSize(13)
                        .cornerRadius(2)
                        .widthScale(0.75f)
                        .show();

                DigQuality.setOnOperItemClickL(new OnOperItemClickL() {
                    @Override
                    public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // The picked entry's icon tells its quality, as 480p may be left out
                        // of Quality while FHD is not.
                        switch (Quality.get(position).resId) {
                            case R.mipmap.ic_hd:
                                // Each quality hands its own three links to the same
                                // DownloadHdMovie flow.
                                DownloadHdMovie(strDl1, strDl2, strDl3);
                                break;
                            case R.mipmap.ic_sd:
                                DownloadHdMovie(strsddl1, strsddl2, strsddl3);
                                break;
                            case R.mipmap.ic_dts:
                                DownloadHdMovie(strFhdDl1, strFhdDl2, strFhdDl3);
                                break;
                        }
                        DigQuality.dismiss();
                    }
                });

            }
        });
        //endregion
        SharedPreferences prefs = getSharedPreferences("SUPPORT", MODE_PRIVATE);
        // Once the user has chosen the "later" button in ForSupport, the support prompt is never
        // shown again.
        if (prefs.getBoolean("NO THANKS", false)) {
            return;
        } else {
            SharedPreferences.Editor editor = prefs.edit();
            long displayedTime = prefs.getLong("displayedTime", 0L);
            // ask for support at most once every two days
            if (displayedTime < System.currentTimeMillis() - 172800000L) {
                // On first run displayedTime is 0, so the prompt shows at once; storing the
                // current time pushes the next prompt 172800000 ms (2 × 24 × 3600 × 1000) into the
                // future.
                ForSupport();
                editor.putLong("displayedTime", System.currentTimeMillis()).commit();
            }
            editor.apply();
        }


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
    public void onRewardedVideoAdClosed() {

    }

    @Override
    public void onRewarded(RewardItem rewardItem) {
        // Reached because ForSupport sets this activity as the rewarded ad's listener before
        // showing it.
        FancyToast.makeText(NewMovieActivity.this,"Thz For Your Support :)",FancyToast.LENGTH_LONG,FancyToast.SUCCESS,false).show();
    }

    @Override
    public void onRewardedVideoAdLeftApplication() {

    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int i) {

    }

    @Override
    public void onRewardedVideoCompleted() {

    }

    /**
     * Loads the bottom banner and creates this activity's interstitial, which is distinct from
     * NewHomeUi's static one.
     */
    public void adshow() {
        // region Ads
        mAdView2 = findViewById(R.id.adView2);
        mAdView2.loadAd(new AdRequest.Builder().build());

        // region Interstitial
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        // Load ads into Interstitial Ads
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
        // Loading a fresh ad each time one is closed keeps an ad ready for the next stream or
        // download tap.
        mInterstitialAd.setAdListener(new AdListener() {
            public void onAdClosed() {
                mInterstitialAd.loadAd(new AdRequest.Builder().build());
            }
        });
        //endregion
        //endregion

    }
    /**
     * Asks for confirmation before streaming; "No" only closes the dialog.
     */
    private void VideoWatch() {
        new AlertDialog.Builder(NewMovieActivity.this)
                .setTitle("Watch Stream Movie !")
                .setMessage("Are You Sure ?")

                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                    }
                })
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog, int which) {
                        // Passes no download link and both stream URLs, with the title and year as
                        // shown on screen, and requests Watchurl plus the movie id.
                        new CountInserter(NewMovieActivity.this, null, strStream,strStreamSD, strMovieTitle + " (" + strYear + ")").execute(Watchurl + strID);
                    }
                }).show();
    }
    /**
     * Shows one entry per real link, so a quality with links ("a", "null", "c") offers two hosts.
     */
    private void DownloadHdMovie(String DownloadLink1, String DownloadLink2, String DownloadLink3) {

        // The menu entries and the links list are built from the same three arguments in the same
        // order, which is what keeps a dialog position pointing at the right link.
        ArrayList<DialogMenuItem> mMenuItems = new ArrayList<>();
        CloudCheck(mMenuItems, DownloadLink1);
        CloudCheck(mMenuItems, DownloadLink2);
        CloudCheck(mMenuItems, DownloadLink3);
        // The three links are copied into a new ArrayList because the fixed-size list from
        // Arrays.asList cannot have elements removed.
        final ArrayList<String> links = new ArrayList<>(Arrays.asList(DownloadLink1, DownloadLink2, DownloadLink3));
        // removeAll drops every "null" entry; with ("a", "null", "c") the list becomes ["a", "c"],
        // so position 1 picks "c".
        links.removeAll(Collections.singleton("null"));

        final NormalListDialog MovieDownload = new NormalListDialog(NewMovieActivity.this, mMenuItems);
        MovieDownload.title("")
                .isTitleShow(false)
                .itemTextColor(Color.parseColor("#303030"))
                .itemTextSize(12)
                .cornerRadius(2)
                .widthScale(0.75f)
                .show();

        MovieDownload.setOnOperItemClickL(new OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {

                // CloudCheck lists every link but "null", in link order, so the position is the
                // index into those links.
                DownloadCheck(links.get(position));
                // The host list closes after a pick; DownloadCheck then opens its own
                // confirmation.
                MovieDownload.dismiss();
            }
        });
    }

    /**
     * Adds exactly one entry for each link that is not the literal "null"; the first host fragment
     * that matches, in the order tested, decides the label and icon, and any other link is
     * labelled "Other Server".
     */
    private void CloudCheck(ArrayList<DialogMenuItem> mMenuItems, String DownloadLink) {
        if (DownloadLink.contains("megaup")) {
            mMenuItems.add(new DialogMenuItem("Megaup Server", R.mipmap.mega));
        } else if (DownloadLink.contains("drive.google.com")) {
                mMenuItems.add(new DialogMenuItem("Google Drive Server", R.mipmap.drive));
        } else if (DownloadLink.contains("cloud.streamhub.example")) {
            mMenuItems.add(new DialogMenuItem("StreamHub Server (Direct Download)", R.mipmap.msub));
        } else if (DownloadLink.contains("storage.streamhub.example")) {
            mMenuItems.add(new DialogMenuItem("Storage StreamHub Server", R.mipmap.msub));
        }
        else if (DownloadLink.contains("mfile.cloud")) {
            mMenuItems.add(new DialogMenuItem("M File Server", R.mipmap.msub));
        }
        else if (!DownloadLink.equals("null")) {
            mMenuItems.add(new DialogMenuItem("Other Server", R.mipmap.msub));
        }
    }
    /**
     * Shows the interstitial if it has loaded, then asks for confirmation; only "Yes" goes on to
     * the count request.
     */
    private void DownloadCheck(final String DownloadLink) {
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }
        new AlertDialog.Builder(NewMovieActivity.this)
                .setTitle("Download Movie !")
                .setMessage("Are You Sure ?")
                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {

                    }
                })
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog, int which) {
                        // Passes the chosen link and no stream URLs, with the bare title without a
                        // year, and requests Downloadurl plus the movie id.
                        new CountInserter(NewMovieActivity.this, DownloadLink, null,null, strMovieTitle).execute(Downloadurl + strID);
                    }

                }).show();
    }

    /**
     * Builds the support prompt, choosing between the NotoSans and ZawGyi typefaces and converting
     * its strings with Rabbit.uni2zg in the same way as the review text.
     */
    private void ForSupport() {
        iOSDialogBuilder builder = new iOSDialogBuilder(this);
        builder.setTitle("ကြော်ငြာလေးဝင်ပါရစေ :P");
        // The unconditional setTitle above is overwritten in both branches, so only the branch's
        // title is shown.
        if (ZorU.isUnicode(NewMovieActivity.this)) {
            builder.setTitle("ကြော်ငြာလေးဝင်ပါရစေ :P");
            builder.setSubtitle("StreamHub ဆက်လက်ရပ်တည်နိုင်အောင် ကြော်ငြာလေးကြည့်ပေးပါအုံး :)");
            builder.setFont(typeFaceManager.getNotoSans());
        } else {
            builder.setTitle(Rabbit.uni2zg("ကြော်ငြာလေးဝင်ပါရစေ :P"));
            builder.setSubtitle(Rabbit.uni2zg("StreamHub ဆက်လက်ရပ်တည်နိုင်အောင် ကြော်ငြာလေးကြည့်ပေးပါအုံး :)"));
            builder.setFont(typeFaceManager.getZawGyi());
        }
        builder.setBoldPositiveLabel(true);
        builder.setCancelable(true);

        // The positive button is the "later" label and sets "NO THANKS", which makes onCreate
        // return before the prompt check from then on.
        builder.setPositiveListener(getString(R.string.later), new iOSDialogClickListener() {
            @Override
            public void onClick(iOSDialog dialog) {
                SharedPreferences prfs = getSharedPreferences("SUPPORT", MODE_PRIVATE);
                SharedPreferences.Editor editor = prfs.edit();
                editor.putBoolean("NO THANKS", true);
                editor.apply();
                dialog.dismiss();
            }
        });


        // The negative button is the "yes" label; if NewHomeUi's rewarded ad has not loaded, the
        // dialog simply closes and nothing is shown.
        builder.setNegativeListener(getString(R.string.yes), new iOSDialogClickListener() {
            @Override
            public void onClick(iOSDialog dialog) {
                if (NewHomeUi.mRewardedVideoAd.isLoaded()) {
                    // The listener is set before show so that onRewarded in this activity receives
                    // the reward.
                    NewHomeUi.mRewardedVideoAd.setRewardedVideoAdListener(NewMovieActivity.this);
                    NewHomeUi.mRewardedVideoAd.show();
                }
               dialog.dismiss();

            }
        });
        builder.build().show();
    }

    @Override
    public void onBackPressed() {


        // Only calls the default behavior, which finishes the activity.
        super.onBackPressed();

    }
}
