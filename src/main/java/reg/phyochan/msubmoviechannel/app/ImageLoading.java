package reg.phyochan.msubmoviechannel.app;

import android.view.View;

import com.squareup.picasso.Callback;

import ir.alirezabdn.wp7progress.WP10ProgressBar;

/**
 * Hides a card's progress bar once Picasso has loaded the poster or given up on it.
 */
public class ImageLoading implements Callback {

    private final WP10ProgressBar progressBar;

    public ImageLoading(WP10ProgressBar progressBar) {
        this.progressBar = progressBar;
    }

    @Override
    public void onSuccess() {
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onError(Exception e) {
        progressBar.setVisibility(View.GONE);
    }
}
