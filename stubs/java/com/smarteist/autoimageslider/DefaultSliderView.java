// Stand-in for the AutoImageSlider library (not served here): only the members this app calls.
package com.smarteist.autoimageslider;

import android.content.Context;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

/** A slide; Picasso loads its image when it is added to a SliderLayout. */
public class DefaultSliderView extends ImageView {

    private String imageUrl;

    public DefaultSliderView(Context context) {
        super(context);
    }

    public void setImageUrl(String url) {
        imageUrl = url;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageScaleType(ImageView.ScaleType scaleType) {
        setScaleType(scaleType);
    }

    void loadImage() {
        if (imageUrl != null && !imageUrl.isEmpty()) {
            Picasso.get().load(imageUrl).into(this);
        }
    }
}
