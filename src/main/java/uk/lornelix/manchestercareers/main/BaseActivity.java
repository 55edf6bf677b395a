/*
 * Base activity for the app's screens. On every creation it asks UpgradeLockService whether an
 * update is needed, and shows the update dialog if the callback reports true. It also builds the
 * namespaced keys used for intent extras.
 */
package uk.lornelix.manchestercareers.main;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import uk.lornelix.manchestercareers.common.upgrade.ShouldUpdateDialogFragment;
import uk.lornelix.manchestercareers.common.upgrade.UpgradeLockService;

public abstract class BaseActivity extends AppCompatActivity {

    /**
     * Prefixes extra keys with a package-style namespace so they can't clash with other extras,
     * e.g. "exhibitor" becomes "uk.lornelix.manchestercareers.extras.exhibitor".
     */
    public static String getFullyQualifiedExtraNameForField(String fieldName) {
        return "uk.lornelix.manchestercareers.extras." + fieldName;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This runs after super.onCreate so that the fragment manager used in the callback is
        // ready. Any subclass that calls super.onCreate gets the update check.
        checkUpdate();
    }

    private void checkUpdate() {
        UpgradeLockService.instance.checkForUpdates(new UpgradeLockService.UpdateCallback() {
            @Override
            public void complete(boolean shouldUpdate) {
                // Nothing is shown when no update is needed. The "ShouldUpgrade" tag is the name
                // the dialog is added under in the fragment manager.
                if( shouldUpdate ) {
                    ShouldUpdateDialogFragment.
                            newInstance().
                            show(getSupportFragmentManager(), "ShouldUpgrade");
                }
            }
        });
    }
}
