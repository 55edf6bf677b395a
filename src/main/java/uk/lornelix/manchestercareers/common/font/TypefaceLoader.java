/*
 * Lazily creates one process-wide holder of four typefaces loaded from the app's font assets,
 * which the font widgets read through getInstance. The first caller's context loads all four fonts
 * once. Later calls return the same instance whatever context they pass, so the fonts are never
 * reloaded per view.
 */
package uk.lornelix.manchestercareers.common.font;

import android.content.Context;
import android.graphics.Typeface;

public class TypefaceLoader {

    private static TypefaceLoader instance;

    public final Typeface regular;
    public final Typeface black;
    public final Typeface semiBold;
    public final Typeface bold;

    public static TypefaceLoader getInstance(Context context) {
        if (instance == null) {
            instance = new TypefaceLoader(context);
        }

        return instance;
    }

    private TypefaceLoader(Context context) {
        String fontRegular = "fonts/Regular.otf";
        String fontBlack = "fonts/Black.otf";
        String fontSemiBold = "fonts/SemiBold.otf";
        String fontBold = "fonts/Bold.otf";

        regular = Typeface.createFromAsset(context.getAssets(), fontRegular);
        black = Typeface.createFromAsset(context.getAssets(), fontBlack);
        semiBold = Typeface.createFromAsset(context.getAssets(), fontSemiBold);
        bold = Typeface.createFromAsset(context.getAssets(), fontBold);
    }
}
