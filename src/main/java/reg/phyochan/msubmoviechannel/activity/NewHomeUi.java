/*
 * Runs the launcher screen: it builds two tabs, picks a host from ServerCheck and starts
 * NewReadJson or NewReadJsonSeries to fill the one RecyclerView for the selected tab. onCreate
 * sets up ads and the StateViews state, then the views and tabs, and ends with the first load.
 * Each of the three menu toggles writes its preference and reloads the current tab, so a host
 * change takes effect at once. The ad objects and the More button are public static fields,
 * reachable from other classes without a reference to this activity.
 */
package reg.phyochan.msubmoviechannel.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.content.res.AppCompatResources;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.shashank.sony.fancytoastlib.FancyToast;

import java.util.ArrayList;
import java.util.List;

import reg.phyochan.msubmoviechannel.R;
import reg.phyochan.msubmoviechannel.Util.NetWorkCheck;
import reg.phyochan.msubmoviechannel.Util.ServerCheck;
import reg.phyochan.msubmoviechannel.Util.ZorU;
import reg.phyochan.msubmoviechannel.Util.eplus;
import reg.phyochan.msubmoviechannel.adapter.item.VerticalItem;
import reg.phyochan.msubmoviechannel.adapter.item.VerticalSeriesItem;
import reg.phyochan.msubmoviechannel.app.NewReadJson;
import reg.phyochan.msubmoviechannel.app.NewReadJsonSeries;

import sakout.mehdi.StateViews.StateViewsBuilder;

/**
 * Launcher screen. The Movies tab shows NewReadJson's rows and the Series tab NewReadJsonSeries'
 * rows. The ads loaded here are shown later by the detail screens.
 */
public class NewHomeUi extends AppCompatActivity {

    /**
     * Static, so each onCreate replaces it and it holds the latest screen's button.
     */
    public static Button btnMore;
    public static InterstitialAd mInterstitialAd;
    public static RewardedVideoAd mRewardedVideoAd;
    private RecyclerView mRecyclerView;
    private LottieAnimationView progress;
    private TabLayout tabLayout;
    private ArrayList<VerticalItem> arrayListVertical = new ArrayList<>();
    private List<VerticalSeriesItem> arrayListSeries = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_home_ui);

        // Neither adshow nor StateView uses the views looked up below, so running them first is
        // safe for the lookups.
        adshow();
        StateView();

        mRecyclerView = findViewById(R.id.recycler_view);
        progress = findViewById(R.id.progress);
        btnMore = findViewById(R.id.btnMore);
        tabLayout = findViewById(R.id.tabLayout);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        btnMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(NewHomeUi.this, MovieMoreActivity.class);
                intent.putExtra("title", "All Movies");
                startActivity(intent);
            }
        });

        tabLayout.addTab(tabLayout.newTab().setText("Movies"));
        tabLayout.addTab(tabLayout.newTab().setText("Series"));
        // Attached only after both tabs exist, so adding the first tab starts no load; the call at
        // the end of onCreate does the first one. Reselecting the current tab does nothing.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                LoadTab();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        LoadTab();
    }

    /**
     * Loads the selected tab again from the start. Without a connection no request is made.
     */
    private void LoadTab() {
        // Offline, the lists are not cleared and no task starts, so the rows already shown stay on
        // screen.
        if (!NetWorkCheck.isInternetAvailable(this)) {
            FancyToast.makeText(this, "Internet Connection Error!", FancyToast.LENGTH_LONG, FancyToast.ERROR, false).show();
            return;
        }
        // Read on every load, so toggling the server menu item changes the host of the next
        // request.
        String host = ServerCheck.isSingapore(this) ? "http://catalog.example" : "http://server2.catalog.example";
        // Position 1 is Series; any other position, including Movies at 0, loads movies.
        if (tabLayout.getSelectedTabPosition() == 1) {
            // The same list object is handed to the reader on every load, so clearing it here
            // makes each load start from an empty list.
            arrayListSeries.clear();
            new NewReadJsonSeries(this, mRecyclerView, arrayListSeries, progress).execute(host + "/api/series");
        } else {
            arrayListVertical.clear();
            new NewReadJson(this, mRecyclerView, arrayListVertical, progress).execute(host + "/api/movies");
        }
    }

    /**
     * Registers the "servererror" state that ReadJson displays on the More screen.
     */
    private void StateView() {
        // Color.parseColor throws IllegalArgumentException on a malformed hex string, which would
        // stop onCreate.
        StateViewsBuilder.init(this)
                .setIconColor(Color.parseColor("#D2D5DA"))
                .setTextColor(Color.parseColor("#b2b2b2"))
                .addState("servererror", "No Connection", "Error retrieving information from server.", AppCompatResources.getDrawable(this, R.drawable.ic_server_error), "Retry")
                .setButtonBackgroundColor(Color.parseColor("#317DED"))
                .setButtonTextColor(Color.parseColor("#FFFFFF"))
                .setIconSize(getResources().getDimensionPixelSize(R.dimen.state_views_icon_size));
    }

    public void adshow() {
        MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000");
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
        // Each close reloads the interstitial with a fresh request, so one is ready again after it
        // has been shown.
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                mInterstitialAd.loadAd(new AdRequest.Builder().build());
            }
        });
        // Loaded once here; unlike the interstitial it has no listener that reloads it.
        mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
        mRewardedVideoAd.loadAd("ca-app-pub-0000000000000000/0000000000", new AdRequest.Builder().build());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.home_menu, menu);
        // The check marks mirror stored values: Unicode and Singapore default to checked, the 18+
        // filter to unchecked.
        menu.findItem(R.id.menuUnicode).setChecked(ZorU.isUnicode(this));
        menu.findItem(R.id.menuEplus).setChecked(eplus.isOn(this));
        menu.findItem(R.id.menuServer).setChecked(ServerCheck.isSingapore(this));
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The new value is the opposite of the current mark. Example: Server is checked, a tap
        // gives on = false, setSingapore(false) is stored, and the reload below builds its URL
        // from the second host.
        boolean on = !item.isChecked();
        switch (item.getItemId()) {
            case R.id.menuUnicode:
                ZorU.setUnicode(this, on);
                break;
            case R.id.menuEplus:
                eplus.setOn(this, on);
                break;
            case R.id.menuServer:
                ServerCheck.setSingapore(this, on);
                break;
            default:
                // Other items skip the store, the check update and the reload.
                return super.onOptionsItemSelected(item);
        }
        // The preference is already written, so the reload below reads the new value.
        item.setChecked(on);
        LoadTab();
        return true;
    }
}
