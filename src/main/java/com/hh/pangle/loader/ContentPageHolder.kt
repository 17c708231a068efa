/*
 * Wraps a possibly null KsContentPage as a GZKsContentPage.Page and exposes only its fragment,
 * which is null when no page was given.
 */
package com.hh.pangle.loader

import androidx.fragment.app.Fragment
import com.kwad.sdk.api.KsContentPage
import com.syvetor.basis.componentprovider.thridggsdk.drama.ks.GZKsContentPage

/**
 * 快手内容页（短剧播放页）的包装，业务层只拿到其 Fragment
 */
internal class ContentPageHolder(private val page: KsContentPage?) : GZKsContentPage.Page {
    override val fragment: Fragment?
        get() = page?.fragment
}
