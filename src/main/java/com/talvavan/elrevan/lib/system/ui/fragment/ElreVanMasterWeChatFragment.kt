/*
 * Fills a contact screen from a JSON configuration string: three image URLs are loaded into image
 * views and a WeChat ID is formatted into a text view. The JSON is fetched from ApiClient under
 * one key, with a built-in default string passed as the fallback. Both copy controls run the same
 * steps, showing a toast and then copying the ID through UserManager with the "wx" tag, and they
 * do nothing when the fragment has no activity.
 */
package com.talvavan.elrevan.lib.system.ui.fragment

import image.ImageLoader
import oms.mmc.fast.base.BaseFastFragment
import oms.mmc.fortunetelling.fate.elrevan2014.library.R
import oms.mmc.fortunetelling.fate.elrevan2014.library.databinding.ElrevanMingpanDashiWechatBinding
import user.UserManager
import config.ApiClient
import toast.ToastUtil
import oms.mmc.util.JsonUtils

class ElreVanMasterWeChatFragment : BaseFastFragment<ElrevanMingpanDashiWechatBinding>() {

    override fun createViewBinding(): ElrevanMingpanDashiWechatBinding {
        return ElrevanMingpanDashiWechatBinding.inflate(layoutInflater)
    }

    override fun initView() {
        // Passed as getString's fallback; it carries the same four keys that are read below.
        val defaultValue =
            "{\"master_head_img_url\":\"https://img.images.example/image/561fe18448a86b-221x220.png\",\"master_helper_img_url\":\"https://img.images.example/image/8a4ec7ae49455a-200x200.png\",\"master_helper2_img_url\":\"https://img.images.example/image/6e4497aeb47c77-200x200.png\",\"master_wechat_number\":\"wx_account_demo\"}"
        val jsonStr = ApiClient.getInstance().getString("master_teacher_head_img", defaultValue)
        val jsonObject = JsonUtils.parseJsonObject(jsonStr)

        // Each value is looked up by key in whichever string was returned; a key missing from a
        // configured value is not filled from the default JSON, since the default only replaces
        // the whole string.
        val masterHeadImgUrl = jsonObject.optString("master_head_img_url")
        val masterHelperImgUrl = jsonObject.optString("master_helper_img_url")
        val masterHelper2ImgUrl = jsonObject.optString("master_helper2_img_url")
        val masterWeChatNumber = jsonObject.optString("master_wechat_number")

        ImageLoader.getInstance().loadImage(activity, masterHeadImgUrl, getViewBinding().ivMasterHead, 0)
        ImageLoader.getInstance().loadImage(activity, masterHelperImgUrl, getViewBinding().ivMasterHelper, 0)
        ImageLoader.getInstance().loadImage(activity, masterHelper2ImgUrl, getViewBinding().ivMasterHelper2, 0)

        // The ID fills the placeholder of the elrevan_master_wechat_number string resource.
        val wechatNumberText = getString(R.string.elrevan_master_wechat_number, masterWeChatNumber)
        getViewBinding().tvWeChatNumber.text = wechatNumberText

        // This button and vCopyWeChat below have identical handlers; activity?.let skips both the
        // toast and the copy once the fragment is detached.
        getViewBinding().btnCopyWeChat.setOnClickListener {
            activity?.let {
                showWeChatCopiedToast()
                UserManager.copyContact(it, "wx", masterWeChatNumber)
            }
        }

        getViewBinding().vCopyWeChat.setOnClickListener {
            activity?.let {
                showWeChatCopiedToast()
                UserManager.copyContact(it, "wx", masterWeChatNumber)
            }
        }
    }

    private fun showWeChatCopiedToast() {
        ToastUtil.show(activity, "已复制微信号")
    }
}
