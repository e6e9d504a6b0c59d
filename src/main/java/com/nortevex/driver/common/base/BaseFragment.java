/*
 * Base of fragments whose layout comes from a subclass: the view is inflated and bound in
 * onCreateView, the subclass's setup runs once the view exists, and the bindings are released with
 * the view.
 */
package com.nortevex.driver.common.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * fragment基类: inflates {@link #getLayoutRes()}, binds its views, then calls
 * {@link #afterViewCreate(Bundle)}.
 */
public abstract class BaseFragment extends Fragment {

    protected Unbinder unbinder;

    protected abstract int getLayoutRes();

    protected abstract void afterViewCreate(Bundle savedInstanceState);

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(getLayoutRes(), container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after onCreateView, so fields bound there are already set.
        afterViewCreate(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared after unbinding so a second pass does nothing.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }
}
