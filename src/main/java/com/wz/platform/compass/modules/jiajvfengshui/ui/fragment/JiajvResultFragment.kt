/*
 * One room page of the 家居风水 result. onViewCreated sets the lock from the isUnlock argument and
 * starts onRoomSelected, which loads the room only once per instance. The star line is computed
 * locally by CompassAlgorithm from the gate direction and the room's fangwei. The tags and
 * description come from the server's 八宅 detail for that gate and room, picked by room type. The
 * buy button pays for the host JiaJvResultActivity's record, saving it first if it has no id, and
 * unlocks this page on success.
 */
package com.wz.platform.compass.modules.jiajvfengshui.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.analysis.HouseTypeAnalysis
import app.resource.setOnClickLambda
import app.velvirex.DirectionResolver
import app.velvirex.LorneToApi
import callback.JsonCallback
import com.talvavan.pay.model.PayOrderModel
import com.wz.platform.compass.R
import com.wz.platform.compass.modules.drasavan.bean.BaZhaiDetailData
import com.wz.platform.compass.modules.jiajvfengshui.ui.activity.JiaJvResultActivity
import com.wz.platform.compass.modules.jiajvfengshui.ui.dialog.JiaJvBuyDialog
import com.wz.platform.compass.modules.jiajvfengshui.ui.dialog.RecordSaveDialog
import lorneto.CompassAlgorithm
import me.yokeyword.fragmentation.SupportFragment
import net.sydalor.CallbackResult
import pay.ui.PayResultListener

/**
 * 家居风水结果的一页：一个房间（arguments: type、fangwei、isUnlock）在大门所定宅卦下的游年星，
 * 以及服务器对该宫位与房间的分析；未解锁时分析被锁住，解锁先存档再按档案付费（HouseTypeAnalysis）。
 */
class JiajvResultFragment : SupportFragment() {

    /** What the result page does for its pages. */
    interface FragmentListener {
        fun switchToRoomType(type: String)
        fun onSwipeUpToOpen(fragment: SupportFragment)
    }

    /**
     * Null until the host sets it, and the next-room tap is ignored until then.
     */
    private var listener: FragmentListener? = null
    /**
     * Never reset, so every call after the first load does nothing.
     */
    private var loaded = false

    fun setFragmentListener(listener: FragmentListener) {
        this.listener = listener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.jiajv_fragment_jiajv_result, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<View>(R.id.vJiaJvLockBtn).setOnClickLambda { showBuyDialog() }
        view.findViewById<View>(R.id.vJiaJvNextRoom).setOnClickLambda { listener?.onSwipeUpToOpen(this) }
        // The initial lock state comes only from the arguments. After that, only a successful pay
        // changes it.
        showLock(requireArguments().getBoolean("isUnlock"))
        onRoomSelected()
    }

    /** Loads the room's analysis once. */
    fun onRoomSelected() {
        // If called before the view exists, it returns without setting loaded, so the call from
        // onViewCreated still loads.
        val view = view ?: return
        if (loaded) return
        loaded = true
        val args = requireArguments()
        // The gate direction is resolved from the activity, not from this page's arguments.
        val gate = DirectionResolver.resolveDirection(activity)
        val room = args.getString("fangwei").orEmpty()
        view.findViewById<TextView>(R.id.vJiaJvRoomStar).text = starText(gate, room)
        LorneToApi.fetchBaZhaiDetail(gate, room, object : JsonCallback<BaZhaiDetailData>() {
            override fun onSuccess(response: CallbackResult<BaZhaiDetailData>) {
                // A missing body or an unknown room type leaves both texts as they were.
                val bean = roomBean(response.body ?: return, args.getString("type").orEmpty()) ?: return
                // The view is looked up again here because the answer may arrive after the view is
                // gone.
                this@JiajvResultFragment.view?.findViewById<TextView>(R.id.vJiaJvRoomTags)?.text = bean.gongWeiFenXiBean?.yiyi
                // Every decList line from every scene analysis, joined one per line.
                this@JiajvResultFragment.view?.findViewById<TextView>(R.id.vJiaJvRoomDesc)?.text =
                    bean.changJingFenXiBeanList?.flatMap { it.decList.orEmpty() }?.joinToString("\n")
            }

            // Cached answers fill the texts the same way as fresh ones.
            override fun onCacheSuccess(response: CallbackResult<BaZhaiDetailData>) {
                onSuccess(response)
            }
        })
    }

    private fun showLock(unlocked: Boolean) {
        view?.findViewById<View>(R.id.vJiaJvRoomDesc)?.visibility = if (unlocked) View.VISIBLE else View.GONE
        view?.findViewById<View>(R.id.vJiaJvLockLayout)?.visibility = if (unlocked) View.GONE else View.VISIBLE
    }

    private fun showBuyDialog() {
        val host = activity as? JiaJvResultActivity ?: return
        JiaJvBuyDialog(host) {
            // An id of 0 means the record is not saved yet. Saving first gives an id to pay for,
            // and a save that returns 0 stops there.
            if (host.recordId != 0) {
                pay(host, host.recordId)
            } else {
                RecordSaveDialog(host) { name -> host.saveRecord(name) { id -> if (id != 0) pay(host, id) } }.show()
            }
        }.show()
    }

    private fun pay(host: JiaJvResultActivity, recordId: Int) {
        HouseTypeAnalysis().startAnalysis(host, recordId, object : PayResultListener {
            override fun onPaySuccess(order: PayOrderModel?, nextCouponId: String?) {
                showLock(true)
            }
        })
    }

    private fun starText(gate: String, room: String): String {
        // The center and an empty fangwei have no star, so only the direction name shows.
        if (room == "center" || room.isEmpty()) return directionName(room)
        val name = getString(R.string.jiajv_fangwei_name, directionName(room))
        val house = CompassAlgorithm.getBaZhai(CompassAlgorithm.getDegreeArea(gate).toFloat())
        val star = CompassAlgorithm.getBaZhaiFangWei(house, CompassAlgorithm.getFangWei(CompassAlgorithm.getDegreeArea(room).toFloat()))
        // Star values count from 1, hence the -1 when indexing the 游年 array.
        return name + "：" + resources.getStringArray(R.array.jiajv_you_nian_stars)[star.value - 1]
    }

    private fun directionName(direction: String): String {
        val index = DIRECTIONS.indexOf(direction)
        // Directions not in the list show as the raw key.
        return if (index < 0) direction else resources.getStringArray(R.array.jiajv_direction_names)[index]
    }

    companion object {
        /**
         * This order matches the jiajv_direction_names array index for index.
         */
        private val DIRECTIONS = listOf("north", "northeast", "east", "southeast", "south", "southwest", "west", "northwest", "center")

        /** The server's analysis of a room type (the confirm screen's keys). */
        private fun roomBean(data: BaZhaiDetailData, type: String): BaZhaiDetailData.RoomBean? {
            val rooms = data.changJingBean ?: return null
            // wc maps to washroombean and hall to saloonbean. Any other unlisted type yields null.
            return when (type) {
                "gate" -> rooms.gatebean
                "bedroom" -> rooms.bedroombean
                "wc" -> rooms.washroombean
                "hall" -> rooms.saloonbean
                "kitchen" -> rooms.kitchenbean
                "study" -> rooms.studybean
                "restaurant" -> rooms.restaurantbean
                "balcony" -> rooms.balconybean
                else -> null
            }
        }
    }
}
