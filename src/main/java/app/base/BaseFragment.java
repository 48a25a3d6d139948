/*
 * Base for fragments hosted by a BaseActivity: it inflates the subclass's layout, binds
 * ButterKnife to the new view, then runs the setup hook, and calls lazyLoad once per instance on
 * the first resume. Statistics, click debounce and status-bar spacing all go through the host
 * activity.
 */
package app.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.fenmelio.ejax.ngkb.BaseActivity;

/**
 * Parent of the app's tab fragments: inflates the layout, binds ButterKnife and calls initViews.
 * Subclasses override one spelling of each hook: getLayoutRes or getLayoutId, initViews or
 * initView.
 */
public abstract class BaseFragment extends Fragment {
    /**
     * Never reset, so once the fragment's view is rebuilt, for example when it returns from the
     * back stack, lazyLoad does not run again.
     */
    private boolean lazyLoaded;

    /**
     * A subclass must override getLayoutRes or getLayoutId, because onCreateView inflates whatever
     * id comes back and 0 names no layout.
     */
    public int getLayoutId() {
        return 0;
    }

    public int getLayoutRes() {
        return getLayoutId();
    }

    public void initView(Bundle savedInstanceState) {
    }

    public void initViews(Bundle savedInstanceState) {
        initView(savedInstanceState);
    }

    /** Runs once, on the first resume. */
    public void lazyLoad() {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(getLayoutRes(), container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding comes before initViews so that bound fields are already set when setup code
        // reads them.
        ButterKnife.bind(this, view);
        initViews(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!lazyLoaded) {
            lazyLoaded = true;
            lazyLoad();
        }
    }

    /** Statistics event, reported through the host screen. */
    public void reportEvent(String eventId) {
        // A detached fragment has a null activity, which fails the instanceof test, so its events
        // are dropped instead of throwing.
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).onLoadProgress(eventId);
        }
    }

    public void logEvent(String eventId) {
        reportEvent(eventId);
    }

    /** The host screen's debounce: true for a click less than 500 ms after the previous one. */
    public boolean isFastDoubleClick() {
        // The timestamp lives in the activity, so this check shares it with every other click
        // check on that screen; a host that is not a BaseActivity makes the cast throw.
        return ((BaseActivity) requireActivity()).isFastDoubleClick();
    }

    /** Gives the top spacer view the height of the status bar. */
    public void setupScreenImage(ImageView view) {
        ((BaseActivity) requireActivity()).applyStatusBarHeight(view);
    }

    /** The function cards take their size from the layout; nothing is changed here. */
    public void setupFunctionLayout(ConstraintLayout layout) {
    }
}
