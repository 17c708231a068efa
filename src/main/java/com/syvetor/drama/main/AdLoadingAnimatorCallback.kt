/*
 * Refreshes the fragment's presenter, then hides its ad loading animator view; the Boolean is
 * ignored.
 */
package com.syvetor.drama.main

internal class AdLoadingAnimatorCallback(private val fragment:DramaMainFragment) : (Boolean) -> Unit {
    override fun invoke(p1: Boolean) {
        fragment.presenter.refresh()
        fragment.dismissAdLoadingAnimatorView()
    }
}
