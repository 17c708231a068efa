/*
 * Wraps a possibly null KsTubePage as a GZKsContentPage.Page and exposes only its fragment, which
 * is null when no page was given.
 */
package com.hh.pangle.loader

import androidx.fragment.app.Fragment
import com.kwad.sdk.api.KsTubePage
import com.syvetor.basis.componentprovider.thridggsdk.drama.ks.GZKsContentPage

/**
 * 快手短剧页（剧目列表页）的包装，业务层只拿到其 Fragment
 */
internal class TubePageHolder(private val page: KsTubePage?) : GZKsContentPage.Page {
    override val fragment: Fragment?
        get() = page?.fragment
}
