// Stand-in for the AutoImageSlider library (not served here): only the members this app calls.
package com.smarteist.autoimageslider;

public enum IndicatorAnimations {
    DROP
}
