/*
 * Paints a TextView's text with a linear gradient between two colour strings.
 */
package unnamed

import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import android.widget.TextView

/**
 * 文字效果
 */
object TextEffects {

    /**
     * 给文字加从左到右的渐变色；颜色串无法解析时保持原色
     */
    @JvmStatic
    fun applyGradientText(textView: TextView?, startColor: String, endColor: String) {
        if (textView == null) return
        val start: Int
        val end: Int
        try {
            start = Color.parseColor(startColor)
            end = Color.parseColor(endColor)
        } catch (e: IllegalArgumentException) {
            return
        }
        val text = textView.text?.toString() ?: ""
        // The gradient ends at (text width, text size), so it runs slightly diagonally. CLAMP
        // holds the end colours beyond that point. Text changed later keeps this old span until
        // the method runs again.
        val width = textView.paint.measureText(text)
        textView.paint.shader = LinearGradient(0f, 0f, width, textView.textSize, start, end, Shader.TileMode.CLAMP)
        textView.invalidate()
    }
}
