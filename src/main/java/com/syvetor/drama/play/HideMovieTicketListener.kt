/*
 * When an flUseMovieTicket animation ends, this queues that view to slide off screen two seconds
 * later, then resumes the red-packet scan.
 */
package com.syvetor.drama.play

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

class HideMovieTicketListener(private val playActivity : DramaPlayActivity): AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
        // Clearing the listener keeps the later hide animation from calling back here and queuing
        // another hide.
        playActivity.flUseMovieTicket.animate().setListener(null)
        playActivity.flUseMovieTicket.animate().cancel()
        // A view with no handler is detached, so no hide is queued, but the scan still resumes.
        if (playActivity.flUseMovieTicket.handler != null) {
            // Any pending hide is removed first, so only one hide stays queued.
            playActivity.flUseMovieTicketHideRunnable?.let {
                playActivity.flUseMovieTicket.handler.removeCallbacks(it)
            }
            playActivity.flUseMovieTicketHideRunnable = Runnable {
                hideMovieTicket(playActivity)
            }
            playActivity.flUseMovieTicket.handler.postDelayed(playActivity.flUseMovieTicketHideRunnable!!, 2000)
        }
        playActivity.resumeScanRedPacked()
    }

    companion object {
        /**
         * The view moves down by its own height over 300 ms, so a view 120 px tall ends 120 px
         * below its layout position.
         */
        private fun hideMovieTicket(playActivity : DramaPlayActivity) {
            //移动到屏幕外
            playActivity.flUseMovieTicket.animate().translationY(playActivity.flUseMovieTicket.height.toFloat())
                .setDuration(300).start()
        }
    }
}
