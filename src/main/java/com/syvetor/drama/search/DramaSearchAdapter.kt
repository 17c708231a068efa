/*
 * A RecyclerView adapter shows drama search results: each row has a cover, a title, a description,
 * an episode label and a watch label, and tapping a row opens the play screen. setNewData replaces
 * the list and redraws it, and clearData empties it. The adapter also keeps a list of holders that
 * are in use, so that onResume and onScrollStop reach only those holders. Callers set recyclerView
 * before rows are created. They set mSearchKey, needSpannableString and adapterModuleName before
 * binding, because holders read these fields at bind and click time.
 */
package com.syvetor.drama.search

import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.syvetor.basis.widget.RoundImageView
import com.syvetor.drama.R
import com.syvetor.drama.base.BaseViewHolder
import com.syvetor.drama.play.DramaPlayActivity
import unnamed.AnimationImageLoader
import unnamed.DramaItem2
import unnamed.SensorsDramaTracker
import unnamed.StringDecoder

class DramaSearchAdapter : RecyclerView.Adapter<DramaSearchAdapter.SearchHolder>() {
    companion object

    /**
     * The list is changed in place by clear and addAll and is never reassigned.
     */
    private var mList: MutableList<DramaItem2> = mutableListOf()
    var mSearchKey: String = ""
    var needSpannableString = false
    var recyclerView : RecyclerView? = null
    var adapterModuleName = ""
    /**
     * Holders are added when created and when bound, and removed when recycled.
     */
    private val pageItemViewHolder = mutableListOf<BaseViewHolder>()
    var recyclerViewOnScrollStateChangedLastState = -1

    /**
     * The adapter is notified only when there was something to clear, so clearing an empty list
     * causes no redraw.
     */
    fun clearData(){
        if (mList.isNotEmpty()) {
            mList.clear()
            notifyDataSetChanged()
        }
    }

    override fun getItemCount()= mList.size

    override fun onBindViewHolder(holder: SearchHolder, position: Int) {
        val info = mList[position]
        if (null != info) {
            holder.onBind(info, position)
            // Removing and then adding keeps each holder in the list once, even when it is rebound
            // to another position.
            pageItemViewHolder.remove(holder)
            pageItemViewHolder.add(holder)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SearchHolder {
        val holder = SearchHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.gz_drama_search_holder,
                parent, false
            )
        )

        pageItemViewHolder.add(holder)
        // Each holder takes the recyclerView value once, at creation, so a later change to the
        // field does not reach holders that already exist.
        holder.recyclerView = recyclerView
        return holder
    }

    fun onResume(){
        pageItemViewHolder.forEach {
            it.onResume()
        }
    }

    fun onScrollStop(){
        pageItemViewHolder.forEach {
            it.onScrollStop()
        }
    }

    override fun onViewRecycled(holder: SearchHolder) {
        super.onViewRecycled(holder)
        pageItemViewHolder.remove(holder)
    }

    /**
     * notifyDataSetChanged runs every time, even when both the old list and the new one are empty.
     */
    fun setNewData(list: List<DramaItem2>){
        if(mList.isNotEmpty()){
            mList.clear()
        }
        if(list.isNotEmpty()){
            mList.addAll(list)
        }
        notifyDataSetChanged()
    }

    inner class SearchHolder(itemView: View) : BaseViewHolder(itemView) {
        val coverRiv: RoundImageView by lazy {
            itemView.findViewById(R.id.cover_riv)!!
        }
        val titleTv: TextView by lazy {
            itemView.findViewById(R.id.title_tv)!!
        }
        val descTv: TextView by lazy {
            itemView.findViewById(R.id.desc_tv)!!
        }
        val totalNoTv: TextView by lazy {
            itemView.findViewById(R.id.total_no_tv)!!
        }
        val goToWatchTv: TextView by lazy {
            itemView.findViewById(R.id.go_to_watch_tv)!!
        }

        override fun onBind(data: DramaItem2, position: Int) {
            super.onBind(data, position)

            goToWatchTv.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())

            this.moduleName = adapterModuleName
            // The order is one-based, so position 0 becomes 1; the tracker and the play screen get
            // the same number.
            this.moduleOrder = position+1
            AnimationImageLoader.loadImageDefault(
                itemView.context,
                coverRiv,
                data.dramaInfo.coverImage
            )

            val title = data.dramaInfo.title
            if (this@DramaSearchAdapter.needSpannableString) {
                // indexOf finds only the first match and is case-sensitive. For example, the key
                // "Love" in "First Love, True Love" gives index 6, so characters 6 to 9 are
                // coloured.
                val index = title.indexOf(this@DramaSearchAdapter.mSearchKey)
                if (index == -1) {
                    titleTv.text = title
                } else {
                    val spannableString = SpannableString(title)
                    val color = Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                    spannableString.setSpan(
                        ForegroundColorSpan(color),
                        index,
                        index + this@DramaSearchAdapter.mSearchKey.length,
                        Spanned.SPAN_EXCLUSIVE_INCLUSIVE
                    )
                    titleTv.text = spannableString
                }
            } else {
                titleTv.text = title
            }

            val desc = data.dramaInfo.desc
            // If the description contains the decoded marker, the row shows the title in its
            // place.
            descTv.text = if (desc.contains(StringDecoder.decode(byteArrayOf(), byteArrayOf()))) {
                data.dramaInfo.title
            } else {
                data.dramaInfo.desc
            }

            // Status 0 picks one fixed suffix. Any other status builds a suffix that repeats the
            // total.
            val update = if (data.dramaInfo.status == 0) {
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
            } else {
                StringDecoder.decode(byteArrayOf(), byteArrayOf()) +
                        data.dramaInfo.total.toString() + ""
            }
            // The label is the total, then a decoded separator, then the suffix chosen above.
            totalNoTv.text = "${data.dramaInfo.total}" + StringDecoder.decode(byteArrayOf(), byteArrayOf())  + update

            // Each bind replaces the listener, which keeps the data and position from that bind
            // for tracking and for opening the play screen.
            itemView.setOnClickListener {
                SensorsDramaTracker.trackModuleShow(data, adapterModuleName, position+1)
                if (it != null) {
                    DramaPlayActivity.start(data.dramaInfo.id.toString(), this@DramaSearchAdapter.adapterModuleName, (position+1), mSearchKey, it.context)
                }
            }
        }
    }
}
