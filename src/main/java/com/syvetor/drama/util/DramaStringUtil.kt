/*
 * Builds preset link text: each builder wraps decoded text in a new SpannableString and stacks
 * three spans on every link range: a RouteLinkSpan for the click, NoUnderlineSpan, and a
 * ForegroundColorSpan with a decoded color. createFirstLinkText takes its ranges from the lengths
 * of decoded strings, while the other two builders use fixed indices. No state is shared, so each
 * call returns an independent string.
 */
package com.syvetor.drama.util

import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.style.ForegroundColorSpan
import android.text.style.UnderlineSpan
import unnamed.StringDecoder

object DramaStringUtil {

    /**
     * 创建带两个链接的文本，链接的起止位置由解码字符串的长度确定
     * 返回带可点击链接的文本
     */
    fun createFirstLinkText(): SpannableString {
        // The lengths below must satisfy start <= end <= this text's length, or setSpan throws
        // IndexOutOfBoundsException.
        val spannableString = SpannableString(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        
        // 第一个链接
        val firstLinkStart = StringDecoder.decode(byteArrayOf(), byteArrayOf()).length
        // Example: a 4-character start string and an 8-character end string link indices 4 through
        // 7.
        val firstLinkEnd = StringDecoder.decode(byteArrayOf(), byteArrayOf()).length
        spannableString.setSpan(RouteLinkSpanA(), firstLinkStart, firstLinkEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        // A SpannableString's text cannot change, so this INCLUSIVE_EXCLUSIVE flag acts the same
        // as the EXCLUSIVE_EXCLUSIVE flags beside it.
        spannableString.setSpan(NoUnderlineSpan(), firstLinkStart, firstLinkEnd, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        // Color.parseColor throws IllegalArgumentException on a string it cannot parse, which
        // aborts the whole builder.
        spannableString.setSpan(ForegroundColorSpan(Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf()))), firstLinkStart, firstLinkEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        
        // 第二个链接
        val secondLinkStart = StringDecoder.decode(byteArrayOf(), byteArrayOf()).length
        val secondLinkEnd = StringDecoder.decode(byteArrayOf(), byteArrayOf()).length
        spannableString.setSpan(RouteLinkSpanE(), secondLinkStart, secondLinkEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannableString.setSpan(NoUnderlineSpan(), secondLinkStart, secondLinkEnd, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        spannableString.setSpan(ForegroundColorSpan(Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf()))), secondLinkStart, secondLinkEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        
        return spannableString
    }

    /**
     * 创建带一个链接的文本
     * 返回带可点击链接的文本
     */
    fun createSingleLinkText(): SpannableString {
        // The decoded text must be at least 10 characters long to hold the fixed range below.
        val spannableString = SpannableString(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        
        // 只有一个链接
        val linkStart = 2
        // The end is exclusive, so the link covers the 8 characters at indices 2 through 9.
        val linkEnd = 10
        spannableString.setSpan(RouteLinkSpanB(), linkStart, linkEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannableString.setSpan(NoUnderlineSpan(), linkStart, linkEnd, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        spannableString.setSpan(ForegroundColorSpan(Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf()))), linkStart, linkEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        
        return spannableString
    }

    /**
     * 创建带两个固定位置链接的文本
     * 返回带可点击链接的文本
     */
    fun createDualLinkText(): SpannableString {
        // The decoded text needs at least 19 characters for both fixed ranges.
        val spannableString = SpannableString(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        
        // 第一个链接
        val firstLinkStart = 2 // 第一个链接的起始位置
        val firstLinkEnd = 10 // 第一个链接的结束位置
        spannableString.setSpan(RouteLinkSpanC(), firstLinkStart, firstLinkEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannableString.setSpan(NoUnderlineSpan(), firstLinkStart, firstLinkEnd, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        spannableString.setSpan(ForegroundColorSpan(Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf()))), firstLinkStart, firstLinkEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        
        // 第二个链接
        val secondLinkStart = 11 // 第二个链接的起始位置
        // The first link covers indices 2 to 9 and this one 11 to 18, leaving index 10 plain
        // between them.
        val secondLinkEnd = 19 // 第二个链接的结束位置
        spannableString.setSpan(RouteLinkSpanD(), secondLinkStart, secondLinkEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannableString.setSpan(NoUnderlineSpan(), secondLinkStart, secondLinkEnd, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        spannableString.setSpan(ForegroundColorSpan(Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf()))), secondLinkStart, secondLinkEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        
        return spannableString
    }

    /**
     * 自定义的UnderlineSpan，通过override updateDrawState()方法去掉下划线
     */
    class NoUnderlineSpan : UnderlineSpan() {
        /**
         * Paints with the paint's link color and turns underlining off, the reverse of
         * ClickableSpan's default drawing, which underlines.
         */
        override fun updateDrawState(ds: TextPaint) {
            ds.color = ds.linkColor
            ds.isUnderlineText = false
        }
    }
}
