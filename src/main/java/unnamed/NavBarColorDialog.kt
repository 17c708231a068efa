/*
 * Base dialog whose initViews sets the window's navigation bar to the color_000000 resource
 * through BarUtils; subclasses that override initViews must call super to keep this.
 */
package unnamed

import android.content.Context
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.BarUtils
import com.syvetor.basis.base.dialog.AnimationDialog2
import com.syvetor.drama.R

/**
 * @Description 全局处理NavigationBar颜色
 */
abstract class NavBarColorDialog(context: Context, themeResId: Int) :
    AnimationDialog2(context, themeResId) {

    override fun initViews() {
        //通过BarUtils接口修改
        var window = window
        // window is null until the dialog has one, and then no color is set.
        window?.let {
            var context = it.context
            BarUtils.setNavBarColor(it, ContextCompat.getColor(context, R.color.color_000000))
        }
    }

}
