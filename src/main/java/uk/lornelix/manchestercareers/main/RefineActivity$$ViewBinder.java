/*
 * Binds the refine screen's views to fields of a RefineActivity, wires its two click handlers, and
 * returns an unbinder that undoes this work. bind looks up each required view by id in the source
 * through the Finder, casts it to the field's type and stores it on the target. The refine and
 * clear buttons get debouncing listeners that call the activity's methods. The unbinder keeps
 * those two button views so that unbind can detach their listeners, and it accepts only one unbind
 * call.
 */
package uk.lornelix.manchestercareers.main;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import uk.lornelix.manchestercareers.R;
import uk.lornelix.manchestercareers.common.widgets.WideToggleBar;

public class RefineActivity$$ViewBinder<T extends uk.lornelix.manchestercareers.main.RefineActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Each lookup is a required one; the description string names the field or method the view
    // belongs to, for the lookup's error when the id is absent from the layout.
    view = finder.findRequiredView(source, R.id.refine_container, "field 'container'");
    target.container = (RelativeLayout) finder.castView(view, R.id.refine_container, "field 'container'");
    view = finder.findRequiredView(source, R.id.refine_toggle, "field 'toggleBar'");
    target.toggleBar = (WideToggleBar) finder.castView(view, R.id.refine_toggle, "field 'toggleBar'");
    view = finder.findRequiredView(source, R.id.refine_list, "field 'refineList'");
    target.refineList = (RecyclerView) finder.castView(view, R.id.refine_list, "field 'refineList'");
    view = finder.findRequiredView(source, R.id.refine_btn, "field 'refineBtn' and method 'refineBySelectedOpportunities'");
    target.refineBtn = (Button) finder.castView(view, R.id.refine_btn, "field 'refineBtn'");
    // The view is also kept on the unbinder, because the unbinder must detach its listener later
    // and cannot rely on the activity's field for that.
    unbinder.refineBtnView = view;
    // The debouncing listener drops rapid repeat clicks, so a double tap runs
    // refineBySelectedOpportunities once rather than finishing the activity twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.refineBySelectedOpportunities();
      }
    });
    view = finder.findRequiredView(source, R.id.refine_text, "field 'refineText'");
    target.refineText = (TextView) finder.castView(view, R.id.refine_text, "field 'refineText'");
    // The clear button has no field on the activity, only a click method, so the unbinder's
    // reference is the only one kept.
    view = finder.findRequiredView(source, R.id.refine_clear_btn, "method 'clearSelectedOpportunities'");
    unbinder.clearBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clearSelectedOpportunities();
      }
    });
    return unbinder;
  }

  /**
   * This is an overridable hook; bind always obtains its unbinder here rather than constructing
   * one directly.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends uk.lornelix.manchestercareers.main.RefineActivity> implements Unbinder {
    
    
    private T target;

    View refineBtnView;

    View clearBtnView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target marks bindings already cleared, so a second unbind fails fast instead of
      // running on stale state.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.container = null;
      target.toggleBar = null;
      target.refineList = null;
      // Listeners are removed through the stored views, so the buttons no longer call back into an
      // activity whose fields are now null.
      refineBtnView.setOnClickListener(null);
      target.refineBtn = null;
      target.refineText = null;
      clearBtnView.setOnClickListener(null);
    }
  }
}
