/*
 * Shows one drama category as a two-column grid, taking its rows from a list of categories grouped
 * by heat type and keeping only the category whose name came in the fragment arguments.
 * onViewCreated reads that name, builds the RecyclerView and its adapter, then either uses a
 * preset dramaList or asks the presenter. The presenter's callback copies the matching category's
 * dramas into mDramaList and refreshes the adapter. pageItemViewHolder tracks live holders so that
 * scroll-stop and resume events reach them, and a scroll listener fades the list background in as
 * the user scrolls down.
 */
package com.syvetor.drama.home

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.syvetor.drama.R
import com.syvetor.drama.base.BaseViewHolder
import com.syvetor.drama.play.DramaPlayActivity
import com.syvetor.drama.util.DramaUtil
import com.syvetor.drama.util.GridSpaceItemDecoration
import unnamed.AnimationImageLoader
import unnamed.DecimalUtils
import unnamed.DimenResolver
import unnamed.DramaItem
import unnamed.DramaItem2
import unnamed.LazyFactory
import unnamed.SensorsDramaTracker
import unnamed.StringDecoder

class DramaHomeDetailFragment : BaseDramaHomeDetailFragment() {

    /**
     * The lookup goes through the fragment's view, which is null until the view is created, so the
     * first read belongs in onViewCreated or later.
     */
    private val mRecyclerViewLazy = LazyFactory.create {
        view?.findViewById(R.id.recycler_view) as? RecyclerView
    }
    /**
     * Holders are added when created, moved to the end when bound and removed when recycled, so
     * each holder appears at most once.
     */
    private val pageItemViewHolder = mutableListOf<BaseViewHolder>()
    private var mAdapter: RecyclerView.Adapter<BaseViewHolder>? = null
    /**
     * The category name that is matched against DramaItem.name. It stays empty until onViewCreated
     * reads it from the arguments.
     */
    @JvmField
    var mTypeName = ""

    /**
     * When this is set before the view is created, requestData hands it straight to the callback
     * instead of asking the presenter.
     */
    var dramaList: List<DramaItem>? = null
    /**
     * Running vertical scroll offset in pixels, summed from the dy of each onScrolled call.
     */
    private var recyclerViewScrollY: Int = 0
    private val gradientHeight = DimenResolver.getDimenPx(R.dimen.gz_dp_584)
    /**
     * Stores the presenter in the inherited field and sets this fragment as its view, so results
     * come back through allDramaListByHeatTypeCallback.
     */
    override fun newBasePresenter(): DramaHomeDetailPresenter {
        val presenter = DramaHomeDetailPresenter()
        this@DramaHomeDetailFragment.presenter = presenter
        presenter.view = this
        return this@DramaHomeDetailFragment.presenter as DramaHomeDetailPresenter
    }

    companion object {
        @JvmField
        val TYPE_NAME = StringDecoder.decode(byteArrayOf(), byteArrayOf())

        @JvmField
        val MY_TAG = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        /**
         * onViewCreated reads the name back with the key TYPE_NAME, so the key written here has to
         * equal it or mTypeName stays empty.
         */
        fun newInstance(typeName: String): DramaHomeDetailFragment {
            val fragment = DramaHomeDetailFragment()
            val args = Bundle()
            args.putString(StringDecoder.decode(byteArrayOf(), byteArrayOf()), typeName)
            fragment.arguments = args
            return fragment
        }
    }

    override
    fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Missing arguments or a null value leave mTypeName empty, and then only categories with
        // an empty name match.
        arguments?.let {
            mTypeName = it.getString(TYPE_NAME) ?: ""
        }

