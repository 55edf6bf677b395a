/*
 * Design-library text input field set to TypefaceLoader's shared semi-bold typeface, except in
 * layout editor edit mode, where the default font stays.
 */
package uk.lornelix.manchestercareers.common.font;

import android.content.Context;
import android.support.design.widget.TextInputEditText;
import android.util.AttributeSet;

public class SemiBoldEditText extends TextInputEditText {

    public SemiBoldEditText(Context context, AttributeSet attrs) {
        super(context, attrs);

        if (!isInEditMode()) {
            setTypeface(TypefaceLoader.getInstance(context).semiBold);
        }
    }
}
