/*
 * Wraps a fetched drama list into a one-entry category list built from the first drama type config
 * of the award info, doing the build inside HandlerUtil.execute and delivering the list with
 * HandlerUtil.post. If award info is null or lists no type configs, the callback receives an empty
 * list.
 */
package com.syvetor.drama.datacenter

import android.os.SystemClock
import unnamed.Callback2
import unnamed.DramaItem2
import unnamed.DramaItem
import unnamed.HandlerUtil
import unnamed.StringDecoder

internal class RequestAllDramaListByFirstHeatTypeCallback(
    private val startElapsedRealtime: Long,
    private val dataCenter: DataCenter,
    private val cacheTime: Long,
    private val callback: (List<DramaItem>) -> Unit
) : Callback2<List<DramaItem2>, Unit> {
  override fun invoke(dramaList: List<DramaItem2>) {
    // The elapsed-time message is built but not used
    StringDecoder.decode(byteArrayOf(), byteArrayOf())
    val requestCost = StringDecoder.decode(byteArrayOf(), byteArrayOf()) +
        (SystemClock.elapsedRealtime() - startElapsedRealtime)
    HandlerUtil.execute {
      val allList = ArrayList<DramaItem>()
      dataCenter.getAwardInfo()?.let { awardInfo ->
        if (!awardInfo.dramaTypeConfigs.isNullOrEmpty()) {
          // Only the first config is used; any further configs are ignored.
          val dramaTypeConfig = awardInfo.dramaTypeConfigs[0]
          val dramaType = DramaItem()
          dramaType.type = dramaTypeConfig.type
          dramaType.name = dramaTypeConfig.typeName
          val excludeIds = dramaTypeConfig.excludeIds
          val dramaHeatLevel = dramaTypeConfig.type
          val dramaTypeName = dramaTypeConfig.typeName
          // The config's type doubles as the heat level argument, alongside its exclude ids and
          // special index configs.
          dramaType.dramaList = dataCenter.buildDramaList(cacheTime, excludeIds, dramaHeatLevel, dramaTypeName, dramaTypeConfig.specialIdxConfigs, dramaList)
          allList.add(dramaType)
        }
      }
      HandlerUtil.post {
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        val totalCost = StringDecoder.decode(byteArrayOf(), byteArrayOf()) +
            (SystemClock.elapsedRealtime() - startElapsedRealtime)
        callback.invoke(allList)
      }
    }
  }
}
