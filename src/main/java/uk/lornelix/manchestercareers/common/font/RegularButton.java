/*
 * Button set to TypefaceLoader's shared regular typeface, applied even in layout editor edit mode.
 */
package uk.lornelix.manchestercareers.common.font;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

public class RegularButton extends Button {

    public RegularButton(Context context, AttributeSet attrs) {
        super(context, attrs);

        setTypeface(TypefaceLoader.getInstance(context).regular);
    }
}
