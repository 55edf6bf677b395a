/*
 * Shows a DoubleBounce spinner in a 28dp slot on the button's right. The spinner stays in place
 * and keeps running; it is shown or hidden only by recolouring it. The constructor builds and
 * starts the sprite, then setLoading switches its colour between the theme's event colour and
 * transparent.
 */
package uk.lornelix.manchestercareers.common.widgets;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;

import com.github.ybq.android.spinkit.sprite.Sprite;
import com.github.ybq.android.spinkit.style.DoubleBounce;

import uk.lornelix.manchestercareers.common.font.SemiBoldButton;
import uk.lornelix.manchestercareers.common.utils.Utils;
import uk.lornelix.manchestercareers.services.ThemeService;

public class LoadingButton extends SemiBoldButton {

    private Sprite sprite;
    private int eventColor;
    private int hiddenColor;

    public LoadingButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        eventColor = ThemeService.getInstance(context).getEventColor();
        hiddenColor = ContextCompat.getColor(getContext(), android.R.color.transparent);

        int size = Utils.getPixelsForDp(context, 28);

        // Adding the spinner's width to the left padding balances the right-hand drawable.
        setPadding(getPaddingLeft() + size, getPaddingTop(), getPaddingRight(), getPaddingBottom());

        sprite = new DoubleBounce();
        // The bounds are a square of size pixels, spanning x from -size to 0 and y from 0 to size.
        sprite.setBounds(-size, 0, 0, size);
        sprite.start();

        setCompoundDrawables(null, null, sprite, null);
        // The button starts with the spinner invisible.
        setLoading(false);
    }

    public void setLoading(boolean isLoading) {
        // Reset restarts the sprite's animation before every show or hide.
        sprite.reset();
        sprite.setColor(isLoading ? eventColor : hiddenColor);
    }
}
