/*
 * Hosts one purchase fragment, picked by a user-group test, and closes itself when that fragment
 * reports a buy result. onCreate builds the fragment through ARouter, passes activityPageEntry on
 * to it, installs the result callback and shows the fragment in the container. Back presses reach
 * the fragment until it has been removed.
 */
package com.syvetor.drama.innerbuy

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.syvetor.basis.base.activity.BaseLoadingActivity
import com.syvetor.drama.R
import com.syvetor.drama.util.UserGroupTestManager
import kotlin.jvm.JvmField
import org.greenrobot.eventbus.EventBus
import unnamed.InnerBuyCloseEvent
import unnamed.StringDecoder

@Route(path = "/Drama/DramaInnerBuyActivity")
class DramaInnerBuyActivity : BaseLoadingActivity() {

    @JvmField
    @Autowired(name = "activity_page_entry")
    var activityPageEntry =""

    lateinit var innerBuyFragment: AbDramaInnerBuyFragment<*>



    /**
     * Set by onBuyResult after removing the fragment, so the following onBackPressed skips the
     * fragment and closes the activity.
     */
    var isRemovedFragment = false
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.common_include_fragment_activity)

        // Both branches pass activityPageEntry the same way; only the expected fragment class
        // differs, and a route that yields another type throws ClassCastException.
        if(UserGroupTestManager.getInstance().isAnyFilterMatched()){
            innerBuyFragment = ARouter.getInstance().build(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                .withString(StringDecoder.decode(byteArrayOf(), byteArrayOf()), activityPageEntry)
                .navigation() as DramaInnerBuyFragmentB
        }else{
            innerBuyFragment = ARouter.getInstance().build(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                .withString(StringDecoder.decode(byteArrayOf(), byteArrayOf()), activityPageEntry)
                .navigation() as DramaInnerBuyFragment
        }

        innerBuyFragment.mInnerBuyCallback = object : AbDramaInnerBuyFragment.InnerBuyCallback{

            override fun onBuyResult(fragment: Fragment, result: Boolean) {
                supportFragmentManager.beginTransaction().remove(innerBuyFragment).commitAllowingStateLoss()
                isRemovedFragment = true
                // isRemovedFragment is already true here, so this call falls through to
                // super.onBackPressed and finishes the activity.
                onBackPressed()
            }
        }

        supportFragmentManager.beginTransaction().replace(R.id.fragment_container_fl,innerBuyFragment)
            .setMaxLifecycle(innerBuyFragment, Lifecycle.State.RESUMED)
            .commitAllowingStateLoss()
    }

    override fun onBackPressed() {
        if(innerBuyFragment.isAdded && isRemovedFragment ==false){
            innerBuyFragment.onBackPressed()
            return
        }
        super.onBackPressed()
    }

    public override fun onDestroy() {
        // Posted before super.onDestroy, so listeners hear of the close whenever this activity is
        // destroyed.
        EventBus.getDefault().post(InnerBuyCloseEvent())
        super.onDestroy()
    }
}
