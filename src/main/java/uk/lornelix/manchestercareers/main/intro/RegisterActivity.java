/*
 * Registration screen: it reads an event passed in as JSON, shows a themed layout, and asks for a
 * university and a study area before registering through ApiService. onCreate parses the event
 * first, then inflates and binds the views, then restores any previously saved choices, which need
 * the bound fields. The university and study area come back from OptionListActivity as JSON
 * Options through onActivityResult; a university may instead be typed into a free-text field.
 * attemptRegistration checks the choices, saves them with UserDetailService, and sends either the
 * list id or the typed name. On success it opens InfoActivity; on failure it offers a retry.
 */
package uk.lornelix.manchestercareers.main.intro;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;

import uk.lornelix.manchestercareers.R;
import uk.lornelix.manchestercareers.common.utils.Utils;
import uk.lornelix.manchestercareers.common.widgets.LoadingButton;
import uk.lornelix.manchestercareers.main.BaseActivity;
import uk.lornelix.manchestercareers.main.InfoActivity;
import uk.lornelix.manchestercareers.model.Event;
import uk.lornelix.manchestercareers.model.Option;
import uk.lornelix.manchestercareers.services.ThemeService;
import uk.lornelix.manchestercareers.services.UserDetailService;
import uk.lornelix.manchestercareers.services.api.ApiService;

public class RegisterActivity extends BaseActivity {

    /**
     * Callers must put the event as Gson JSON under this key; getSelectedEvent throws if it is
     * absent.
     */
    public static final String EXTRA_SELECTED_EVENT = getFullyQualifiedExtraNameForField("eventId");
    /**
     * The two request codes tell onActivityResult which picker a result came from.
     */
    private static final int REQUEST_UNI = 1110;
    private static final int REQUEST_STUDY = 1112;
    /**
     * Duration in milliseconds of the neutral-to-event colour transition.
     */
    private static final int COLOUR_ANIMATION_LENGTH = 1500;

    @BindView(R.id.register_container)
    View backgroundContainer;

    @BindView(R.id.register_alpha_container)
    View alphaContainer;

    @BindView(R.id.register_title)
    TextView title;

    @BindView(R.id.register_uni_label)
    EditText uniLabel;

    @BindView(R.id.register_study_area_label)
    EditText studyAreaLabel;

    @BindView(R.id.register_enter_uni)
    EditText enterUniInput;

    @BindView(R.id.register_start_btn)
    LoadingButton startBtn;

    /**
     * selectedEvent is set once in onCreate. selectedUni stays null when the university is typed
     * rather than picked, and selectedStudyArea stays null until a study area is chosen.
     */
    private Event selectedEvent;
    private Option selectedUni;
    private Option selectedStudyArea;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The order matters: showPreviousUserDetails posts updates to the bound text fields, so it
        // runs after initUi has bound them.
        getSelectedEvent();

        initUi();

