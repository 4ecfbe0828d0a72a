/*
 * A mutable tree that holds the chart answer. Scalar fields start as empty strings, empty lists or
 * zero, and the nested chart starts as a fresh BaZiPanBean, so readers such as BaseBaZiPanFragment
 * can use them without checks. The five analyses and most of their lists start as null and must be
 * checked before use. Nested classes group each part, and the analysis fields keep snake_case
 * names.
 */
package com.velviria.ziweidoushu.bazipaipan.bean

/**
 * The chart server's answer to PaiPanApi's "All" call: the person's header, the chart (four pillars with their
 * gods, hidden stems, 纳音, 长生 and 空亡, the 大运/流年/流月 rows, the element shares) and the five analyses that
 * the analysis tabs read (性格, 财运, 婚恋, 事业, 健康).
 */
class PaiPanBean {
    var name: String = ""
    var genderText: String = ""
    var shengXiaoText: String = ""
    var solarText: String = ""
    var lunarText: String = ""
    /**
     * Starts as an empty chart, so refreshData can read its rows without a null check.
     */
    var baZiPan: BaZiPanBean = BaZiPanBean()
    var mingGong: String = ""
    var riZhuWangRuo: String = ""
    /**
     * Each element share is kept twice, as an Int and as a text; nothing here checks that the two
     * agree.
     */
    var goldProgress: Int = 0
    var woodProgress: Int = 0
    var waterProgress: Int = 0
    var fireProgress: Int = 0
    var earthProgress: Int = 0
    var goldProgressStr: String = ""
    var woodProgressStr: String = ""
    var waterProgressStr: String = ""
    var fireProgressStr: String = ""
    var earthProgressStr: String = ""
    /**
     * Starts as null and stays so until set, so each reader must check it before use.
     */
    var xing_ge_fen_xi: XingGeFenXiBeanX? = null
    var cai_yun_fen_xi: CaiYunFenXiBean? = null
    var hun_lian_jian_yi: HunLianJianYiBeanX? = null
    var shi_ye_fa_zhan: ShiYeFaZhanBean? = null
    var jian_kang_yang_sheng: JianKangYangShengBean? = null

    /** The chart's rows, the pillars in the order 年 月 日 时; a pillar is "干#支", its elements likewise. */
    class BaZiPanBean {
        var qianZaoKunZao: String = ""
        var shiShen: List<String> = emptyList()
        /**
         * Four entries in the order 年 月 日 时, each "干#支". BaseBaZiPanFragment shows entry i in the
         * i-th pillar view and passes 3 - i to colorizeWuXing, so 年 gets index 3.
         */
        var baZi: List<String> = emptyList()
        var zangGan: List<String> = emptyList()
        var zhiShen: List<String> = emptyList()
        var naYin: List<String> = emptyList()
        var diShi: List<String> = emptyList()
        var kongWang: List<String> = emptyList()
        /**
         * Holds one text per pillar, named year, month, day and hour instead of being indexed like
         * the lists.
         */
        var wuXing: WuXingBean = WuXingBean()
        var wangXiangXiuQiuSi: String = ""
        var xiYongShen: String = ""
        var taiYuan: String = ""
        var riKong: String = ""
        var qiDaYun: String = ""
        /**
         * Read alongside daYun as two parallel rows; BaseBaZiPanFragment fills each row only as
         * far as the shorter of the list and its views.
         */
        var daYunAge: List<String> = emptyList()
        var daYun: List<String> = emptyList()
        /**
         * liuNianYear gives the row keys and liuNian the values, written position by position into
         * separate view lists.
         */
        var liuNianYear: List<String> = emptyList()
        var liuNian: List<String> = emptyList()
        var shiNian: List<String> = emptyList()
        var liuYue: List<String> = emptyList()
    }

    class WuXingBean {
        var year: String = ""
        var month: String = ""
        var day: String = ""
        var hour: String = ""
    }

    /**
     * Wraps the four 性格 parts; its inner xing_ge_fen_xi is a different type from the outer field
     * of the same name.
     */
    class XingGeFenXiBeanX {
        var xing_ge_fen_xi: XingGeFenXiBean? = null
        var zhen_shi_de_nin: ZhenShiDeNinBean? = null
        var bie_ren_yin_xiang: BieRenYinXiangBean? = null
        var wo_de_you_shi: WoDeYouShiBean? = null

