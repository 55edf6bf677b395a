/*
 * Two-button toggle, inflated from a layout, with a coloured indicator view that slides under the
 * selected side. The constructor reads colours, labels and the starting state once from XML
 * attributes. Clicks or setSelectedState change stateSelected. The indicator's x translation is
 * then recomputed from that state and the bar's measured width, and again after every layout pass.
 * Only clicks notify the listener and swap the two buttons' text colours.
 */
package uk.lornelix.manchestercareers.common.widgets;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import uk.lornelix.manchestercareers.R;

public class WideToggleBar extends RelativeLayout {

    private int backgroundColor;
    private int selectedColor;
    private int textColor;
    private int selectedTextColor;
    private String startText;
    private String endText;
    private int stateSelected;

    private ToggleStateChangeListener listener;

    private View indicator;
    private Button startButton;
    private Button endButton;

    /**
     * These values also serve as multipliers in animateIndicatorToPosition, so start must stay 0
     * and end must stay 1.
     */
    public static final int STATE_SELECTED_START = 0;
    public static final int STATE_SELECTED_END = 1;

    public WideToggleBar(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Inflation must come first so pullElements and initBar can find the child views.
        LayoutInflater.from(context).inflate(R.layout.widget_toggle_bar, this, true);

        TypedArray attributes = context.getTheme().obtainStyledAttributes(attrs, R.styleable.WideToggleBar, 0, 0);
        getValues(attributes);

        pullElements();
        initBar();
    }

    private void pullElements() {
        indicator = findViewById(R.id.toggle_bar_indicator);
        startButton = (Button) findViewById(R.id.toggle_bar_start_btn);
        endButton = (Button) findViewById(R.id.toggle_bar_end_btn);
    }

    // Reads the WideToggleBar styleable attributes
    private void getValues(TypedArray attributes) {
        try {
            Resources resources = getResources();
            backgroundColor = attributes.getColor(R.styleable.WideToggleBar_toggleBackgroundColor, resources.getColor(R.color.colorNeutral));
            selectedColor = attributes.getColor(R.styleable.WideToggleBar_toggleSelectedColor, resources.getColor(R.color.colorNeutral));
            textColor = attributes.getColor(R.styleable.WideToggleBar_toggleTextColor, resources.getColor(android.R.color.white));
            selectedTextColor = attributes.getColor(R.styleable.WideToggleBar_toggleSelectedTextColor, resources.getColor(android.R.color.black));
            // If the state attribute is missing, the bar starts on the start side.
            stateSelected = attributes.getInteger(R.styleable.WideToggleBar_toggleSelectedState, STATE_SELECTED_START);
            startText = attributes.getString(R.styleable.WideToggleBar_toggleStartText);
            endText = attributes.getString(R.styleable.WideToggleBar_toggleEndText);
        } finally {
            // The TypedArray is recycled even if reading throws. It must not be used after this
            // point.
            attributes.recycle();
        }
    }

    private void initBar() {
        findViewById(R.id.toggle_bar_root).setBackgroundColor(backgroundColor);
        indicator.setBackgroundColor(selectedColor);
        startButton.setTextColor(selectedTextColor);
        endButton.setTextColor(textColor);

        startButton.setText(startText);
        endButton.setText(endText);

        startButton.setOnClickListener(new Button.OnClickListener() {
            @Override
            public void onClick(View v) {
                stateSelected = STATE_SELECTED_START;
                // The listener is optional. When set, it receives the new state before the
                // indicator starts moving.
                if (listener != null) {
                    listener.onStateChange(stateSelected);
                }
                animateIndicatorToPosition();
                // The other button is reset only if it currently shows the selected colour. A
                // repeated click on start leaves the end button unchanged.
                if (endButton.getCurrentTextColor() == selectedTextColor) {
                    endButton.setTextColor(textColor);
                }
                startButton.setTextColor(selectedTextColor);
            }
        });

        endButton.setOnClickListener(new Button.OnClickListener() {
            @Override
            public void onClick(View v) {
                stateSelected = STATE_SELECTED_END;
                if (listener != null) {
                    listener.onStateChange(stateSelected);
                }
                animateIndicatorToPosition();
                if (startButton.getCurrentTextColor() == selectedTextColor) {
                    startButton.setTextColor(textColor);
                }
                endButton.setTextColor(selectedTextColor);
            }
        });
    }

    private void animateIndicatorToPosition() {
        float width = getMeasuredWidth();
        // With stateSelected 0 the offset is 0. With 1 on a 600px-wide bar it is 0.5 × 601 =
        // 300.5, which moves the indicator by half the width plus half a pixel.
        float position = (0.5f * stateSelected) * (width + 1);
        indicator.animate().translationX(position).start();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Width is 0 before the first measure. Running again after each layout puts the indicator
        // at the right offset once the real width is known or when it changes.
        animateIndicatorToPosition();
    }

    public void setListener(ToggleStateChangeListener listener) {
        this.listener = listener;
    }

    public int getSelectedState(){
        return stateSelected;
    }

    public void setSelectedState(int stateSelected){
        // Only the two state constants are accepted. Unlike a click, this path neither calls the
        // listener nor changes the text colours.
        if(stateSelected != STATE_SELECTED_START && stateSelected != STATE_SELECTED_END) {
            throw new IllegalArgumentException("Trying to set a selected state that is not start or end.");
        }
        this.stateSelected = stateSelected;
        animateIndicatorToPosition();
    }

    public interface ToggleStateChangeListener {
        void onStateChange(int state);
    }

}
