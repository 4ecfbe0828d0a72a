package oms.mmc.fortunetelling.independent.elrevan.net

/**
 * Constants keep lowerCamel names, so name and valueOf use that exact spelling.
 */
enum class ElreVanRequestType {
    all,//全部
    zhuXingLable,//主星标签
    mingPanKan,//然后看命盘
    liuYueMingPan,//流月命盘
    liuRiMingPan,//流日命盘
    liuNianXiangPi,//流年详批
    liuNianYunCheng,//流年运程
    liuYueYunCheng,//流月运程
    dailyYunCheng,//流日运程
    todayDressUp,//今日穿着
    mingPanDetail,//命盘规划讲解
    caiFuShiYe,//财富事业
    daShiZengYan//大师赠言


}
