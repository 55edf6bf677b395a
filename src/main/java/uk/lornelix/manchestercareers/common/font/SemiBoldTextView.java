/*
 * TextView set to TypefaceLoader's shared semi-bold typeface, except in layout editor edit mode,
 * where the default font stays.
 */
package uk.lornelix.manchestercareers.common.font;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class SemiBoldTextView extends TextView {

    public SemiBoldTextView(Context context, AttributeSet attrs) {
        super(context, attrs);

        if (!isInEditMode()) {
            setTypeface(TypefaceLoader.getInstance(context).semiBold);
        }
    }
}