        class XingGeFenXiBean { var fen_xi: List<String>? = null }
        class ZhenShiDeNinBean {
            var biao_ti: String = ""
            var fen_xi: List<String>? = null
            var biao_xian: List<String>? = null
            var jian_yi: List<String>? = null
        }
        class BieRenYinXiangBean {
            var biao_ti: String = ""
            var kan_fa: List<String>? = null
            var biao_xian: List<String>? = null
            var jian_yi: List<String>? = null
        }
        class WoDeYouShiBean {
            var you_shi: List<String>? = null
            var jian_yi: List<String>? = null
        }
    }

    class CaiYunFenXiBean {
        var cai_wei: String = ""
        var xian_tian_cai_yun: String = ""
        var zong_ti: String = ""
        var zhu_yi_shi_xiang: String = ""
        var li_cai_xin_tai: List<String>? = null
        var tou_zi_fang_xiang: List<String>? = null
    }

    class HunLianJianYiBeanX {
        var hun_lian_jian_yi: HunLianJianYiBean? = null
        var lian_ai_tao_hua: LianAiTaoHuaBean? = null
        var gan_qing_hun_yin: GanQingHunYinBean? = null
        var lian_ai_shi_ji: LianAiShiJiBean? = null
        var jie_hun_shi_ji: JieHunShiJiBean? = null

        class HunLianJianYiBean {
            var ai_qing_fen_xi: List<String>? = null
            var xi_yong_shen: String = ""
            /**
             * Each entry holds two 用神 texts and one analysis text.
             */
            var wu_xing_hun_pei: List<WuXingHunPeiBean>? = null
            var hun_pei_sheng_xiao_nian_fen: HunPeiShengXiaoNianFenBean? = null

            class WuXingHunPeiBean {
                var nv_yong_shen: String = ""
                var nan_yong_shen: String = ""
                var fen_xi: String = ""
            }
            /**
             * Holds the suited zodiac text and six graded string lists, from shang_shang_deng down
             * to xia_xia_deng, each nullable.
             */
            class HunPeiShengXiaoNianFenBean {
                var shi_he_sheng_xiao: String = ""
                var shang_shang_deng: List<String>? = null
                var shang_deng: List<String>? = null
                var zhong_deng: List<String>? = null
                var zhong_xia_deng: List<String>? = null
                var xia_deng: List<String>? = null
                var xia_xia_deng: List<String>? = null
            }
        }
        class LianAiTaoHuaBean {
            var fen_xi: String = ""
            var tao_hua: List<TaoHuaBean>? = null

            class TaoHuaBean {
                var hua_ming: String = ""
                var jian_jie: String = ""
                /**
                 * Kept as a plain string; nothing here checks that it is a URL or loads it.
                 */
                var photo_url: String = ""
            }
        }
        class GanQingHunYinBean {
            var gan_qing_hun_yin_fen_xi: List<String>? = null
            var wai_mao: String = ""
            var xing_ge: String = ""
        }
        class LianAiShiJiBean {
            var jiao_hao_nian_fen: List<String>? = null
            var yi_ban_nian_fen: List<String>? = null
        }
        class JieHunShiJiBean {
            var jiao_hao_nian_fen: List<String>? = null
            var yi_ban_nian_fen: List<String>? = null
        }
    }

    class ShiYeFaZhanBean {
        var shi_ye_cheng_jiu: String = ""
        var fa_zhan_zhi_ye: List<String>? = null
        var zhi_ye_fang_xiang: String = ""
        var jin_qi_shi_ye_yun: String = ""
        /**
         * Null until set; each entry pairs a zodiac text with a picture string.
         */
        var san_cai_gui_ren: List<SanCaiGuiRenBean>? = null

        class SanCaiGuiRenBean {
            var sheng_xiao: String = ""
            var photo_url: String = ""
        }
    }

    class JianKangYangShengBean {
        var zhai_yao: String = ""
        var yi_huan_ji_bing: String = ""
        var yi_fa_zheng_zhuang: String = ""
        var bao_chi_jian_kang: List<String>? = null
        var sheng_huo_qi_ju: String = ""
    }
}
