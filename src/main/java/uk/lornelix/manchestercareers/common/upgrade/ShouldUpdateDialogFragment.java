/*
 * Shows a dialog that cannot be dismissed and whose update button sends the user to the app's
 * store listing. newInstance marks the fragment as not cancelable. onCreateDialog inflates the
 * layout and binds the button click through ButterKnife. The click opens the store app, or the web
 * listing when no app handles the market link.
 */
package uk.lornelix.manchestercareers.common.upgrade;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import uk.lornelix.manchestercareers.R;

public class ShouldUpdateDialogFragment extends DialogFragment {

    public static ShouldUpdateDialogFragment newInstance() {
        final ShouldUpdateDialogFragment fragment = new ShouldUpdateDialogFragment();
        // DialogFragment hands its own cancelable flag to the dialog, so the fragment says no too.
        fragment.setCancelable(false);
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Inflated with no parent because the AlertDialog supplies the container through setView.
        final View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_should_update, null, false);
        ButterKnife.bind(this, view);
        return new AlertDialog.Builder(getContext())
                .setView(view)
                .setCancelable(false)
                .create();
    }

    @OnClick(R.id.update_btn)
    void didTapGoToPlayStore() {
        showAppInPlayStore();
    }

    private void showAppInPlayStore() {
        String packageName = "uk.lornelix.manchestercareers";
        try {
            Uri appInPlayStoreMarketUri = Uri.parse("market://details?id=" + packageName);
            getContext().startActivity(new Intent(Intent.ACTION_VIEW, appInPlayStoreMarketUri));
        } catch (ActivityNotFoundException anfe) {
            Uri appInPlayStoreWebUri = Uri.parse("https://play.google.com/store/apps/details?id=" + packageName);
            getContext().startActivity(new Intent(Intent.ACTION_VIEW, appInPlayStoreWebUri));
        }
    }
}
