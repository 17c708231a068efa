/*
 * Shows one drama category as a two-column grid whose items open the player when tapped.
 * onViewCreated reads the category name and order from the arguments, builds the RecyclerView,
 * then either replays a preset dramaList or asks the presenter, whose callback copies the matching
 * group's items into mDramaList and refreshes the adapter. Created and bound holders are tracked
 * in pageItemViewHolder so scroll stops and onResume can be forwarded to them. The scroll offset
 * drives the list background's alpha, and the first holder bound in the process may trigger a
 * new-user guide event.
 */
package com.syvetor.drama.home

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.syvetor.basis.base.dialog.LoadingV2Dialog
import com.syvetor.drama.R
import com.syvetor.drama.base.BaseViewHolder
import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.play.DramaPlayActivity
import com.syvetor.drama.util.DramaUtil
import com.syvetor.drama.util.GridSpaceItemDecoration
import com.syvetor.drama.util.UserUtil
import org.greenrobot.eventbus.EventBus
import unnamed.AnimationImageLoader
import unnamed.DimenResolver
import unnamed.DramaItem
import unnamed.DramaItem2
import unnamed.MainFragmentSubscriber
import unnamed.SensorsDramaTracker
import unnamed.SensorsTracker2
import unnamed.StringDecoder

class DramaHomeDetailFragmentB: BaseDramaHomeDetailFragment() {

    override fun layoutResID() = R.layout.gz_drama_home_detail_fragment

    /**
     * Looked up on every access, so it is null before the view exists and after it is destroyed.
     */
    private val mRecyclerView: RecyclerView?
        get() = view?.findViewById(R.id.recycler_view)

