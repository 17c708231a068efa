/*
 * Dialog shown after a red pocket is claimed; it displays the balance award and, optionally, the
 * experience award from the inherited listener. initViews binds the views and buttons, and onStart
 * fills the texts from listener, descText and goButtonText, so setShowExp, setDesc and
 * goButtonText must be set before showing. The go button selects resultCallback and the close
 * button selects permissionCallback. onDismiss then calls the selected callback with the on-screen
 * rectangles of the red pocket and exp images. onHidden records the same rectangles and starts the
 * balanceView fly-in animation with them.
 */
package unnamed

import android.annotation.SuppressLint
import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.syvetor.drama.R
import com.syvetor.drama.play.DramaBalanceView

/**
 * 新人红包领取成功弹窗
 */
class RedPocketSuccessDialog(context: Activity) : CallbackDialog(context) {

    private var balanceView: DramaBalanceView? = null
    private var balanceNumText: TextView? = null
    private var balanceUnitText: TextView? = null
    private var expNumText: TextView? = null
    private var expUnitText: TextView? = null
    private var goView: TextView? = null
    private var container: ViewGroup? = null
    private var redPocketImage: ImageView? = null
    private var expImage: ImageView? = null
    private var titleImage: ImageView? = null
    private var balanceDescText: TextView? = null
    /**
     * Holds the callback chosen by the exit path; if the dialog is dismissed any other way it
     * stays null and onDismiss invokes nothing.
     */
    private var resultCallback4: ((IntArray?, IntArray?) -> Unit)? = null
    private var showExp = false
    /**
     * Rectangles are [x, y, width, height] in window coordinates, or null when the view had no
     * size when measured.
     */
    private var redPocketRect: IntArray? = null
    private var expRect: IntArray? = null
    private var aniContainer: ViewGroup? = null
    private var descText = ""
    var goButtonText = ""

    override fun getLayoutId(): Int {
        return R.layout.gz_drama_new_user_red_pocket_success_dialog
    }

    /**
     * @param showExp 是否需要暴露经验飞过去
     */
    fun setShowExp(showExp: Boolean) {
        this.showExp = showExp
    }

    fun isShowExp(): Boolean {
        return showExp
    }

    /**
     * 设置描述语
     */
    fun setDesc(desc: String) {
        this.descText = desc
    }

    fun getDesc(): String {
        return descText
    }

    override fun initViews() {
        super.initViews()
        // With cancel disabled, the only exits here are the go and close buttons, each of which
        // picks a callback before dismissing.
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        container = findViewById(R.id.container)
        titleImage = findViewById(R.id.iv_title)
        redPocketImage = findViewById(R.id.iv_red_pocket)
        balanceNumText = findViewById(R.id.tv_balance_num)
        balanceUnitText = findViewById(R.id.tv_balance_unit)
        expImage = findViewById(R.id.iv_exp)
        expNumText = findViewById(R.id.tv_exp_num)
        expUnitText = findViewById(R.id.tv_exp_unit)
        balanceDescText = findViewById(R.id.tv_balance_desc)
        goView = findViewById(R.id.iv_go)
        goView?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        balanceUnitText?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        balanceDescText?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        goView?.setOnClickListener {
            // The inherited resultCallback is captured at click time, so a callback assigned after
            // the click is not used.
            resultCallback4 = resultCallback
            dismiss()
        }
        findViewById<View>(R.id.iv_close)?.setOnClickListener {
            closeWithResult()
        }
        balanceView = findViewById(R.id.drama_balance_view)
        balanceView?.setRefreshing(false)
        aniContainer = findViewById(R.id.fl_ani)
    }

    private fun closeWithResult() {
        resultCallback4 = permissionCallback
        dismiss()
    }

    /**
     * Example: a 120x80 view at window position (30, 400) gives [30, 400, 120, 80]; a view with
     * zero width or height, such as one set to GONE, gives null.
     */
    private fun getViewRect(view: View): IntArray? {
        val outPoints = IntArray(2)
        if (view.width > 0 && view.height > 0) {
            view.getLocationInWindow(outPoints)
            return intArrayOf(outPoints[0], outPoints[1], view.width, view.height)
        }
        return null
    }

    @SuppressLint("")
    override fun onStart() {
        super.onStart()
        val l = listener
        if (null != l) {
            // Award values are read from listener each time onStart runs; if listener is null, the
            // number texts and exp visibility keep their previous state.
            balanceNumText?.text = "+${l.awardBalance}"
            balanceUnitText?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            if (showExp) {
                expImage?.visibility = View.VISIBLE
                expNumText?.visibility = View.VISIBLE
                expUnitText?.visibility = View.VISIBLE
                expNumText?.text = "+${l.awardExp}"
                expUnitText?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            } else {
                expImage?.visibility = View.GONE
                expNumText?.visibility = View.GONE
                expUnitText?.visibility = View.GONE
            }
        }

        // An empty descText or goButtonText falls back to the decoded default text.
        if (descText.isNotEmpty()) {
            balanceDescText?.text = descText
        } else {
            balanceDescText?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        }
        if (goButtonText.isNotEmpty()) {
            goView?.text = goButtonText
        } else {
            goView?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        }
    }

    /**
     * 需要播放飞入动画
     */
    override fun onHidden() {
        super.onHidden()
        //隐藏时记录好坐标，供飞入效果动画使用
        if (showExp) {
            expImage?.let {
                expRect = getViewRect(it)
            }
        }
        redPocketImage?.let {
            redPocketRect = getViewRect(it)
        }
        // The animation runs only when both listener and the fl_ani container exist; either
        // rectangle passed to it may be null.
        if (listener != null && aniContainer != null) {
            balanceView?.show(aniContainer!!, expRect, redPocketRect, listener!!)
        }
    }

    override fun onDismiss() {
        // The rectangles are measured again here, overwriting those from onHidden, so the callback
        // receives positions taken at dismiss time; it is invoked before super.onDismiss.
        redPocketImage?.let {
            redPocketRect = getViewRect(it)
        }
        if (showExp) {
            expImage?.let {
                expRect = getViewRect(it)
            }
        }
        resultCallback4?.invoke(redPocketRect, expRect)
        super.onDismiss()
    }

}
