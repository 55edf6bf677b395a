/*
 * A tab-bar button with fixed text styling and optional top icons taken from XML attributes;
 * setTabSelected swaps the text colour and the top icon between the default and selected looks.
 */
package uk.lornelix.manchestercareers.main.tabs;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.TypedValue;

import uk.lornelix.manchestercareers.R;
import uk.lornelix.manchestercareers.common.font.BoldButton;

public class TabItem extends BoldButton {

    private final Drawable defaultIcon;
    private final Drawable selectedIcon;

    public TabItem(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Defaults
        setBackground(null);
        setAllCaps(false);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        setTextColor(ContextCompat.getColor(context, R.color.textMed));

        // The two icons come from the TabItem styleable; the array is recycled in finally even if
        // reading it throws.
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.TabItem, 0, 0);
        try {
            // An unset attribute gives null, which means no top icon.
            defaultIcon = typedArray.getDrawable(R.styleable.TabItem_tabDefaultIcon);
            selectedIcon = typedArray.getDrawable(R.styleable.TabItem_tabSelectedIcon);
        } finally {
            typedArray.recycle();
        }

        // Every tab starts in the unselected look until setTabSelected(true) is called.
        setCompoundDrawablesWithIntrinsicBounds(null, defaultIcon, null, null);
    }

    /**
     * Passing false restores the constructor's look, so a tab can be toggled back and forth any
     * number of times.
     */
    public void setTabSelected(boolean selected) {
        setTextColor(ContextCompat.getColor(getContext(), selected ? R.color.textLight : R.color.textMed));
        setCompoundDrawablesWithIntrinsicBounds(null, selected ? selectedIcon : defaultIcon, null, null);
    }

}
