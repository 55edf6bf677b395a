package uk.lornelix.manchestercareers.common.upgrade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import uk.lornelix.manchestercareers.AppTestBase;
import uk.lornelix.manchestercareers.R;
import uk.lornelix.manchestercareers.main.InfoActivity;
import uk.lornelix.manchestercareers.main.RefineActivity;

@RunWith(RobolectricTestRunner.class)
public class UpgradeLockTest extends AppTestBase {

    /**
     * The test sees that the check has finished only through the log line UpgradeLockService
     * writes when its answer arrives, which ShadowLog keeps. Without this wait, the null assertion
     * could pass before the check had run at all.
     */
    private static void waitForUpdateCheck() {
        waitFor(() -> ShadowLog.getLogsForTag("UpgradeLockService").stream()
                .anyMatch(log -> log.msg.startsWith("checkForUpdates: Got upgrade response")));
    }

    @Test
    public void withTheFlagOffNoDialogShows() {
        registerFor(1);
        AppCompatActivity screen = Robolectric.buildActivity(InfoActivity.class).setup().get();
        waitForUpdateCheck();
        assertNull(screen.getSupportFragmentManager().findFragmentByTag("ShouldUpgrade"));
    }

    @Test
    public void withTheFlagOnTheDialogCannotBeCancelledAndOpensTheStore() {
        registerFor(1);
        server.setForceUpdate(true);
        AppCompatActivity screen = Robolectric.buildActivity(RefineActivity.class).setup().get();
        // Each waitFor waits for the next stage in turn: the fragment is added, then its dialog
        // exists, then the dialog is showing.
        DialogFragment fragment = waitFor(() -> (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("ShouldUpgrade"));
        Dialog dialog = waitFor(fragment::getDialog);
        waitFor(dialog::isShowing);

        assertFalse(shadowOf(dialog).isCancelable());
        // Back is pressed on the dialog itself. Because it is still showing afterwards, the dialog
        // is not only flagged as non-cancelable but really stays up.
        dialog.onBackPressed();
        assertTrue(dialog.isShowing());

        dialog.findViewById(R.id.update_btn).performClick();
        Intent store = nextStarted(screen);
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals(Uri.parse("market://details?id=uk.lornelix.manchestercareers"), store.getData());
    }
}
