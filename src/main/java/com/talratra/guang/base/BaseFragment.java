/*
 * Fragment base that inflates the subclass's layout into a kept root view. Once the view exists it
 * calls initView and then initData, so data loading can rely on views that are already found.
 */
package com.talratra.guang.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * Base of the content layer's fragments: inflates {@link #getLayoutId()}, then finds the views
 * ({@link #initView()}) and loads the data ({@link #initData()}).
 */
public abstract class BaseFragment extends Fragment {

    private View rootView;

    @LayoutRes
    public abstract int getLayoutId();

    public abstract void initView();

    public abstract void initData();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        rootView = inflater.inflate(getLayoutId(), container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initView runs before initData so views exist before data fills them; both run again
        // whenever the view is recreated.
        initView();
        initData();
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T findViewById(@IdRes int id) {
        // Returns null before onCreateView has set the root. The cast is unchecked, so a wrong T
        // only fails where the caller assigns the result.
        return rootView != null ? (T) rootView.findViewById(id) : null;
    }
}
