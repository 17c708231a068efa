/*
 * Runs a search screen. It sends queries to the shared data provider, reports each query and its
 * result count to SearchAnalytics, and returns results, suggestion tips, saved search history and
 * two recommendation lists to the attached view callback. Provider results arrive asynchronously.
 * History is read on an IO thread and delivered on the main thread, while writes go through
 * HandlerUtil. Two disposables track the history load and the latest tip query, and destroy
 * disposes both and releases the view.
 */
package com.syvetor.drama.search

import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.util.DramaUtil
import io.reactivex.Observable
import io.reactivex.ObservableOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import unnamed.BasePresenter
import unnamed.DramaItem2
import unnamed.HandlerUtil
import unnamed.SearchAnalytics
import unnamed.SearchResultCallback
import unnamed.StringDecoder
import unnamed.VisitStats

/**
 * The view is nullable and every delivery uses a safe call, so once destroy clears it, late
 * results are dropped without error.
 */
class DramaSearchPresenter(private var view: SearchResultCallback? = null) : BasePresenter {

    private var disposable: Disposable? = null

    private var disposable2: Disposable? = null

    fun searchDramaResult(key: String, searchFrom: String) {
        // An empty or whitespace-only key returns an empty list at once, with no analytics event
        // and no provider call.
        if (key.isBlank()) {
            view?.searchDramaResultCallback(emptyList())
            return
        }
        SearchAnalytics.trackSearchQuery(key, searchFrom)
        // A null provider result becomes an empty list, so the tracked count is 0.
        DataCenter.providerInfo().searchDrama(key) { result ->
            val list = result.orEmpty()
            SearchAnalytics.trackSearchResult(key, searchFrom, list.size)
            view?.searchDramaResultCallback(list)
        }
    }

    override fun resume() {

    }

    override fun pause() {

    }

    override fun destroy() {
        disposable?.dispose()
        disposable2?.dispose()
        view = null
    }

    fun loadSearchRecords() {
        // The cached history is read on an IO thread and delivered on the main thread.
        disposable = Observable.create(ObservableOnSubscribe<List<String>> { emitter ->
            emitter.onNext(VisitStats.getCachedList())
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe { searchRecords ->
            view?.searchRecordListCallback(searchRecords)
        }
    }

    fun searchDramaTip(key: String) {
        // Disposing the previous tip subscription first means only the newest key reaches the
        // view, because a slower earlier lookup then emits into a disposed emitter.
        disposable2?.dispose()
        if (key.isBlank()) {
            view?.searchDramaTipCallback(emptyList())
            return
        }
        SearchAnalytics.trackSearchQuery(key, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        // No schedulers are set, so the callback runs on whatever thread the provider calls back
        // on.
        disposable2 = Observable.create(ObservableOnSubscribe<List<DramaItem2>> { emitter ->
            DataCenter.providerInfo().searchDrama(key) { list ->
                emitter.onNext(list.orEmpty())
            }
        }).subscribe { list ->
            SearchAnalytics.trackSearchResult(key, StringDecoder.decode(byteArrayOf(), byteArrayOf()), list.size)
            view?.searchDramaTipCallback(list)
        }
    }

    fun clearSearchRecords() {
        // Clearing is done by saving an empty list.
        HandlerUtil.execute { ->
            VisitStats.saveList(emptyList())
        }
    }

    fun saveSearchRecords(list: List<String>) {
        HandlerUtil.execute { ->
            VisitStats.saveList(list)
        }
    }

    fun getRecommendDramaList() {
        // The first lambda handles the also-see ids and the second handles the guess-you-like ids.
        // If queryListDefault resolves fewer items than ids (for example 10 ids but 7 items),
        // DramaUtil.fetchUpDpDramaAtTheEnd receives the ids and the partial list and supplies the
        // list that is delivered.
        DataCenter.providerInfo().fetchRecommendations({ alsoSeeIds ->
            DataCenter.providerInfo().queryListDefault(alsoSeeIds) { alsoSeeList ->
                if (alsoSeeIds.size > alsoSeeList.size) {
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    DramaUtil.fetchUpDpDramaAtTheEnd(alsoSeeIds, alsoSeeList, 1) { newAlsoSeeList ->
                        view?.allSeeDramaListCallback(newAlsoSeeList)
                    }
                } else {
                    view?.allSeeDramaListCallback(alsoSeeList)
                }
            }
        }, { itLikeIds ->
            DataCenter.providerInfo().queryListDefault(itLikeIds) { itLikeList ->
                if (itLikeIds.size > itLikeList.size) {
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    DramaUtil.fetchUpDpDramaAtTheEnd(itLikeIds, itLikeList, 2) { newItLikeList ->
                        view?.guestYouLikeDramaListCallback(newItLikeList)
                    }
                } else {
                    view?.guestYouLikeDramaListCallback(itLikeList)
                }
            }
        })
    }

}