        showPreviousUserDetails();
    }



    /**
     * Fails fast when the extra is missing; otherwise Gson builds the Event that
     * attemptRegistration later reads for its id.
     */
    private void getSelectedEvent() {
        String eventJson = getIntent().getStringExtra(EXTRA_SELECTED_EVENT);
        if (eventJson == null) {
            throw new IllegalArgumentException("Event not pass in intent");
        }

        Gson gson = new Gson();
        selectedEvent = gson.fromJson(eventJson, Event.class);
    }

    private void initUi() {
        // The layout must be set before bind, or the required views would not be found. The title
        // comes from ThemeService rather than from the parsed event.
        setContentView(R.layout.activity_regsiter);
        ButterKnife.bind(this);

        title.setText(ThemeService.getInstance(this).getEventName());
        showEventColor();

        fadeIn();
    }

    /**
     * Saved choices go through the same select methods as fresh picks, so a saved university with
     * id -1 is restored into the free-text field.
     */
    private void showPreviousUserDetails() {
        Option previousUni = UserDetailService.getInstance(this).getUniversity();
        if (previousUni != null) {
            selectUni(previousUni);
        }
        Option previousStudyArea = UserDetailService.getInstance(this).getStudyArea();
        if (previousStudyArea != null) {
            selectStudyArea(previousStudyArea);
        }
    }

    private void showEventColor() {
        // The neutral colour is applied at once so the screen does not show another colour before
        // the first animation step arrives.
        backgroundContainer.setBackgroundColor(ContextCompat.getColor(this, R.color.colorNeutral));

        int initialColor = ContextCompat.getColor(this, R.color.colorNeutral);
        int toColour = ThemeService.getInstance(this).getEventColor();
        // Each animation step paints both the background and the start button's text, keeping them
        // the same colour throughout the 1500 ms transition.
        Utils.animateColour(
                initialColor,
                toColour,
                COLOUR_ANIMATION_LENGTH,
                new Utils.ColourAnimationListener() {
                    @Override
                    public void colourAnimationProgressedTo(int colour) {
                        backgroundContainer.setBackgroundColor(colour);
                        startBtn.setTextColor(colour);
                    }
                });
    }

    private void fadeIn() {
        // The content starts fully transparent, waits 1000 ms, then fades to opaque over 500 ms.
        alphaContainer.setAlpha(0);
        alphaContainer.animate()
                .setDuration(500)
                .setStartDelay(1000)
                .alpha(1);
    }

    @OnClick(R.id.register_pick_uni_btn)
    void didTapPickUni() {
        chooseUni();
    }

    @OnClick(R.id.register_pick_area_btn)
    void didTapPickStudyArea() {
        chooseStudyArea();
    }

    @OnClick(R.id.register_start_btn)
    void attemptRegistration() {
        // Either a university picked from the list or non-empty text in the free-text field,
        // with an area of study, is enough to continue.
        if ((selectedUni == null && this.getCustomUniIfSet() == null) || selectedStudyArea == null) {
            Snackbar.make(backgroundContainer,
                    R.string.not_chosen_uni_error_message,
                    Snackbar.LENGTH_SHORT)
                    .show();

        } else {
            // The button stays in its loading state on success and is reset only in the failure
            // branch of the callback.
            startBtn.setLoading(true);

            // save selected uni for later
            if (selectedUni != null) {
                UserDetailService.getInstance(this).saveUserDetails(
                        selectedUni, selectedStudyArea, selectedEvent);
                ApiService.getInstance(this).register(
                        selectedUni.getId(),
                        selectedStudyArea.getId(),
                        selectedEvent.getId(),
                        getLoginCallback());
            } else if (getCustomUniIfSet() != null) {
                UserDetailService.getInstance(this).saveUserDetails(
                        getCustomUniIfSet(), selectedStudyArea, selectedEvent);
                ApiService.getInstance(this).register(
                        getCustomUniIfSet(),
                        selectedStudyArea.getId(),
                        selectedEvent.getId(),
                        getLoginCallback());
            }
        }
    }

    @NonNull
    private ApiService.RegisterCallback getLoginCallback() {
        return new ApiService.RegisterCallback() {
            @Override
            public void complete(boolean success) {
                if (success) {
                    Intent mainIntent = new Intent(RegisterActivity.this, InfoActivity.class);
                    startActivity(mainIntent);
                } else {
                    startBtn.setLoading(false);
                    Snackbar.make(backgroundContainer,
                            R.string.login_error_message,
                            Snackbar.LENGTH_LONG)
                            .setAction(R.string.try_again, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    attemptRegistration();
                                }
                            })
                            .show();
                }
            }
        };
    }

    @Nullable
    private String getCustomUniIfSet() {
        // TextUtils.isEmpty treats both null and "" as empty, so whitespace-only text such as " "
        // still counts as a typed university and is returned unchanged.
        return !TextUtils.isEmpty(enterUniInput.getText()) ?
                enterUniInput.getText().toString() : null;
    }

    private void chooseUni() {
        Intent intent = new Intent(this, OptionListActivity.class);
        // The mode extra tells OptionListActivity which list to show; the request code lets the
        // result be routed back to the matching field.
        intent.putExtra(OptionListActivity.EXTRA_OPTION_LIST_MODE, OptionListActivity.OPTION_LIST_MODE_UNI);
        startActivityForResult(intent, REQUEST_UNI);
    }

    private void chooseStudyArea() {
        Intent intent = new Intent(this, OptionListActivity.class);
        intent.putExtra(OptionListActivity.EXTRA_OPTION_LIST_MODE, OptionListActivity.OPTION_LIST_MODE_STUDY_AREA);
        startActivityForResult(intent, REQUEST_STUDY);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled results are ignored and the previous selection is kept. A successful result
        // carries the chosen Option as JSON under RESULT_OPTION_ITEM_SELECTED.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_UNI) {
                String optionAsJson = data.getStringExtra(
                        OptionListActivity.RESULT_OPTION_ITEM_SELECTED);
                Option uniOption = new Gson().fromJson(optionAsJson, Option.class);
                selectUni(uniOption);
            }
            if (requestCode == REQUEST_STUDY) {
                String optionAsJson = data.getStringExtra(
                        OptionListActivity.RESULT_OPTION_ITEM_SELECTED);
                Option studyAreaOption = new Gson().fromJson(optionAsJson, Option.class);
                selectStudyArea(studyAreaOption);
            }
        }
    }

    /**
     * The field is set at once, so validation sees the choice immediately, while the label changes
     * 300 ms later. The runnable reads selectedUni when it runs, so it shows whichever university
     * is selected at that time.
     */
    private void selectUni(Option uni) {
        this.selectedUni = uni;
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // An id of -1 is a typed university shown again: its title goes back into the
                // free-text field, and it stands as typed text only, so Start sends it as
                // other_university.
                if (selectedUni.getId() == -1) {
                    enterUniInput.setText(selectedUni.getTitle());
                    selectedUni = null;
                } else {
                    uniLabel.setText(selectedUni.getTitle());
                }
            }}, 300);
    }

    /**
     * The study area is stored immediately, and its label is written 300 ms later from the field's
     * value at that time.
     */
    private void selectStudyArea(Option studyArea) {
        this.selectedStudyArea = studyArea;
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                studyAreaLabel.setText(selectedStudyArea.getTitle());
            }}, 300);
    }
}
