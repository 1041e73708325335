/*
 * Hands out four bundled fonts from the given AssetManager, creating each Typeface on its first
 * request and returning that same object afterwards. The cache lives in the instance, so every new
 * TypeFaceManager reads the fonts again.
 */
package reg.phyochan.msubmoviechannel.Util;

import android.content.res.AssetManager;
import android.graphics.Typeface;

/**
 * Loads the bundled fonts from assets/fonts. Each typeface is created on first use and then kept.
 */
public class TypeFaceManager {

    private final AssetManager assetManager;
    /**
     * Each font field stays null until its getter runs; the getter's null check alone decides
     * whether the asset is read.
     */
    private Typeface robotoBold;
    private Typeface time;
    private Typeface notoSans;
    private Typeface zawGyi;

    public TypeFaceManager(AssetManager assetManager) {
        this.assetManager = assetManager;
    }

    public Typeface getRobotoBold() {
        if (robotoBold == null) {
            // Typeface.createFromAsset throws a RuntimeException when the file is missing under
            // assets, so a renamed font fails here on first use, not in the constructor.
            robotoBold = Typeface.createFromAsset(assetManager, "fonts/Roboto-Bold.ttf");
        }
        return robotoBold;
    }

    public Typeface getTime() {
        if (time == null) {
            time = Typeface.createFromAsset(assetManager, "fonts/Time.ttf");
        }
        return time;
    }

    public Typeface getNotoSans() {
        if (notoSans == null) {
            notoSans = Typeface.createFromAsset(assetManager, "fonts/NotoSans.ttf");
        }
        return notoSans;
    }

    public Typeface getZawGyi() {
        if (zawGyi == null) {
            zawGyi = Typeface.createFromAsset(assetManager, "fonts/ZawGyi.ttf");
        }
        return zawGyi;
    }
}
