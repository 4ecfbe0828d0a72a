/*
 * Nests one 锦囊's sections five levels deep (data, info, dec, fenvoVel, list), with every level
 * nullable, so a reader must null-check each step. Each ListBean is one section, a title with its
 * lines of content.
 */
package com.wz.platform.compass.modules.drasavan.bean

import java.io.Serializable

/**
 * 锦囊详情：一颗游星（延年、天医……）的锦囊，分段标题与各段内容
 */
class FenvoVelDetailBean : Serializable {
    var data: DataBean? = null

    class DataBean : Serializable {
        var info: InfoBean? = null

        class InfoBean : Serializable {
            var dec: DecBean? = null

            class DecBean : Serializable {
                var fenvoVel: FenvoVelBean? = null

                class FenvoVelBean : Serializable {
                    var list: List<ListBean>? = null

                    class ListBean : Serializable {
                        var title: String? = null
                        var content: List<String>? = null
                    }
                }
            }
        }
    }
}
