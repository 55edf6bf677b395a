/*
 * Runs the app's launcher under Robolectric against the stub server that AppTestBase starts. It
 * waits for the splash screen to start its next activity and builds that activity from the same
 * intent. It then prints the activity's class name and the row texts of the first RecyclerView in
 * its window. The @Test method only lets the test runner run this, and it makes no assertions of
 * its own; a waitFor that runs out of time still fails the run.
 */
package uk.lornelix.manchestercareers;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import uk.lornelix.manchestercareers.main.intro.MainActivity;

/**
 * Not a test: the README's start command. Starts the app's launcher against the local server,
 * follows the splash to the screen it opens, and prints that screen and what its list holds.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp extends AppTestBase {

    @Test
    public void start() {
        System.out.println("Local server: " + server.apiUrl());
        Activity splash = Robolectric.buildActivity(MainActivity.class).setup().get();
        Intent next = nextStarted(splash);
        // The splash's intent is passed on, so the built screen gets the same extras the app would
        // have given it.
        Activity screen = Robolectric.buildActivity(activityClass(next), next).setup().get();
        RecyclerView list = findList(screen.getWindow().getDecorView());
        if (list != null) {
            // Runs only when the screen has a list. It waits until the list has at least one row
            // and the first row's visible text is not blank, so rows that have not been filled yet
            // are not printed.
            waitFor(() -> !rows(list).isEmpty() && !rows(list).get(0).isEmpty());
        }

        System.out.println("Showing: " + screen.getClass().getSimpleName());
        if (list != null) {
            for (String row : rows(list)) {
                System.out.println("  " + row);
            }
        }
    }

    /**
     * The cast is unchecked, because the intent's component is taken to name an Activity subclass.
     * If that class cannot be loaded, an IllegalStateException is thrown and the run fails.
     */
    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> activityClass(Intent intent) {
        try {
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Searches depth-first, in child order, and returns the first RecyclerView it meets. It
     * returns null when the view tree holds none, so a screen without a list just prints its name.
     */
    private static RecyclerView findList(View view) {
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView list = findList(((ViewGroup) view).getChildAt(i));
                if (list != null) {
                    return list;
                }
            }
        }
        return null;
    }
}
