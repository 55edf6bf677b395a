/*
 * Connects MapActivity's view fields and click handlers to views in the layout, and returns an
 * unbinder that later disconnects them. bind looks up each required view in source through the
 * Finder and casts it into the target's field. For the three clickable views, it also stores the
 * view in the unbinder and attaches a debouncing click listener that calls the target's handler.
 * The unbinder keeps those views only so that unbind can remove their listeners.
 */
package uk.lornelix.manchestercareers.main;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import uk.lornelix.manchestercareers.R;

public class MapActivity$$ViewBinder<T extends MapActivity> implements ViewBinder<T> {
  /**
   * Run this only after the activity's layout is set, because each findRequiredView call fails for
   * an id that source does not contain; the description string names the field or method for that
   * error.
   */
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.map_close_button, "field 'closeButton' and method 'closeMap'");
    target.closeButton = finder.castView(view, R.id.map_close_button, "field 'closeButton'");
    unbinder.closeButtonView = view;
    // The listener holds the final target and calls its method on each accepted click, so the
    // activity stays reachable until unbind clears the listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.closeMap();
      }
    });
    view = finder.findRequiredView(source, R.id.map_toggle_button, "field 'toggleButton' and method 'toggleMap'");
    target.toggleButton = finder.castView(view, R.id.map_toggle_button, "field 'toggleButton'");
    unbinder.toggleButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.toggleMap();
      }
    });
    view = finder.findRequiredView(source, R.id.map_web_view, "field 'webView'");
    target.webView = finder.castView(view, R.id.map_web_view, "field 'webView'");
    view = finder.findRequiredView(source, R.id.map_overlay, "field 'mapOverlay'");
    target.mapOverlay = finder.castView(view, R.id.map_overlay, "field 'mapOverlay'");
    view = finder.findRequiredView(source, R.id.map_overlay_list, "field 'mapOverlayList'");
    target.mapOverlayList = finder.castView(view, R.id.map_overlay_list, "field 'mapOverlayList'");
    // The overlay close button has no field on the target, so the only reference kept is the view
    // in the unbinder, for removing its listener later.
    view = finder.findRequiredView(source, R.id.map_overlay_close_button, "method 'closeOverlay'");
    unbinder.overlayCloseButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.closeOverlay();
      }
    });

    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends MapActivity> implements Unbinder {
    private T target;

    /**
     * These are kept only so unbind can detach the three click listeners set in bind.
     */
    View closeButtonView;
    View toggleButtonView;
    View overlayCloseButtonView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * The binding can be cleared once; target is nulled here, so a second call finds it null and
     * throws.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Listeners are removed before the fields are nulled, so the views no longer call back into
     * the activity.
     */
    protected void unbind(T target) {
      closeButtonView.setOnClickListener(null);
      target.closeButton = null;
      toggleButtonView.setOnClickListener(null);
      target.toggleButton = null;
      target.webView = null;
      target.mapOverlay = null;
      target.mapOverlayList = null;
      overlayCloseButtonView.setOnClickListener(null);
    }
  }
}
