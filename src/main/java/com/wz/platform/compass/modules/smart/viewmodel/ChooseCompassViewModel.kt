/*
 * Builds the item list for a compass chooser screen, loading either compass entries or background
 * images from CompassRepository depending on a type taken from a Bundle. The repository's
 * callback-style loaders are wrapped as suspend functions so loadData can await them inside
 * doUILaunch. Titles and names are passed through TextConverter, grouped under title rows and
 * handed to callback as one flat list. readType should run before loadData, or the type stays 0.
 */
package com.wz.platform.compass.modules.smart.viewmodel

import android.app.Activity
import android.os.Bundle
import com.wz.platform.compass.R
import com.wz.platform.compass.bean.CompassBackgroundImageBean
import com.wz.platform.compass.bean.CompassBean
import com.wz.platform.compass.modules.smart.entity.CompassChooseBackgroundBean
import com.wz.platform.compass.modules.smart.entity.CompassChooseHdBean
import com.wz.platform.compass.modules.smart.entity.CompassChooseNormalBean
import com.wz.platform.compass.modules.smart.entity.CompassChooseTitleBean
import app.imageloader.ImageLoaderHolder
import kotlinx.coroutines.async
import kotlinx.coroutines.suspendCancellableCoroutine
import oms.mmc.fast.vm.BaseViewModel
import oms.mmc.util.TextConverter
import app.compass4.CompassRepository
import app.resource.SpanUtils
import kotlin.coroutines.resume

class ChooseCompassViewModel : BaseViewModel() {

    /**
     * Any value other than 0 or 1 makes loadData skip both loads and deliver an empty list.
     */
    private var type = 0

    /**
     * Receives a mix of title beans and section beans once per loadData; while null, the built
     * list is dropped.
     */
    var callback: ((List<Any>) -> Unit)? = null

    /**
     * Resumes only while the continuation is active, so a repository callback arriving after
     * cancellation is ignored.
     */
    private suspend fun fetchCompassList(): List<CompassBean> =
        suspendCancellableCoroutine { cont ->
            CompassRepository.getInstance().loadCategories { compassList: List<CompassBean> ->
                if (cont.isActive) cont.resume(compassList)
            }
        }

    private suspend fun fetchBackgrounds(): List<CompassBackgroundImageBean> =
        suspendCancellableCoroutine { cont ->
            CompassRepository.getInstance().loadBackgroundImages { backgrounds: List<CompassBackgroundImageBean> ->
                if (cont.isActive) cont.resume(backgrounds)
            }
        }

    /**
     * For each bean, calls clearImage on its img URL, but only if the context is an Activity that
     * is not finishing.
     */
    private fun showImages(compassList: List<CompassBean>) {
        for (bean in compassList) {
            val act = context as? Activity ?: continue
            if (!act.isFinishing) {
                val loader = ImageLoaderHolder.getInstance().loader
                if (loader != null) {
                    val imgUrl = bean.img
                    loader.clearImage(context as Activity, imgUrl)
                }
            }
        }
    }

    fun getType(): Int = type

    fun readType(bundle: Bundle?) {
        // A missing bundle or missing key both yield 0.
        type = bundle?.getInt("type", 0) ?: 0
    }

    fun loadData() {
        doUILaunch {
            // Type 0 loads the compass lists, type 1 loads the background images
            val compassDeferred = if (type == 0) async { fetchCompassList() } else null
            val backgroundsDeferred = if (type == 1) async { fetchBackgrounds() } else null
            // At most one deferred is non-null, so only one of these awaits actually waits.
            val compassList = compassDeferred?.await()
            val backgrounds = backgroundsDeferred?.await()
            val list = mutableListOf<Any>()
            if (compassList != null) {
                // Entries whose type is neither "0" nor "1" are dropped; with types "0", "1" and
                // "2", only the first two appear.
                val normalList = compassList.filter { it.type == "0" }
                val hdList = compassList.filter { it.type == "1" }

                val hdTitle = CompassChooseTitleBean(SpanUtils.getStringRes(R.string.compass_choose_hd_title))
                for (item in hdList) {
                    item.title = TextConverter.convert(item.title)
                }
                val hdBean = CompassChooseHdBean(hdList)

                val normalTitle = CompassChooseTitleBean(SpanUtils.getStringRes(R.string.compass_choose_normal_title))
                for (item in normalList) {
                    item.title = TextConverter.convert(item.title)
                }
                val normalBean = CompassChooseNormalBean(normalList)

                // Order is fixed as HD title, HD section, normal title, normal section, and
                // sections are added even when their list is empty.
                list.add(hdTitle)
                list.add(hdBean)
                list.add(normalTitle)
                list.add(normalBean)

                showImages(normalList)
            }
            if (backgrounds != null) {
                val bgTitle = CompassChooseTitleBean(SpanUtils.getStringRes(R.string.compass_choose_bg_title))
                for (item in backgrounds) {
                    item.name = TextConverter.convert(item.name)
                }
                val bgBean = CompassChooseBackgroundBean(backgrounds)
                list.add(bgTitle)
                list.add(bgBean)
            }
            // Invoked even when the list is empty, so the receiver must handle no rows.
            callback?.invoke(list)
        }
    }
}
