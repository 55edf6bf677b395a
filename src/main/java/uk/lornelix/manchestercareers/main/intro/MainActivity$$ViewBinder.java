/*
 * Fills MainActivity's container, topContainer and bottomContainer fields from its layout when
 * ButterKnife.bind runs in initUi, and hands back an Unbinder that resets them to null. initUi
 * sets the content view first, so all three required lookups see the inflated layout.
 */
package uk.lornelix.manchestercareers.main.intro;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import uk.lornelix.manchestercareers.R;

public class MainActivity$$ViewBinder<T extends uk.lornelix.manchestercareers.main.intro.MainActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.main_container, "field 'container'");
    // container is declared as a LinearLayout, so castView checks the found view against that type
    // before assigning it.
    target.container = finder.castView(view, R.id.main_container, "field 'container'");
    view = finder.findRequiredView(source, R.id.splash_top_container, "field 'topContainer'");
    // Both splash containers are plain Views and need no cast.
    target.topContainer = view;
    view = finder.findRequiredView(source, R.id.splash_bottom_container, "field 'bottomContainer'");
    target.bottomContainer = view;
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends uk.lornelix.manchestercareers.main.intro.MainActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // target is cleared after the fields, so the Unbinder works once and any later call throws
      // here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.container = null;
      target.topContainer = null;
      target.bottomContainer = null;
    }
  }
}
