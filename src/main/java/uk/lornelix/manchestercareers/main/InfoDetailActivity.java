/*
 * Shows one Information item received from InfoActivity as JSON in an intent extra, with its
 * question as the title, a themed underline, and its answer rendered as HTML in a WebView.
 * onCreate must call the three steps in order: initUi sets the layout and binds the views,
 * loadInfo parses the extra into info, and showInfoInUi needs both the views and info.
 */
package uk.lornelix.manchestercareers.main;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;

import uk.lornelix.manchestercareers.R;
import uk.lornelix.manchestercareers.common.utils.Utils;
import uk.lornelix.manchestercareers.model.Information;
import uk.lornelix.manchestercareers.services.ThemeService;

public class InfoDetailActivity extends BaseActivity {

    /**
     * InfoActivity writes the Gson-serialized Information under this key.
     */
    public static final String EXTRA_INFO = getFullyQualifiedExtraNameForField("info");

    @BindView(R.id.info_detail_title)
    TextView titleLabel;
    @BindView(R.id.info_detail_underline)
    View underline;
    @BindView(R.id.info_web_view)
    WebView webView;

    private Information info;

    //region Lifecycle

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initUi();
        loadInfo();
        showInfoInUi();
    }

    //endregion

    //region Ui

    /**
     * Initialize content view and bind UI elements.
     */
    private void initUi() {
        setContentView(R.layout.activity_info_detail);
        ButterKnife.bind(this);
    }

    //endregion

    //region Data

    private void loadInfo() {
        // With no extra, getStringExtra returns null and Gson's fromJson returns null for a null
        // string, so both a missing extra and a null result end in the NullPointerException below.
        try {
            String infoJson = getIntent().getStringExtra(EXTRA_INFO);
            info = new Gson().fromJson(infoJson, Information.class);
            if (info == null) {
                throw new NullPointerException("info cannot be null");
            }
        } catch (NullPointerException e) {
            // The activity fails during creation with a clear message instead of failing later
            // when showInfoInUi reads info.
            throw new IllegalArgumentException("EXTRA_INFO was not set");
        }
    }

    //endregion

    //region Ui loading

    /**
     * Put info data into UI and display.
     */
    private void showInfoInUi() {
        titleLabel.setText(info.getQuestion());
        // The underline takes the event color from ThemeService, not a fixed color.
        underline.setBackgroundColor(ThemeService.getInstance(this).getEventColor());

        // Get html text from info object
        final String INFO_HTML = Utils.formatHtmlTemplate(info.getAnswer(), getApplicationContext());
        // Using the assets folder as the base URL lets relative paths in the HTML resolve to files
        // bundled with the app; the history URL is left null.
        webView.loadDataWithBaseURL("file:///android_asset/", INFO_HTML, "text/html", "utf-8", null);
    }

    //endregion
}
