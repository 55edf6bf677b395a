/*
 * Links the dialog fragment's update button to didTapGoToPlayStore in the ButterKnife binding
 * style, and undoes that link on unbind. bind looks up the required view by id, keeps it in the
 * unbinder and attaches a debouncing click listener that calls the target. unbind clears that
 * listener and drops the target.
 */
package uk.lornelix.manchestercareers.common.upgrade;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import uk.lornelix.manchestercareers.R;

public class ShouldUpdateDialogFragment$$ViewBinder<T extends ShouldUpdateDialogFragment> implements ViewBinder<T> {
    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        InnerUnbinder<T> unbinder = createUnbinder(target);

        View view;
        view = finder.findRequiredView(source, R.id.update_btn, "method 'didTapGoToPlayStore'");
        unbinder.view = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.didTapGoToPlayStore();
            }
        });

        return unbinder;
    }

    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    protected static class InnerUnbinder<T extends ShouldUpdateDialogFragment> implements Unbinder {
        private T target;
        View view;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // A second unbind throws, because the target is set to null after the first one.
            if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(this.target);
            this.target = null;
        }

        protected void unbind(final T target) {
            view.setOnClickListener(null);
        }
    }
}
