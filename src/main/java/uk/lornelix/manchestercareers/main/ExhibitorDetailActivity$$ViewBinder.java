/*
 * Binds ExhibitorDetailActivity's logo, name, highlight, text fields and apply button to its
 * fields. It wires debounced click handlers: the apply button calls applyBtn, and the stand layout
 * container calls standBtn. InnerUnbinder keeps both clicked views so it can remove their
 * listeners when it nulls the fields, and a second unbind throws because the target is cleared
 * after the first.
 */
package uk.lornelix.manchestercareers.main;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import uk.lornelix.manchestercareers.R;

public class ExhibitorDetailActivity$$ViewBinder<T extends ExhibitorDetailActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);

    View view;
    // findRequiredView fails if the id is missing from the inflated layout. The quoted text names
    // the field in that error.
    view = finder.findRequiredView(source, R.id.exhibitor_logo, "field 'exhibitorLogo'");
    target.exhibitorLogo = finder.castView(view, R.id.exhibitor_logo, "field 'exhibitorLogo'");
    view = finder.findRequiredView(source, R.id.exhibitor_name, "field 'exhibitorName'");
    target.exhibitorName = finder.castView(view, R.id.exhibitor_name, "field 'exhibitorName'");
    view = finder.findRequiredView(source, R.id.text_highlight, "field 'textHighlight'");
    // textHighlight is only used as a plain View, for its colour and visibility, so no cast is
    // made.
    target.textHighlight = view;
    view = finder.findRequiredView(source, R.id.stand_number, "field 'standNumber'");
    target.standNumber = finder.castView(view, R.id.stand_number, "field 'standNumber'");
    view = finder.findRequiredView(source, R.id.business, "field 'business'");
    target.business = finder.castView(view, R.id.business, "field 'business'");
    view = finder.findRequiredView(source, R.id.opportunities, "field 'opportunities'");
    target.opportunities = finder.castView(view, R.id.opportunities, "field 'opportunities'");
    view = finder.findRequiredView(source, R.id.entry_requirements, "field 'entryRequirements'");
    target.entryRequirements = finder.castView(view, R.id.entry_requirements, "field 'entryRequirements'");
    view = finder.findRequiredView(source, R.id.how_to_apply, "field 'howToApply'");
    target.howToApply = finder.castView(view, R.id.how_to_apply, "field 'howToApply'");
    // The apply button is bound twice: as the applyBtn field and as the target of the applyBtn
    // click method.
    view = finder.findRequiredView(source, R.id.apply_btn, "field 'applyBtn' and method 'applyBtn'");
    target.applyBtn = finder.castView(view, R.id.apply_btn, "field 'applyBtn'");
    // The view is kept here so its listener can still be removed after target.applyBtn has been
    // nulled.
    unbinder.applyBtnView = view;
    // Debouncing drops rapid repeat taps, so one burst of taps sends a single browser intent.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.applyBtn();
      }
    });
    // The stand container has no field, only a click method, so the unbinder's copy is the only
    // reference kept to it.
    view = finder.findRequiredView(source, R.id.stand_layout_container, "method 'standBtn'");
    // Saved so that unbind can detach the container's listener later.
    unbinder.standLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.standBtn();
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends ExhibitorDetailActivity> implements Unbinder {
    private T target;

    View applyBtnView;

    View standLayoutView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // The target is nulled after the first unbind, so a repeat call reaches this check and
      // throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.exhibitorLogo = null;
      target.exhibitorName = null;
      target.textHighlight = null;
      target.standNumber = null;
      target.business = null;
      target.opportunities = null;
      target.entryRequirements = null;
      target.howToApply = null;
      applyBtnView.setOnClickListener(null);
      target.applyBtn = null;

      // There is no field to null for the stand container; only its listener is removed.
      standLayoutView.setOnClickListener(null);
    }
  }
}
