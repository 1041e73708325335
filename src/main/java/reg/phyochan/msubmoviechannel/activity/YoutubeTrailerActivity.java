/*
 * Loads YouTube's embed page in a WebView for the video id passed in the "trailer" extra.
 */
package reg.phyochan.msubmoviechannel.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebView;

import reg.phyochan.msubmoviechannel.R;

/**
 * Plays the "trailer" extra, a YouTube video id, in YouTube's embedded player.
 */
public class YoutubeTrailerActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.youtube_trailer);

        WebView webView = findViewById(R.id.webView);
        // The embedded player needs JavaScript. With no extra, getStringExtra returns null and the
        // URL ends in "null".
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl("https://www.youtube.com/embed/" + getIntent().getStringExtra("trailer"));
    }
}
