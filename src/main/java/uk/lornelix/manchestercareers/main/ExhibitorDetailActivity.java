/*
 * Shows one exhibitor, passed in as JSON under EXTRA_EXHIBITOR and parsed with Gson. onCreate sets
 * the layout, binds views, parses the exhibitor and then fills the views; setData needs both the
 * bound views and the parsed exhibitor. The apply button opens the exhibitor's apply URL with
 * ACTION_VIEW. The stand container opens MapActivity with the exhibitor's id.
 */
package uk.lornelix.manchestercareers.main;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;

import uk.lornelix.manchestercareers.R;
import uk.lornelix.manchestercareers.common.GlideApp;
import uk.lornelix.manchestercareers.common.utils.Utils;
import uk.lornelix.manchestercareers.model.Exhibitor;
import uk.lornelix.manchestercareers.services.ThemeService;

public class ExhibitorDetailActivity extends BaseActivity {

    /**
     * The key becomes "uk.lornelix.manchestercareers.extras.exhibitor". ExhibitorActivity's
     * adapter uses the same constant when it puts the extra.
     */
    public static final String EXTRA_EXHIBITOR = getFullyQualifiedExtraNameForField("exhibitor");

    @BindView(R.id.exhibitor_logo) ImageView exhibitorLogo;
    @BindView(R.id.exhibitor_name) TextView exhibitorName;
    @BindView(R.id.text_highlight) View textHighlight;
    @BindView(R.id.stand_number) TextView standNumber;
    @BindView(R.id.business) TextView business;
    @BindView(R.id.opportunities) TextView opportunities;
    @BindView(R.id.entry_requirements) TextView entryRequirements;
    @BindView(R.id.how_to_apply) TextView howToApply;
    @BindView(R.id.apply_btn) Button applyBtn;

    private Exhibitor exhibitor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exhibitor_detail);
        uiInit();
        getData();
        setData();
    }

    private void uiInit() {
        // Binding must follow setContentView, because the ids are looked up in the layout set just
        // before.
        ButterKnife.bind(this);
        int color = ThemeService.getInstance(this).getEventColor();
        // The apply button gets a themed copy of the button drawable, and the highlight bar takes
        // the event colour.
        applyBtn.setBackground(Utils.themeDrawable(getApplicationContext(),
                getResources().getDrawable(R.drawable.btn_background)));
        textHighlight.setBackgroundColor(color);
    }

    private void getData() {
        Intent intent = getIntent();
        String json = intent.getStringExtra(EXTRA_EXHIBITOR);
        Gson gson = new Gson();
        exhibitor = gson.fromJson(json, Exhibitor.class);
    }

    @OnClick(R.id.apply_btn)
    public void applyBtn() {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        String url = exhibitor.getApplyUrl();
        if(!url.startsWith("http")){
            url = "http://" + url;
        }
        intent.setData(Uri.parse(url));
        startActivity(intent);
    }

    @OnClick(R.id.stand_layout_container)
    public void standBtn() {
        Intent intent = new Intent(this, MapActivity.class);
        // The exhibitor's id, not its stand id, is sent as EXTRA_MAP_ID.
        intent.putExtra(MapActivity.EXTRA_MAP_ID, exhibitor.getId());
        startActivity(intent);
    }

    private void setData() {
        // An empty logo string shows the name text and hides the image. Otherwise Glide loads the
        // logo, and the name and highlight are hidden.
        if(exhibitor.getLogo().isEmpty()){
            exhibitorLogo.setVisibility(View.GONE);
            exhibitorName.setText(exhibitor.getName());
        } else {
            GlideApp.with(this).load(exhibitor.getLogo()).into(exhibitorLogo);
            exhibitorName.setVisibility(View.GONE);
            textHighlight.setVisibility(View.GONE);
        }
        // The stand id is turned into plain text with String.valueOf, with no locale formatting,
        // unlike the list rows.
        standNumber.setText(String.valueOf(exhibitor.getStandId()));
        business.setText(exhibitor.getDescription());
        opportunities.setText(exhibitor.getOpportunities());
        entryRequirements.setText(exhibitor.getEntryRequirements());
        howToApply.setText(exhibitor.getHowToApply());
    }
}
