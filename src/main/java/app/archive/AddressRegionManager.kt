/*
 * Holds an in-memory tree of regions (province, then city, then county), filled by the repository
 * callback, and answers lookups by walking that tree. `loadRegions` asks `AddressRegionRepository`
 * for data, and its callback replaces the list through `updateRegions`. Until that happens, every
 * lookup returns an empty list or empty string. Provinces and cities are matched by code, counties
 * by id, all through linear scans.
 */
package app.archive

import com.wz.platform.archive.bean.AddressRegionBean
import archive.region.AddressRegionRepository

class AddressRegionManager private constructor() {

    private val regions: ArrayList<AddressRegionBean> = ArrayList()

    private val regionsByProvince = HashMap<String, List<AddressRegionBean>>()

    /**
     * 使用[AddressRegionRepository.loadOverseaRegions]返回的数据初始化地区列表
     */
    private fun updateRegions(list: List<AddressRegionBean>?) {
        // A null list leaves the previous regions in place; any non-null list, even an empty one,
        // replaces them entirely.
        list?.let {
            regions.clear()
            regions.addAll(it)
        }
    }

    /**
     * 获取城市所包含的区级列表
     */
    fun getDistricts(provinceCode: String, cityCode: String): List<AddressRegionBean> {
        // Both codes must match. If a matching province lacks the city, scanning goes on to later
        // provinces, and no match at all gives an empty list.
        for (province in regions) {
            if (province.code == provinceCode) {
                for (city in province.child) {
                    if (city.code == cityCode) {
                        return city.child
                    }
                }
            }
        }

        return emptyList()
    }

    /**
     * 获取省份所包含的市级列表
     */
    fun getCities(provinceCode: String): List<AddressRegionBean> {
        for (province in regions) {
            if (province.code == provinceCode) {
                return province.child
            }
        }

        return emptyList()
    }

    /**
     * Scans every county of every city and province for the id and joins the three names with
     * single spaces; an unknown id yields an empty string.
     */
    fun getFullRegionName(countyId: String): String {
        val builder = StringBuilder()
        for (province in this.regions) {
            for (city in province.child) {
                for (county in city.child) {
                    if (county.id == countyId) {
                        builder.append(province.name)
                            .append(" ")
                            .append(city.name)
                            .append(" ")
                            .append(county.name)
                        return builder.toString()
                    }
                }
            }
        }

        return ""
    }

    /**
     * 获取所有地区的数据, 必须先进行[AddressRegionManager.loadRegions]方法
     * 初始化[regions]后才能有输出
     */
    fun getRegions(): List<AddressRegionBean> = regions

    /**
     * The regions list changes only when the repository invokes this callback, and nothing here
     * tells the caller when that has happened.
     */
    fun loadRegions() {
        AddressRegionRepository.loadOverseaRegions {
            updateRegions(it)
        }
    }

    //region 单例
    companion object {
        /**
         * Exposes the getter to Java as `instance()`; `getInstance()` below returns the same
         * lazily created, synchronized singleton.
         */
        @get:JvmName("instance")
        val instance: AddressRegionManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            AddressRegionManager()
        }

        fun getInstance() = instance
    }
    //endregion
}
