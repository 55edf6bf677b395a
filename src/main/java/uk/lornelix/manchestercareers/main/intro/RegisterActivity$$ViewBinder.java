/*
 * Connects the register screen's views to RegisterActivity's fields and click handlers, and later
 * disconnects them. bind looks up each required view by id in source, casting where the field type
 * is narrower than View. It keeps the three clickable views in the unbinder and gives each one a
 * debouncing click listener that calls an activity method. The returned InnerUnbinder holds the
 * target until unbind runs; unbind nulls the fields and removes the listeners, and calling it a
 * second time throws.
 */
package uk.lornelix.manchestercareers.main.intro;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import uk.lornelix.manchestercareers.R;
import uk.lornelix.manchestercareers.common.widgets.LoadingButton;

public class RegisterActivity$$ViewBinder<T extends RegisterActivity> implements ViewBinder<T> {
  /**
   * Each findRequiredView call fails with its description string (for example "field 'title'") if
   * the id is absent from source, so a layout missing any of these ids fails at bind time rather
   * than later.
   */
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Both containers are plain View fields, so no cast is needed; the remaining fields go through
    // castView, which checks the view against the field's type.
    view = finder.findRequiredView(source, R.id.register_container, "field 'backgroundContainer'");
    target.backgroundContainer = view;
    view = finder.findRequiredView(source, R.id.register_alpha_container, "field 'alphaContainer'");
    target.alphaContainer = view;
    view = finder.findRequiredView(source, R.id.register_title, "field 'title'");
    target.title = finder.castView(view, R.id.register_title, "field 'title'");
    view = finder.findRequiredView(source, R.id.register_uni_label, "field 'uniLabel'");
    target.uniLabel = finder.castView(view, R.id.register_uni_label, "field 'uniLabel'");
    view = finder.findRequiredView(source, R.id.register_study_area_label, "field 'studyAreaLabel'");
    target.studyAreaLabel = finder.castView(view, R.id.register_study_area_label, "field 'studyAreaLabel'");
    view = finder.findRequiredView(source, R.id.register_enter_uni, "field 'enterUniInput'");
    target.enterUniInput = finder.castView(view, R.id.register_enter_uni, "field 'enterUniInput'");
    // This view is both stored as startBtn and wired to attemptRegistration, so one lookup serves
    // both.
    view = finder.findRequiredView(source, R.id.register_start_btn, "field 'startBtn' and method 'attemptRegistration'");
    target.startBtn = finder.castView(view, R.id.register_start_btn, "field 'startBtn'");
    // The unbinder keeps its own reference because unbind must clear this listener after the
    // target's field has been nulled.
    unbinder.startBtnView = view;
    // The debouncing listener drops a repeated tap that arrives before the first one has been
    // handled, so a quick double tap does not start two registrations.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.attemptRegistration();
      }
    });
    // The pick buttons have no field on the activity; they are looked up only to attach their
    // click handlers.
    view = finder.findRequiredView(source, R.id.register_pick_uni_btn, "method 'didTapPickUni'");
    unbinder.pickUniBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.didTapPickUni();
      }
    });
    view = finder.findRequiredView(source, R.id.register_pick_area_btn, "method 'didTapPickStudyArea'");
    unbinder.pickAreaBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.didTapPickStudyArea();
      }
    });
    return unbinder;
  }

  /**
   * Subclasses can override this to supply an InnerUnbinder subclass that clears extra bindings.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the target and the clickable views between bind and unbind; target becomes null once
   * unbind has run.
   */
  protected static class InnerUnbinder<T extends RegisterActivity> implements Unbinder {
    private T target;

    View startBtnView;

    View pickUniBtnView;

    View pickAreaBtnView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target means unbind already ran, so a second call is rejected instead of clearing
      // views twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Plain fields are nulled first; then each clickable view loses its listener, so a stale view
     * no longer calls into the released activity.
     */
    protected void unbind(T target) {
      target.backgroundContainer = null;
      target.alphaContainer = null;
      target.title = null;
      target.uniLabel = null;
      target.studyAreaLabel = null;
      target.enterUniInput = null;

      startBtnView.setOnClickListener(null);
      target.startBtn = null;

      pickUniBtnView.setOnClickListener(null);

      pickAreaBtnView.setOnClickListener(null);
    }
  }
}
