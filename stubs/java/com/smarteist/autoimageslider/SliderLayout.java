// Stand-in for the AutoImageSlider library (not served here): only the members this app calls.
package com.smarteist.autoimageslider;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/** Shows its slides side by side; it keeps its settings but neither scrolls nor animates. */
public class SliderLayout extends LinearLayout {

    private IndicatorAnimations indicatorAnimation;
    private SliderAnimations sliderTransformAnimation;
    private int scrollTimeInSec;
    private boolean pagerIndicatorVisible;

    public SliderLayout(Context context) {
        super(context);
    }

    public SliderLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setIndicatorAnimation(IndicatorAnimations animation) {
        indicatorAnimation = animation;
    }

    public void setSliderTransformAnimation(SliderAnimations animation) {
        sliderTransformAnimation = animation;
    }

    public void setScrollTimeInSec(int seconds) {
        scrollTimeInSec = seconds;
    }

    public void setPagerIndicatorVisibility(boolean visible) {
        pagerIndicatorVisible = visible;
    }

    public void addSliderView(DefaultSliderView sliderView) {
        addView(sliderView, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        sliderView.loadImage();
    }
}
