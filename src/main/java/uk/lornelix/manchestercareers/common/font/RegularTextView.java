/*
 * TextView set to TypefaceLoader's shared regular typeface, except in layout editor edit mode,
 * where the default font stays.
 */
package uk.lornelix.manchestercareers.common.font;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class RegularTextView extends TextView {

    public RegularTextView(Context context, AttributeSet attrs) {
        super(context, attrs);

        if (!isInEditMode()) {
            setTypeface(TypefaceLoader.getInstance(context).regular);
        }
    }
}