    companion object {
        @JvmField
        val TYPE_NAME = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        @JvmField
        val TYPE_ORDER = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        @JvmField
        val MY_TAG = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        // Kept in the companion, so it is shared by every instance; once the first DramaHolderB
        // bind sets it, it stays set for the life of the process.
        var isCheckNewUserAnimator:Boolean = false


        // typeOrder 0 marks the category whose first item feeds DramaUtil's pending pair and the
        // new-user guide check.
        fun newInstance(
            typeName: String,
            typeOrder: Int
        ): DramaHomeDetailFragmentB {
            val fragment = DramaHomeDetailFragmentB()
            val bundle = Bundle()
            bundle.putString(StringDecoder.decode(byteArrayOf(), byteArrayOf()), typeName)
            bundle.putInt(StringDecoder.decode(byteArrayOf(), byteArrayOf()), typeOrder)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * When set before the view is created, requestData uses it instead of asking the presenter.
     */
    var dramaList: List<DramaItem>? = null
    private var mAdapter: RecyclerView.Adapter<BaseViewHolder>? = null

    private var mTypeName: String = ""
    private var mTypeOrder = 0


    /**
     * Running sum of the dy values seen by onScrolled; nothing here resets it.
     */
    private var recyclerViewScrollY = 0
    /**
     * Holders are added in onCreateViewHolder, moved to the end on each bind and dropped in
     * onViewRecycled, so each appears at most once.
     */
    private val pageItemViewHolder = mutableListOf<BaseViewHolder>()
    /**
     * Starts at -1, which matches no scroll state, so the first IDLE report counts as a stop.
     */
    var recyclerViewOnScrollStateChangedLastState: Int = -1

    private val gradientHeight = DimenResolver.getDimenPx(R.dimen.gz_dp_584)

    private val loadingV2Dialog by lazy {
        LoadingV2Dialog(activity!!, ContextCompat.getColor(activity!!, R.color.color_ffffff)).apply {
            setCancelable(false)
        }
    }
    private val loadingV2DialogHandler : Handler by lazy {
        object : Handler(Looper.getMainLooper()) {}
    }
    /**
     * Each call cancels any pending show and schedules a new one 300 ms later, so a hideLoading
     * within that window keeps the dialog from appearing at all.
     */
    private fun showLoading(hintText: String) {
        try {
            loadingV2DialogHandler.removeCallbacksAndMessages(null)
            loadingV2DialogHandler.postDelayed({
                loadingV2Dialog.setHint(hintText)
                loadingV2Dialog.show()
            }, 300)
        } catch (_: Exception) {

        }
    }
    /**
     * Cancels a pending show before dismissing; clearing the hint leaves no old text for the next
     * show. Calling it creates the lazy dialog if it does not exist yet.
     */
    private fun hideLoading() {
        try {
            loadingV2DialogHandler.removeCallbacksAndMessages(null)
            loadingV2Dialog.setHint("")
            loadingV2Dialog.dismiss()
        } catch (_: Exception) {

        }
    }

    /**
     * Links the presenter back to this fragment, which then receives
     * allDramaListByHeatTypeCallback.
     */
    override fun newBasePresenter(): DramaHomeDetailPresenter {
        presenter =
            DramaHomeDetailPresenter()
        presenter.view = this
        return presenter
    }

    private fun initRecyclerView() {
        mRecyclerView?.let { recyclerView ->
            recyclerView.layoutManager = getGridLayoutManager(2)
            val itemDecoration = GridSpaceItemDecoration(2, DimenResolver.getDimenPx(R.dimen.gz_dp_10), DimenResolver.getDimenPx(R.dimen.gz_dp_4), DimenResolver.getDimenPx(R.dimen.gz_dp_12), DimenResolver.getDimenPx(R.dimen.gz_dp_12))
            recyclerView.addItemDecoration(itemDecoration)
            mAdapter = object : RecyclerView.Adapter<BaseViewHolder>() {
                override fun getItemViewType(position: Int): Int {
                    return getRecyclerViewItemViewType(position)
                }

                override fun onCreateViewHolder(
                    parent: ViewGroup,
                    viewType: Int
                ): BaseViewHolder {
                    val view: View
                    val viewHolder: BaseViewHolder
                    // Case-number view types use the base class holder; every other type inflates
                    // the B layout.
                    if (isHolderTypeCaseNumber(viewType)) {
                        viewHolder = getDramaCaseNumberHolder(parent)
                    } else {
                        view = LayoutInflater.from(parent.context).inflate(R.layout.gz_drama_holder_home_detail_b, parent, false)
                        viewHolder = DramaHolderB(view)
                    }
                    pageItemViewHolder.add(viewHolder)
                    viewHolder.recyclerView = recyclerView
                    return viewHolder
                }

                override fun getItemCount(): Int {
                    return mDramaList.size
                }

                // Only DramaHolderB receives the category name, which it uses to build its module
                // name.
                override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
                    if(holder is DramaHolderB) {
                        holder.onBind(mDramaList[position], mTypeName, position)
                    }else {
                        holder.onBind(mDramaList[position], position)
                    }
                    // Remove then add moves the holder to the end without duplicating it, since
                    // onCreateViewHolder already added it.
                    pageItemViewHolder.remove(holder)
                    pageItemViewHolder.add(holder)
                }

                override fun onViewRecycled(holder: BaseViewHolder) {
                    super.onViewRecycled(holder)
                    pageItemViewHolder.remove(holder)
                }
            }
            recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    // Holders are told only on a change into IDLE, not when IDLE is reported
                    // again.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        if (recyclerViewOnScrollStateChangedLastState != RecyclerView.SCROLL_STATE_IDLE) {
                            for (itemViewHolder in pageItemViewHolder) {
                                itemViewHolder.onScrollStop()
                            }
                        }
                    }
                    recyclerViewOnScrollStateChangedLastState = newState
                }

                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    recyclerViewScrollY = recyclerViewScrollY + dy
                    // Fade the list background in over the first gradientHeight pixels of scrolling
                    val alpha = if (recyclerViewScrollY <= gradientHeight) {
                        // Multiplying before dividing keeps integer precision; for example, with a
                        // gradientHeight of 600 px and 150 px scrolled, alpha is 150 * 255 / 600 =
                        // 63.
                        recyclerViewScrollY * 255 / gradientHeight
                    } else {
                        255
                    }
                    recyclerView.background?.setAlpha(alpha)
                }
            })

            // The background starts fully transparent to match a scroll offset of 0.
            mRecyclerView?.background?.setAlpha(0)


            recyclerView.adapter = mAdapter
        }
    }

    /**
     * Only groups named mTypeName are used, and a null or empty group leaves the current items in
     * place. If several groups share the name, each non-empty one replaces the list in turn, so
     * the last wins. checkCaseNumberItemAdd runs after the copy and before the refresh.
     */
    override fun allDramaListByHeatTypeCallback(dramaList: List<DramaItem>) {
        for (group in dramaList) {
            if (group.name == mTypeName) {
                if (!group.dramaList.isNullOrEmpty()) {
                    mDramaList.clear()
                    mDramaList.addAll(group.dramaList)
                    checkCaseNumberItemAdd()
                    mAdapter?.notifyDataSetChanged()
                }
            }
        }
    }

    /**
     * Forwards resume to every tracked holder.
     */
    override fun onResume() {
        super.onResume()
        for (holder in pageItemViewHolder) {
            holder.onResume()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without arguments the name stays "" and the order 0.
        arguments?.let {
            mTypeName = it.getString(TYPE_NAME) ?: ""
            mTypeOrder = it.getInt(TYPE_ORDER, 0)
        }
        // Runs before requestData so the adapter already exists when a preset list triggers
        // notifyDataSetChanged.
        initRecyclerView()
        requestData()

    }

    /**
     * A preset dramaList short-circuits the presenter request.
     */
    private fun requestData() {
        dramaList?.let {
            allDramaListByHeatTypeCallback(it)
            return
        }
        presenter.requestAllDramaListByHeatType()
    }




    inner class DramaHolderB(itemView: View): BaseViewHolder(itemView) {
        val coverRiv : ImageView? by lazy { itemView.findViewById<ImageView>(R.id.cover_riv) }
        val getMoneyDescTv : TextView? by lazy { itemView.findViewById<TextView>(R.id.get_money_desc_tv) }
        val titleTv : TextView? by lazy { itemView.findViewById<TextView>(R.id.title_tv) }
        val descTv : TextView? by lazy { itemView.findViewById<TextView>(R.id.desc_tv) }
        val noV : View? by lazy { itemView.findViewById<View>(R.id.no_v) }
        val tipTv : TextView? by lazy { itemView.findViewById<TextView>(R.id.tip_tv) }

        /**
         * The first call in the process sets the shared flag whatever the position, so the guide
         * check runs at most once, and only if that first bind is position 0 of the order-0
         * category. The event is posted only when the callback reports true with status 2,
         * carrying this itemView and an 8dp dimension.
         */
        private fun checkNewUserAnimator(position: Int) {
            if (isCheckNewUserAnimator) {
                return
            }
            isCheckNewUserAnimator = true
            if(mTypeOrder == 0 && position == 0) {
                UserUtil.needShowNewUserGuide(callback = {  needShowNewUserGuide , status ->
                    if(needShowNewUserGuide && status == 2 ){
                        EventBus.getDefault().post(MainFragmentSubscriber(itemView,DimenResolver.getDimension(R.dimen.gz_dp_8).toInt()))
                    }
                })
            }
        }

        @SuppressLint("")
        fun onBind(item: DramaItem2, modelName: String, position: Int) {
            super.onBind(item, position)
            // The first item of the order-0 category is handed to DramaUtil together with the
            // module name.
            if(mTypeOrder == 0 && position == 0) {
                DramaUtil.setPendingPair(Pair(item, modelName))
            }
            moduleName = modelName + StringDecoder.decode(byteArrayOf(), byteArrayOf())
            // One-based, so position 0 gives order 1; the click handler passes the same value.
            moduleOrder = position + 1
            if (position < 3) {
                noV?.background
            }
            // The badge style depends on the position.
            noV?.let { DramaUtil.applyRankBadge(it, position) }
            tipTv?.let { DramaUtil.applyTipStyle(it, item.dramaType, item.dramaInfo.type) }
            AnimationImageLoader.loadImageDefault(itemView.context, coverRiv, item.dramaInfo.coverImage)
            titleTv?.setText(item.dramaInfo.title)
            descTv?.let {
                // When the description contains the decoded marker, the title is shown in its
                // place.
                if(item.dramaInfo.desc.contains(StringDecoder.decode(byteArrayOf(), byteArrayOf()))) {
                    it.setText(item.dramaInfo.title)
                }else {
                    it.setText(item.dramaInfo.desc)
                }
            }

            // The listener is replaced on each bind so it captures the current item and position;
            // navigation only runs when v is non-null.
            itemView.setOnClickListener(object : View.OnClickListener{
                override fun onClick(v: View?) {
                    SensorsDramaTracker.trackModuleShow(item, mTypeName + StringDecoder.decode(byteArrayOf(), byteArrayOf()), position + 1)
                    SensorsTracker2.reportDramaEntry(item)
                    v?.let {
                        DramaPlayActivity.start(
                            item.dramaInfo.id.toString(),
                            mTypeName + StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                            position + 1,
                            "",
                            itemView.context
                        )
                    }
                }
            })
            // The reward text is total episodes times price, truncated to Int; for example, 80
            // episodes at a price of 1.5 gives 120.
            DataCenter.getInstance().getEpisodeBalanceAward { price ->
                getMoneyDescTv?.setText(StringDecoder.decode(byteArrayOf(), byteArrayOf()) + (item.dramaInfo.total*price).toInt() + "" )
            }

            // Runs last so any guide event refers to a fully bound itemView.
            checkNewUserAnimator(position)
        }
    }
}
