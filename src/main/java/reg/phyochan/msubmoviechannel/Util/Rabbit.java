/*
 * Converts Myanmar text between Zawgyi and Unicode by passing each string to one of two
 * myanmartools converters.
 */
package reg.phyochan.msubmoviechannel.Util;

import com.google.myanmartools.TransliterateU2Z;
import com.google.myanmartools.TransliterateZ2U;

/**
 * Converts Myanmar text between the Zawgyi and Unicode encodings.
 */
public class Rabbit {

    /**
     * Built once when the class loads and shared by every call, so no converter is created per
     * string.
     */
    private static final TransliterateZ2U Z2U = new TransliterateZ2U("Zawgyi to Unicode");
    private static final TransliterateU2Z U2Z = new TransliterateU2Z("Unicode to Zawgyi");

    public static String zg2uni(String input) {
        return Z2U.convert(input);
    }

    public static String uni2zg(String input) {
        return U2Z.convert(input);
    }
}
