/*
 * Plays a video stream in JW Player, titled from the "title" extra in a custom action bar. The
 * "stream" URL and the optional "streamsd" URL become two labelled quality sources of one playlist
 * item, which is loaded after the player is set up. Activity lifecycle calls are passed on to the
 * player view. Fullscreen is tied to the action bar and orientation: fullscreen hides the bar,
 * landscape enters fullscreen, and Back leaves fullscreen before leaving the screen.
 */
package reg.phyochan.msubmoviechannel.activity;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.widget.TextView;

import com.longtailvideo.jwplayer.JWPlayerView;
import com.longtailvideo.jwplayer.configuration.PlaybackRateConfig;
import com.longtailvideo.jwplayer.configuration.PlayerConfig;
import com.longtailvideo.jwplayer.configuration.SkinConfig;
import com.longtailvideo.jwplayer.events.FullscreenEvent;
import com.longtailvideo.jwplayer.events.LevelsEvent;
import com.longtailvideo.jwplayer.events.listeners.VideoPlayerEvents;
import com.longtailvideo.jwplayer.media.playlists.MediaSource;
import com.longtailvideo.jwplayer.media.playlists.PlaylistItem;

import java.util.ArrayList;
import java.util.List;

import reg.phyochan.msubmoviechannel.R;
import reg.phyochan.msubmoviechannel.app.JWEventHandler;
import reg.phyochan.msubmoviechannel.app.KeepScreenOnHandler;

/**
 * Registered on the player view in onCreate, so it receives fullscreen and quality-level events.
 */
public class JWPlayerActivity extends AppCompatActivity implements VideoPlayerEvents.OnFullscreenListener, VideoPlayerEvents.OnLevelsListener {

    private CoordinatorLayout mCoordinatorLayout;

    private JWEventHandler mEventHandler;
    private JWPlayerView mPlayerView;
    private String strStream , strMvTitle, strStreamSD;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.jwplayer);
        // Replaces the standard action bar content with movie_action_bar, so the title goes into
        // its txtMovieTitle, and shows the up arrow handled in onOptionsItemSelected.
        getSupportActionBar().setDisplayOptions(android.support.v7.app.ActionBar.DISPLAY_SHOW_CUSTOM);
        getSupportActionBar().setCustomView(R.layout.movie_action_bar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        TextView txtTitle = findViewById(R.id.txtMovieTitle);

        //Get stream URLs and also Movie Title Name
        Intent intent = getIntent();
        strStream = intent.getStringExtra("stream");
        strMvTitle = intent.getStringExtra("title");
        strStreamSD = intent.getStringExtra("streamsd");

        txtTitle.setText(strMvTitle);

        // Find the player view
        mPlayerView = findViewById(R.id.jwplayer);
        TextView outputView = findViewById(R.id.output);
        mCoordinatorLayout = findViewById(R.id.activity_jwplayerview);

        // Listen to the fullscreen event to hide action bar.
        mPlayerView.addOnFullscreenListener(this);
        mPlayerView.addOnLevelsListener(this);

        // Keep the screen on during playback
        new KeepScreenOnHandler(mPlayerView, getWindow());

        mEventHandler = new JWEventHandler(mPlayerView, outputView);


        PlaylistItem item = new PlaylistItem();

        List<MediaSource> sources = new ArrayList<>();

        // The SD source is added only when the extra is not the literal "null", and it is added
        // before HD. With both URLs the list is [SD, HD]; otherwise it is just [HD]. The
        // "streamsd" extra must be present.
        if(!strStreamSD.equals("null")) {
            // 480p Source
            MediaSource sd = new MediaSource.Builder()
                    .file(strStreamSD)
                    .label("SD (480p)")
                    .build();

            sources.add(sd);
        }

        // HD Source
        MediaSource hd = new MediaSource.Builder()
                .file(strStream)
                .label("HD (For Wifi User)")
                .build();


        sources.add(hd);

        // Set the sources for this playlist item.
        item.setSources(sources);


        // Colours the progress part of the time slider red; other skin values are left as default.
        SkinConfig skinConfig = new SkinConfig.Builder()
                .timeSliderProgress("#ff1744")
                .build();


        // setup with this config must come before load(item) below.
        PlayerConfig config = new PlayerConfig.Builder()
                .playbackRates(PlaybackRateConfig.Factory.createPlaybackRateConfig(false))
                .autostart(true)
                .controls(true)
                .skinConfig(skinConfig)
                .build();


        mPlayerView.setup(config);

        mPlayerView.load(item);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Let JW Player know that the app has started
        mPlayerView.onStart();
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Let JW Player know that the app is starting again
        mPlayerView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Let JW Player know that the app is going to the background
        mPlayerView.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Let JW Player know that the app is going to the background
        mPlayerView.onStop();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Let JW Player know that the app is being destroyed
        mPlayerView.onDestroy();

    }

    @Override
    public void onFullscreen(FullscreenEvent event) {

        // The action bar can be null, so it is only toggled when present.
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            if (event.getFullscreen()) {
                actionBar.hide();
            } else {
                actionBar.show();
            }
        }

        // Fullscreen stops fitting system windows so the video can cover the system bar area;
        // leaving fullscreen restores the padding.
        mCoordinatorLayout.setFitsSystemWindows(!event.getFullscreen());
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Pass on the Android Configuration Change to JW Player
        mPlayerView.setFullscreen(newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE, true);

        super.onConfigurationChanged(newConfig);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back while fullscreen only leaves fullscreen and returns without calling super, so the
        // activity stays open; a second Back goes through the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && mPlayerView.getFullscreen()) {
            mPlayerView.setFullscreen(false, true);
            return false;
        }

        return super.onKeyDown(keyCode, event);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // For the menu bar, return to the previous activity.
        switch (item.getItemId()) {
            // The up arrow behaves like the Back button.
            case android.R.id.home:
                super.onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Each time the player reports its quality levels, it calls mPlayerView.onResume().
     */
    @Override
    public void onLevels(LevelsEvent levelsEvent) {
        mPlayerView.onResume();
    }
}