        // initRecyclerView runs first so that mAdapter exists when a preset dramaList triggers the
        // callback's refresh.
        initRecyclerView()
        requestData()
    }

    private val mRecyclerView: RecyclerView?
        get() = mRecyclerViewLazy.value

    private fun initRecyclerView() {
        mRecyclerView?.let {
            // Two columns, and the decoration is given the same span count so its spacing lines up
            // with the grid.
            it.layoutManager = getGridLayoutManager(2)
            it.addItemDecoration(GridSpaceItemDecoration(2, DimenResolver.getDimenPx(R.dimen.gz_dp_10), DimenResolver.getDimenPx(R.dimen.gz_dp_4), DimenResolver.getDimenPx(R.dimen.gz_dp_12), DimenResolver.getDimenPx(R.dimen.gz_dp_12)))
            // Both the count and the bound data come from mDramaList, so the grid stays empty
            // until the callback fills it.
            mAdapter = object : RecyclerView.Adapter<BaseViewHolder>() {
                override fun getItemViewType(it: Int) = getRecyclerViewItemViewType(it)
                override fun getItemCount(): Int {
                    return mDramaList.size
                }

                // Removing recycled holders keeps them from getting scroll-stop or resume events
                // while off screen.
                override fun onViewRecycled(holder: BaseViewHolder) {
                    super.onViewRecycled(holder)
                    pageItemViewHolder.remove(holder)
                }

                override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
                    val holder = if (isHolderTypeCaseNumber(viewType)) {
                        getDramaCaseNumberHolder(parent)
                    } else {
                        DramaHolder(LayoutInflater.from(parent.context).inflate(R.layout.gz_drama_holder_home_detail, parent, false))
                    }
                    pageItemViewHolder.add(holder)
                    // it is the RecyclerView from the enclosing let block.
                    holder.recyclerView = it
                    return holder
                }

                // A DramaHolder also receives the category name for tracking; any other holder
                // uses the base bind.
                override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
                    if (holder is DramaHolder) {
                        holder.onBind(mDramaList[position], mTypeName, position)
                    } else {
                        holder.onBind(mDramaList[position], position)
                    }
                    // Removing before adding keeps a single entry per holder and moves the holder
                    // just bound to the end.
                    pageItemViewHolder.remove(holder)
                    pageItemViewHolder.add(holder)
                }
            }
            it.addOnScrollListener(RecyclerViewOnScrollListener())
            // The background starts fully transparent, and onScrolled raises its alpha as the list
            // scrolls.
            it.background?.alpha = 0
            it.adapter = mAdapter
        }
    }

    /**
     * The previous scroll state starts at -1, so the first report of IDLE counts as a change.
     */
    var recyclerViewOnScrollStateChangedLastState = -1
    private inner class RecyclerViewOnScrollListener : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            // Holders are notified only on the change into idle, so repeated IDLE reports do not
            // reach them twice.
            if (newState == RecyclerView.SCROLL_STATE_IDLE && recyclerViewOnScrollStateChangedLastState != RecyclerView.SCROLL_STATE_IDLE) {
                pageItemViewHolder.forEach {
                    it.onScrollStop()
                }
            }
            recyclerViewOnScrollStateChangedLastState = newState
        }

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            // dy is negative when scrolling up, so the total falls again as the user returns
            // toward the top.
            recyclerViewScrollY += dy
            // Background fades in over the first gradientHeight pixels of scrolling
            val alpha = if (recyclerViewScrollY > gradientHeight) 255 else (255 * recyclerViewScrollY / gradientHeight)
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            val scrollInfo = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + recyclerViewScrollY + StringDecoder.decode(byteArrayOf(), byteArrayOf()) + gradientHeight + StringDecoder.decode(byteArrayOf(), byteArrayOf()) + alpha
            // The alpha uses integer math: with gradientHeight at 1000 px and 250 px scrolled,
            // 255*250/1000 gives 63, and beyond 1000 px it stays at 255.
            recyclerView.background?.alpha = alpha
        }
    }

    /**
     * A preset dramaList is used directly and the presenter request is skipped.
     */
    private fun requestData() {
        dramaList?.let {
            allDramaListByHeatTypeCallback(it)
            return
        }
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        val requestInfo = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + mTypeName + StringDecoder.decode(byteArrayOf(), byteArrayOf())
        presenter.requestAllDramaListByHeatType()
    }

    override fun layoutResID() = R.layout.gz_drama_home_detail_fragment

    /**
     * Scans every category and copies dramas from each one whose name equals mTypeName. A match
     * with a null or empty list leaves the current rows unchanged. If several non-empty categories
     * match, each clears the list first, so the last one wins.
     */
    override fun allDramaListByHeatTypeCallback(dramaList: List<DramaItem>) {
        for (item in dramaList) {
            if (item.name == mTypeName) {
                if (!item.dramaList.isNullOrEmpty()) {
                    mDramaList.clear()
                    mDramaList.addAll(item.dramaList)
                    // This runs after the copy so it sees the new rows, and before the refresh so
                    // the adapter counts any item it adds.
                    checkCaseNumberItemAdd()
                    mAdapter?.notifyDataSetChanged()
                }
            }
        }
    }

    /**
     * Forwards resume only to holders still tracked in pageItemViewHolder.
     */
    override fun onResume() {
        super.onResume()
        val type = mTypeName + StringDecoder.decode(byteArrayOf(), byteArrayOf())
        pageItemViewHolder.forEach {
            it.onResume()
        }
    }

    /**
     * The holder is an inner class so its click handler can read the fragment's mTypeName at click
     * time.
     */
    inner class DramaHolder(itemView: View) : BaseViewHolder(itemView) {
        /**
         * Each child view is looked up in itemView the first time its getter is read.
         */
        private val coverRivDelegate = LazyFactory.create {
            itemView.findViewById(R.id.cover_riv) as? ImageView
        }
        private val hotTvDelegate = LazyFactory.create {
            itemView.findViewById(R.id.hot_tv) as? TextView
        }
        private val noVDelegate = LazyFactory.create {
            itemView.findViewById(R.id.no_v) as? View
        }
        private val tipTvDelegate = LazyFactory.create {
            itemView.findViewById(R.id.tip_tv) as? TextView
        }
        private val titleTvDelegate = LazyFactory.create {
            itemView.findViewById(R.id.title_tv) as? TextView
        }
        private val descTvDelegate = LazyFactory.create {
            itemView.findViewById(R.id.desc_tv) as? TextView
        }

        val coverRiv: ImageView? get() = coverRivDelegate.value
        val descTv: TextView? get() = descTvDelegate.value
        val hotTv: TextView? get() = hotTvDelegate.value
        val noV: View? get() = noVDelegate.value
        val tipTv: TextView? get() = tipTvDelegate.value
        val titleTv: TextView? get() = titleTvDelegate.value

        @SuppressLint("")
        fun onBind(dramaItem2: DramaItem2, typeName: String, position: Int) {
            super.onBind(dramaItem2, position)
            moduleName = typeName + StringDecoder.decode(byteArrayOf(), byteArrayOf())
            moduleOrder = position + 1
            if (position < 3) {
                noV?.background
            }
            noV?.let {
                DramaUtil.applyRankBadge(it, position)
            }
            tipTv?.let {
                DramaUtil.applyTipStyle(it, dramaItem2.dramaType, dramaItem2.dramaInfo.type)
            }
            AnimationImageLoader.loadImageDefault(itemView.context, coverRiv, dramaItem2.dramaInfo.coverImage)
            hotTv?.text = DecimalUtils.formatCount(dramaItem2.heatNum.toLong())
            titleTv?.text = dramaItem2.dramaInfo.title
            // When the description contains the decoded text, the title is shown in its place.
            descTv?.text = if (dramaItem2.dramaInfo.desc.contains(StringDecoder.decode(byteArrayOf(), byteArrayOf()))) {
                dramaItem2.dramaInfo.title
            } else {
                dramaItem2.dramaInfo.desc
            }
            // The click tracks the item and then opens playback with the drama id, the module name
            // and the 1-based order. The module name uses mTypeName as it is at click time, while
            // position is the one captured at this bind.
            itemView.setOnClickListener { v ->
                SensorsDramaTracker.trackModuleShow(dramaItem2, mTypeName + StringDecoder.decode(byteArrayOf(), byteArrayOf()), position + 1)
                v?.also {
                    DramaPlayActivity.start(dramaItem2.dramaInfo.id.toString(), mTypeName + StringDecoder.decode(byteArrayOf(), byteArrayOf()), position + 1, "", itemView.context)
                }
            }
        }
    }
}
