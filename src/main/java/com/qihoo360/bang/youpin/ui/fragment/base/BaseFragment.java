/*
 * Inflates a fragment's layout from getLayoutId() and leaves the fragment manager to attach it.
 * onViewCreated binds the ButterKnife fields to that view and only then calls setupViews, so
 * subclasses can use the bound views there. onDestroyView releases the binding, and the fields
 * must not be used after that.
 */
package com.qihoo360.bang.youpin.ui.fragment.base;

import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base for fragments: inflates getLayoutId(), binds its views, then setupViews(); the views are
 * unbound with the view.
 */
public abstract class BaseFragment extends Fragment {

    /**
     * Set in onViewCreated and released in onDestroyView.
     */
    private Unbinder unbinder;

    @LayoutRes
    protected abstract int getLayoutId();

    protected abstract void setupViews();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        setupViews();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
