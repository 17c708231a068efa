/*
 * A routable fragment that hosts one QuanWebView and loads the URL stored under KEY_URL once its
 * view exists. Back presses go to the web view's history first. The web view is destroyed together
 * with the fragment's view.
 */
package com.syvetor.web;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.syvetor.basis.R;
import com.syvetor.basis.base.fragment.LayoutBaseFragment;
import com.syvetor.web.view.QuanWebView;

/**
 * A tab or screen part that shows one web page (with its JS bridges).
 */
@Route(path = "/web/CommonWebViewFragment")
public class CommonWebViewFragment extends LayoutBaseFragment {

    /** Argument: the page's URL. */
    public static final String KEY_URL = "htmlUrl";

    /**
     * Null before onViewCreated and again after onDestroyView, so outside callers must check it
     * before use.
     */
    public QuanWebView mQuanWebView;

    public static CommonWebViewFragment newInstance(String url) {
        CommonWebViewFragment fragment = new CommonWebViewFragment();
        Bundle arguments = new Bundle();
        arguments.putString(KEY_URL, url);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public int layoutResID() {
        return R.layout.web_common_fragment;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mQuanWebView = view.findViewById(R.id.web_quan_web_view);
        // With no arguments or no URL, the web view stays blank. Passing true clears history once
        // the page finishes, so the first back press leaves the fragment instead of going to an
        // earlier page.
        String url = getArguments() != null ? getArguments().getString(KEY_URL) : null;
        if (url != null) {
            mQuanWebView.loadWebUrl(url, true);
        }
    }

    @Override
    public boolean onBackPressed() {
        // True only when the web view stepped back a page; false lets the host handle the back
        // press itself.
        return mQuanWebView != null && mQuanWebView.goBack();
    }

    @Override
    public void onDestroyView() {
        // The web view is destroyed before super runs. Nulling the field keeps onBackPressed from
        // reaching a destroyed view.
        if (mQuanWebView != null) {
            mQuanWebView.destroy();
            mQuanWebView = null;
        }
        super.onDestroyView();
    }
}
