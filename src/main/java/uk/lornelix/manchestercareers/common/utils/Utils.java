package uk.lornelix.manchestercareers.common.utils;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.util.Log;
import android.util.TypedValue;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.StringWriter;

import uk.lornelix.manchestercareers.services.ThemeService;

public class Utils {

    /**
     * Delays a block of code and execute it
     * @param delay the delay in milliseconds
     * @param block the block of code to be executed
     */
    public static void delay(final long delay, final Runnable block){
        // new Handler() binds to the calling thread's Looper, so the caller must be on a Looper
        // thread such as the main thread. The block later runs on that same thread.
        new Handler().postDelayed(block, delay);
    }

    /**
     * Takes a given color and returns a darker variant of it by a specified
     * factor that is in HSV colour form
     * @param color the colour to be darkened
     * @param factor the factor of which to make the colour darker,
     *               this is between 0 and 1
     * @return a darker variant of the colour
     */
    public static int darkerColor(final int color, final float factor){
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        // Only the value (brightness) is scaled; hue and saturation are kept. For example, factor
        // 0.8 turns value 1.0 into 0.8.
        hsv[2] *= factor;
        return Color.HSVToColor(hsv);
    }

    /**
     * Returns a blended colour between two colours at a given ratio
     *
     * @param color1 colour one
     * @param color2 colour two
     * @param ratio ratio that needs to be between 0 and 1
     *
     * @return the blended colour between two
     */
    public static int blendColors(int color1, int color2, float ratio) {
        // Ratio 0 gives color1 and ratio 1 gives color2. Red 200 blended with 100 at ratio 0.25
        // gives 200*0.75 + 100*0.25 = 175.
        final float inverseRatio = 1f - ratio;
        float r = (Color.red(color2) * ratio) + (Color.red(color1) * inverseRatio);
        float g = (Color.green(color2) * ratio) + (Color.green(color1) * inverseRatio);
        float b = (Color.blue(color2) * ratio) + (Color.blue(color1) * inverseRatio);
        // Channels are truncated rather than rounded, and alpha is dropped, so the result is
        // always opaque.
        return Color.rgb((int) r, (int) g, (int) b);
    }

    public static void animateColour(final int fromColour,
                                     final int toColour, int colourAnimationTime, final ColourAnimationListener listener){
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0, 1);
        valueAnimator.addUpdateListener(
                new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation)
                    {
                        // The fraction runs from 0 to 1 over the duration, and the listener
                        // receives a blended colour on every frame.
                        float position = animation.getAnimatedFraction();
                        int blended = Utils.blendColors(fromColour, toColour, position);
                        listener.colourAnimationProgressedTo(blended);
                    }
                });

        valueAnimator.setDuration(colourAnimationTime).start();
    }

    public interface ColourAnimationListener {

        void colourAnimationProgressedTo(int colour);

    }

    /**
     * Converts an object to a json string using GSON
     * @param o the object that needs to be converted to json
     * @return json string representation of the object
     */
    public static String convertToJson(Object o){
        Gson gson = new Gson();
        return  gson.toJson(o);
    }


    /**
     * Returns the same drawable themed by the current event colour
     *
     * @param context the current context
     * @param drawable the drawable to theme
     *
     * @return the same drawable with the new colour
     */
    public static Drawable themeDrawable(Context context, Drawable drawable){
        // mutate() keeps the new colour from leaking into other drawables that share this one's
        // state. The cast throws unless the drawable is a GradientDrawable.
        GradientDrawable gradientDrawable = (GradientDrawable) drawable.mutate();
        int eventColour = ThemeService.getInstance(context).getEventColor();
        gradientDrawable.setColor(eventColour);
        return gradientDrawable;
    }

    /**
     * Converts the dp size to pixels on a device, the conversion
     * takes into account the resolution of the device.
     * @param context the context
     * @param dp the size in dp
     * @return the size in pixels
     */
    public static int getPixelsForDp(Context context, int dp){
        Resources r = context.getResources();
        // At density 2.0, 28dp becomes 56px; any fraction is truncated.
        return  (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, r.getDisplayMetrics());
    }


    /**
     * Takes the html raw string of the content and formats it with the template provided
     * in the resources of the application
     *
     * @param htmlString the plain html string of the content
     * @param context the current context
     * @return the html formatted with template
     */
    public static String formatHtmlTemplate(String htmlString, Context context){
        InputStreamReader input = null;
        StringWriter output = null;
        InputStream open = null;
        final int DEFAULT_BUFFER_SIZE = 1024;
        String formattedString = null;

        try {
            open = context.getResources().getAssets().open("template.html");
            input = new InputStreamReader(open);
            // available() only sizes the initial buffer, because the loop reads until -1 either
            // way.
            output = new StringWriter(open.available());
            char[] buffer = new char[DEFAULT_BUFFER_SIZE];
            int n = 0;
            while (-1 != (n = input.read(buffer))) {
                output.write(buffer, 0, n);
            }
            String s = output.toString();
            // The template must hold exactly one %s for the content. Any other literal % must be
            // written %%, or format throws, and that exception is not caught here.
            formattedString = String.format(s, htmlString);
        } catch (IOException e) {
            Log.d("Manchester:","InfoWebView#formatHtmlTemplate : " + e.getLocalizedMessage());
            e.printStackTrace();
        } finally {
            if (open != null) {
                try {
                    open.close();
                } catch (IOException e) {
                    // A failure to close also discards an already formatted result.
                    formattedString = null;
                    Log.d("Manchester:","InfoWebView#formatHtmlTemplate : " + e.getLocalizedMessage());
                    e.printStackTrace();
                }
            }
        }

        return formattedString;
    }
}
