package com.syvetor.drama.model

import androidx.annotation.DrawableRes

/**
 * 内购页的用户评价：头像、昵称、评价内容、时间
 */
class InnerBuyCommentBean(
    @DrawableRes val headResId: Int,
    val name: String,
    val comment: String,
    val time: String
)
