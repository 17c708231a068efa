package com.syvetor.basis.base.fragment;

import androidx.fragment.app.Fragment;

/**
 * Base fragment of the app: a screen part that may take the back key.
 */
public abstract class BaseFragment extends Fragment {

    /** @return true when the fragment handled the back key. */
    public boolean onBackPressed() {
        return false;
    }
}
