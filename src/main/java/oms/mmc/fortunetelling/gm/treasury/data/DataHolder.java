package oms.mmc.fortunetelling.gm.treasury.data;

/** 宝库界面的数据持有者（界面在它上面保存加载过的数据）。 */
public class DataHolder {
}
