/*
 * Connects the tab bar's views to VerticalTabBarActivity's fields and click handlers, and later
 * disconnects them. bind looks up each required view by id in source and casts it to its field
 * type. The up button and each of the four tabs are kept in the unbinder and given a debouncing
 * listener that calls the matching activity method. InnerUnbinder holds the target until unbind,
 * which nulls every field and removes each listener; a second unbind throws.
 */
package uk.lornelix.manchestercareers.main.tabs;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import uk.lornelix.manchestercareers.R;

public class VerticalTabBarActivity$$ViewBinder<T extends VerticalTabBarActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    // createUnbinder is called before any lookup, so the clickable views can be recorded on the
    // unbinder as they are found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Each required lookup fails with its description string if the id is missing, and castView
    // then checks the view against the field's declared type.
    view = finder.findRequiredView(source, R.id.main_tab_bar_container, "field 'tabBarContainer'");
    target.tabBarContainer = finder.castView(view, R.id.main_tab_bar_container, "field 'tabBarContainer'");
    view = finder.findRequiredView(source, R.id.main_inner_container, "field 'innerContainer'");
    target.innerContainer = finder.castView(view, R.id.main_inner_container, "field 'innerContainer'");
    // The up button is both stored in a field and wired to didTapUp, so one lookup serves both.
    view = finder.findRequiredView(source, R.id.main_up_btn, "field 'upButton' and method 'didTapUp'");
    target.upButton = finder.castView(view, R.id.main_up_btn, "field 'upButton'");
    unbinder.upButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.didTapUp();
      }
    });
    view = finder.findRequiredView(source, R.id.tab_info, "field 'infoTab' and method 'selectedInfoTab'");
    target.infoTab = finder.castView(view, R.id.tab_info, "field 'infoTab'");
    unbinder.infoTabView = view;
    // The debouncing listener ignores a repeated tap that arrives before the first one has been
    // handled, so a double tap does not start the tab's activity twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectedInfoTab();
      }
    });
    view = finder.findRequiredView(source, R.id.tab_exhibitors, "field 'exhibitorTab' and method 'selectedExhibitorTab'");
    target.exhibitorTab = finder.castView(view, R.id.tab_exhibitors, "field 'exhibitorTab'");
    unbinder.exhibitorTabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectedExhibitorTab();
      }
    });
    view = finder.findRequiredView(source, R.id.tab_stands, "field 'standTab' and method 'selectedStandTab'");
    target.standTab = finder.castView(view, R.id.tab_stands, "field 'standTab'");
    unbinder.standTabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectedStandTab();
      }
    });
    view = finder.findRequiredView(source, R.id.tab_talks, "field 'talkTab' and method 'selectedTalksTab'");
    target.talkTab = finder.castView(view, R.id.tab_talks, "field 'talkTab'");
    unbinder.talkTabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectedTalksTab();
      }
    });
    // The caller keeps this unbinder to clear the bindings later.
    return unbinder;
  }

  /**
   * Subclasses can override this to return an InnerUnbinder subclass that clears more bindings.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the target and the five clickable views; target is nulled after the first unbind, which
   * marks the bindings as cleared.
   */
  protected static class InnerUnbinder<T extends VerticalTabBarActivity> implements Unbinder {
    private T target;

    View upButtonView;

    View infoTabView;

    View exhibitorTabView;

    View standTabView;

    View talkTabView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target means the bindings were already cleared, so a repeat call is rejected.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * The containers are simply nulled. Each clickable view loses its listener before its field is
     * nulled, using the reference kept on the unbinder.
     */
    protected void unbind(T target) {
      target.tabBarContainer = null;
      target.innerContainer = null;

      // The listener is removed through the unbinder's stored reference, which stays valid even
      // though the target's field is cleared next.
      upButtonView.setOnClickListener(null);
      target.upButton = null;

      infoTabView.setOnClickListener(null);
      target.infoTab = null;

      exhibitorTabView.setOnClickListener(null);
      target.exhibitorTab = null;

      standTabView.setOnClickListener(null);
      target.standTab = null;

      talkTabView.setOnClickListener(null);
      target.talkTab = null;
    }
  }
}
