package com.syvetor.drama.play

/**
 * addMovieTicketByOver 中使用的空回调，不处理传入的字符串
 */
val AddMovieTicketByOverCallback: (String) -> Unit = {
    // Empty implementation
}
