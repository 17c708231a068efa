/*
 * Keeps blurred, downscaled copies of images loaded by URL, keyed by the URL's hashCode.
 * loadAndCacheBlur loads a URL into an ImageView with Glide and, once the bitmap is ready, passes
 * it to scheduleBlur. scheduleBlur marks the key pending and runs blurAndCache on a background
 * thread, which stores the blurred bitmap and then clears the pending mark. showCached later puts
 * a stored blur into a view if one exists. Both collections are synchronized because the
 * background task writes them while callers read them.
 */
package unnamed

import android.content.Context
import android.graphics.Bitmap
import android.widget.ImageView

import androidx.annotation.FloatRange

import com.blankj.utilcode.util.ImageUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import java.util.Collections

/**
 * radius is handed straight to ImageUtils.renderScriptBlur, and the annotation limits it to above
 * 0 and at most 25.
 */
class BlurImageCache(@param:FloatRange(from = 0.0, fromInclusive = false, to = 25.0) val radius: Float, @param:FloatRange(from = 0.0, fromInclusive = false, to = 1.0) val scale: Float) {
    val cachePrefix: String
    /**
     * Keys are url.hashCode(), so two URLs with the same hash share one entry.
     */
    private val bitmaps = Collections.synchronizedMap(LinkedHashMap<Int?, Bitmap?>())
    /**
     * Holds hash keys whose blur is still running, so the same URL is not scheduled twice at once.
     */
    private val pending = Collections.synchronizedSet(LinkedHashSet<Int?>())

    init {
        this.cachePrefix = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    }

    /**
     * Only finished blurs are removed; pending marks stay, so a running task still stores its
     * result after the clear.
     */
    fun clearCache() {
        bitmaps.clear()
    }

    fun loadAndCacheBlur(context: Context, view: ImageView, url: String) {
        Glide.with(context).asBitmap().load(url).addListener(object : RequestListener<Bitmap?> {
            override fun onResourceReady(resource: Bitmap?, model: Any?, target: Target<Bitmap?>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
                if (resource != null) {
                    scheduleBlur(resource, url)
                }
                // Returning false lets Glide go on and set the loaded bitmap into the view.
                return false
            }

            override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Bitmap?>?, isFirstResource: Boolean): Boolean {
                return false
            }
        }).into(view)
    }

    fun scheduleBlur(bitmap: Bitmap, url: String) {
        if (pending.contains(url.hashCode())) {
            val s = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + url
            return
        }
        // A URL is blurred only while no result is cached for it, so it runs once until clearCache
        // or a failed blur.
        if (!bitmaps.containsKey(url.hashCode())) {
            val s = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + url
            pending.add(url.hashCode())
            val cache = this
            ThreadUtils2.runInBackground(Runnable { blurAndCache(bitmap, cache, url) })
        }
    }

    fun showCached(view: ImageView, url: String) {
        val cached = bitmaps[url.hashCode()]
        if (cached != null) {
            view.setImageBitmap(cached)
        }
    }

    companion object {
        // Downscales to 1/8 before blurring, then stores the result and clears the pending mark
        private fun blurAndCache(bitmap: Bitmap, cache: BlurImageCache, url: String) {
            var bitmap = bitmap
            try {
                // Scales to an eighth per side before blurring, for example 1080x1920 becomes
                // 135x240; if scaling throws, the full-size bitmap is blurred instead.
                val scaled = Bitmap.createScaledBitmap(bitmap, java.lang.Math.round(bitmap.width * 0.125f), java.lang.Math.round(bitmap.height * 0.125f), false)
                if (scaled != null) {
                    bitmap = scaled
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            val out = ImageUtils.renderScriptBlur(bitmap, cache.radius)
            // A null blur stores nothing, but the pending mark is still removed below, so a later
            // call can try again.
            if (out != null) {
                cache.bitmaps[url.hashCode()] = out
            }
            val s = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + url
            cache.pending.remove(url.hashCode())
        }
    }
}
