/*
 * Picks images from the gallery or camera through PictureSelector and returns their file paths to
 * an ImageSelectCallback. Before the result arrives, the selector's compress engine hands the
 * chosen URIs to Luban. Luban's listener passes each source back to the selector with its
 * compressed path, or null on error. The result listener then picks one path per item, preferring
 * the compressed file. Only the gallery flow sets an image engine.
 */
package com.velviria.chatroom.util

import android.app.Activity
import android.content.Context
import android.net.Uri
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.engine.CompressFileEngine
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import fa.ImageEngineProvider
import java.io.File
import top.zibin.luban.Luban
import top.zibin.luban.OnNewCompressListener

/**
 * 图片选择助手类
 */
object PictureSelectHelper {
    /**
     * 图片选择回调接口
     */
    interface ImageSelectCallback {
        /**
         * Called once per completed selection, in the order of the selector's result; never called
         * on cancel.
         */
        fun onImagesSelected(paths: List<String>)
    }

    /**
     * 从相册选择图片
     */
    fun selectImagesFromGallery(activity: Activity, callback: ImageSelectCallback) {
        PictureSelector.create(activity)
            .openGallery(SelectMimeType.ofImage())
            .setImageEngine(ImageEngineProvider.createEngine())
            .setCompressEngine(CompressFileEngine { context, list, onKeyValueResultCallbackListener ->
                compressGalleryImages(context, list, onKeyValueResultCallbackListener)
            })
            .forResult(GalleryResultListener(callback))
    }

    /**
     * 调用相机拍照
     */
    fun captureImageFromCamera(activity: Activity, callback: ImageSelectCallback) {
        PictureSelector.create(activity)
            .openCamera(SelectMimeType.ofImage())
            .setCompressEngine(CompressFileEngine { context, list, onKeyValueResultCallbackListener ->
                compressCameraImages(context, list, onKeyValueResultCallbackListener)
            })
            .forResult(CameraResultListener(callback))
    }

    /**
     * 相册压缩逻辑
     */
    private fun compressGalleryImages(
        context: Context,
        list: java.util.ArrayList<Uri?>?,
        listener: OnKeyValueResultCallbackListener?
    ) {
        // ignoreBy(100) tells Luban to leave files below 100 KB uncompressed; each source then
        // reaches the listener through onSuccess or onError.
        Luban.with(context)
            .load(list)
            .ignoreBy(100)
            .setCompressListener(GalleryCompressListener(listener))
            .launch()
    }

    /**
     * 相机压缩逻辑
     */
    private fun compressCameraImages(
        context: Context,
        list: java.util.ArrayList<Uri>,
        listener: OnKeyValueResultCallbackListener?
    ) {
        // Same compression as the gallery, but it takes a list of non-null URIs.
        Luban.with(context)
            .load(list)
            .ignoreBy(100)
            .setCompressListener(CameraCompressListener(listener))
            .launch()
    }

    /**
     * 相册选择结果监听器
     */
    private class GalleryResultListener(
        private val callback: ImageSelectCallback
    ) : OnResultCallbackListener<LocalMedia> {
        override fun onResult(result: java.util.ArrayList<LocalMedia>?) {
            val selectedPaths = mutableListOf<String>()
            // A null result still reaches the callback, as an empty list.
            result?.forEach { localMedia ->
                val path = when {
                    // Fallback order is compressed file, then sandbox copy, then real path; an
                    // item with no compress path but a sandbox copy yields the sandbox path.
                    !localMedia.compressPath.isNullOrEmpty() -> localMedia.compressPath
                    !localMedia.sandboxPath.isNullOrEmpty() -> localMedia.sandboxPath
                    else -> localMedia.realPath
                }
                selectedPaths.add(path)
            }
            callback.onImagesSelected(selectedPaths)
        }

        /**
         * Cancelling ends the flow silently, so the caller receives nothing.
         */
        override fun onCancel() {}
    }

    /**
     * 相机拍照结果监听器
     */
    private class CameraResultListener(
        private val callback: ImageSelectCallback
    ) : OnResultCallbackListener<LocalMedia> {
        /**
         * Picks paths the same way as GalleryResultListener and likewise calls back even for a
         * null result.
         */
        override fun onResult(result: java.util.ArrayList<LocalMedia>?) {
            val selectedPaths = mutableListOf<String>()
            result?.forEach { localMedia ->
                val path = when {
                    !localMedia.compressPath.isNullOrEmpty() -> localMedia.compressPath
                    !localMedia.sandboxPath.isNullOrEmpty() -> localMedia.sandboxPath
                    else -> localMedia.realPath
                }
                selectedPaths.add(path)
            }
            callback.onImagesSelected(selectedPaths)
        }

        /**
         * As in the gallery flow, a cancelled capture never reaches the callback.
         */
        override fun onCancel() {}
    }

    /**
     * 相册压缩监听器
     */
    private class GalleryCompressListener(
        private val listener: OnKeyValueResultCallbackListener?
    ) : OnNewCompressListener {
        override fun onStart() {}

        override fun onSuccess(source: String?, compressFile: File?) {
            // The source goes to the selector as the key, and the compressed file's absolute path
            // as its value.
            listener?.onCallback(source, compressFile?.absolutePath)
        }

        override fun onError(source: String?, e: Throwable?) {
            // The Throwable is dropped; the source is reported with a null path, with no separate
            // error callback.
            listener?.onCallback(source, null)
        }
    }

    /**
     * 相机压缩监听器
     */
    private class CameraCompressListener(
        private val listener: OnKeyValueResultCallbackListener?
    ) : OnNewCompressListener {
        /**
         * Behaves the same as GalleryCompressListener, used for camera captures.
         */
        override fun onStart() {}

        override fun onSuccess(source: String?, compressFile: File?) {
            listener?.onCallback(source, compressFile?.absolutePath)
        }

        override fun onError(source: String?, e: Throwable?) {
            listener?.onCallback(source, null)
        }
    }
}
