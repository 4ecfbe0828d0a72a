/*
 * Fills a step-by-step withdrawal guide from a JSON config. One account name goes into two
 * formatted texts, and four image URLs go into four ImageViews. All work happens in initView,
 * which reads the config through ApiClient, parses it, then binds the text and images. A long
 * press on the QR code image opens SaveImgDialog. If the user agrees, it requests storage
 * permission through the host activity's launcher and saves the pressed view.
 */
package com.velviria.bountycommunity.yuanbao.fragment

import android.Manifest
import config.ApiClient
import com.velviria.bountycommunity.R
import com.velviria.bountycommunity.base.BaseCommunityFragment
import com.velviria.bountycommunity.databinding.FragmentWithdrawalProcessBinding
import com.velviria.bountycommunity.yuanbao.activity.WithdrawalProcessActivity
import com.velviria.bountycommunity.yuanbao.dialog.SaveImgDialog
import api.BountyUrls
import app.imageloader.ImageLoaderHolder
import app.resource.SpanUtils
import oms.mmc.util.ImageSaver
import oms.mmc.util.JsonUtils

class WithdrawalProcessFragment : BaseCommunityFragment<FragmentWithdrawalProcessBinding>() {

    override fun initView() {

        // The second argument is a JSON literal holding the same five keys that are read below.
        val sJson = ApiClient.getInstance().getConfig(BountyUrls.getHost(), "{\"wechat_name\":\"示例公众号\",\"step1_way1_img\":\"https://img.example/image/a38ff704bb5e7f-304x294.png\",\"step1_way2_img\":\"https://img.example/image/dd562c92c97ba5-304x294.png\",\"qr_code_img\":\"https://img.example/image/82e9be16864ff8-340x340.png\",\"step2_img\":\"https://img.example/image/2f3af3c0e77e51-650x282.png\"}")
        val jsonObject = JsonUtils.parseJsonObject(sJson)
        // optString does not throw on a missing key, so an incomplete config still lets the screen
        // build.
        val weChatName = jsonObject.optString("wechat_name")
        val step1_way1_img = jsonObject.optString("step1_way1_img")
        val step1_way2_img = jsonObject.optString("step1_way2_img")
        val qr_code_img = jsonObject.optString("qr_code_img")
        val step2_img = jsonObject.optString("step2_img")

        // weChatName fills both the step-one text and the account-name line, each through its own
        // string resource.
        binding.vWithdrawalStep1Tv.text = SpanUtils.getFormattedString(
                R.string.yuanbao_withdrawal_step1, weChatName)

        binding.vWithdrawalWechatNameTv.text = SpanUtils.getFormattedString(
                R.string.yuanbao_withdrawal_wechat_name, weChatName)

        // loader is nullable, so if none is registered these calls are skipped and the images stay
        // empty.
        ImageLoaderHolder.getInstance().loader?.loadImage(getActivity(), step1_way1_img, binding.vWithdrawalStep1Way1Iv, 0)
        ImageLoaderHolder.getInstance().loader?.loadImage(getActivity(), step1_way2_img, binding.vWithdrawalStep1Way2Iv, 0)
        ImageLoaderHolder.getInstance().loader?.loadImage(getActivity(), qr_code_img, binding.vWithdrawalQrCodeIv, 0)
        ImageLoaderHolder.getInstance().loader?.loadImage(getActivity(), step2_img, binding.vWithdrawalStep2Iv, 0)


        // Long-pressing the QR code offers to save it
        binding.vWithdrawalQrCodeIv.setOnLongClickListener { view ->

            getActivity()?.let {

                // Only the save choice goes on; cancel does nothing. The host must be
                // WithdrawalProcessActivity, because the cast is what supplies the permission
                // launcher.
                SaveImgDialog(it) { save ->
                    if (!save) return@SaveImgDialog
                    (getActivity() as WithdrawalProcessActivity).getPermissionLauncher().launchWithCallbacks(
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            {
                                // The image comes from the long-pressed view, so it saves whatever
                                // was loaded into the QR code view. The trailing callback is
                                // empty, so nothing runs after the save.
                                ImageSaver.saveImage(it, view) {
                                }
                            })
                }.show()
            }
            // Returning true consumes the long press, so no ordinary click fires after it.
            return@setOnLongClickListener true

        }

    }

    override fun inflateBinding(): FragmentWithdrawalProcessBinding  = FragmentWithdrawalProcessBinding.inflate(layoutInflater)

}
