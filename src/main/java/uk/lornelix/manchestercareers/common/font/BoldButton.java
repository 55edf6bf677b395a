/*
 * Button set to TypefaceLoader's shared bold typeface; it has no edit-mode check, so the font is
 * loaded in the editor too.
 */
package uk.lornelix.manchestercareers.common.font;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

public class BoldButton extends Button {

    public BoldButton(Context context, AttributeSet attrs) {
        super(context, attrs);

        setTypeface(TypefaceLoader.getInstance(context).bold);
    }
}
