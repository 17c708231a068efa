package com.syvetor.web.webviewcache;

/**
 * How the web cache serves a page: not at all, from cache first, or from cache only while the
 * app is in review mode. The ordinal travels in the cache-type request header.
 */
public enum GZCacheType {
    NORMAL,
    FORCE,
    GZ_REVIEW_FORCE
}
