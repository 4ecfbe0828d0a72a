/*
 * Decides whether a product SKU counts as one of the fortune-reading products granted to platform
 * VIPs. It does this by an exact match against a fixed list of SKU strings.
 */
package app.vip

object FortuneSkus {
    private val fortuneSkus = listOf(
        "online_app_ft_zi_wei_dou_shu",
        "online_app_ft_jing_pin_he_hun",
        "online_app_ft_ba_zi_yin_yuan",
        "online_app_ft_cai_tong_bao_jian",
        "online_app_ft_zheng_yuan_hua_xiang",
        "online_app_ft_mei_hua_yi_shu",
        "online_app_ft_jing_pin_shi_nian_dayun_dis",
        "online_app_ft_ba_zi_jing_pi_pai_pan",
        "online_app_ft_chengu_piming_tuiyun",
        "online_app_ft_shi_ye_xiang_pi",
        "online_app_ft_cai_tong_bao_jian",
        "online_app_ft_ba_zi_wu_ku",
        "online_app_ft_lun_hui_shu_bian_lian",
        "online_app_ft_ming_zhong_zhai_zhu",
        "online_app_ft_ming_zhong_jie_cai",
        "online_app_ft_hou_tian_fu_gui",
        "online_app_ft_qi_men_gai_yun_fa",
        "online_app_ft_xing_ming_pi_ming",
        "online_app_ft_ming_zhong_bu_ke_zs",
        "online_app_ft_zi_wei_yi_sheng_da_yun",
        "online_app_ft_ba_zi_yin_yuan",
        "online_app_ft_zheng_yuan_hua_xiang",
        "online_app_ft_ssg_jiu_gong_yun_cheng",
        "online_app_ft_bd_ssg_ce_suan",
        "online_app_ft_ba_zi_liu_nian_yun_shi",
        "online_app_ft_jiu_zi_san_nian_caiyun",
        "online_app_ft_ming_ge_guan_kou_xp",
        "online_app_ft_liu_yao_shen_gua",
        "online_app_ft_liu_ren_xiang_pi"
    )

    // True only for a platform VIP and a SKU from the list above
    fun isFortuneSku(sku: String): Boolean {
        // isPlatformVip also returns false while logged out, so a logged-out user or a non-VIP
        // gets false for every SKU before the list is searched.
        if (!VipManager.getInstance().isPlatformVip()) return false
        // This is a linear, case-sensitive equality scan; a SKU listed twice still just yields
        // true.
        return sku in fortuneSkus
    }
}
