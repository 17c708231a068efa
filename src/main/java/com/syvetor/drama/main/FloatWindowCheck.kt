/*
 * Shows the float window through the presenter's view unless the flag is true and the type is 2;
 * with no view attached, the safe call shows nothing.
 */
package com.syvetor.drama.main

import unnamed.StringDecoder

class FloatWindowCheck(private val presenter: DramaMainPresenter) : (Boolean, Int) -> Unit {
    override fun invoke(isOpen: Boolean, type: Int) {
        if (isOpen && type == 2) {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        } else {
            presenter.getView()?.showFloatWindow()
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        }
    }
}
