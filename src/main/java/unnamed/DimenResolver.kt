package unnamed

import com.blankj.utilcode.util.Utils

/**
 * 尺寸资源换算成像素
 */
object DimenResolver {

    /** 尺寸资源的像素值（取整） */
    @JvmStatic
    fun getDimenPx(dimenRes: Int): Int = Utils.getApp().resources.getDimensionPixelSize(dimenRes)

    /** 尺寸资源的像素值 */
    @JvmStatic
    fun getDimension(dimenRes: Int): Float = Utils.getApp().resources.getDimension(dimenRes)

    /** dp 换算成像素 */
    @JvmStatic
    fun dpToPx(dp: Float): Int = (dp * Utils.getApp().resources.displayMetrics.density + 0.5f).toInt()
}
