/*
 * Maps HePan relationship kinds between an id, a flag string and a localized display name.
 * fromFlag and fromName look up an entry by either string and fall back to COUPLE for anything
 * unmatched.
 */
package com.wz.platform.archive.bean

import com.privira.hepan.R
import app.resource.SpanUtils

/**
 * Display names are read through SpanUtils when the enum class is first initialized and kept
 * afterwards.
 */
enum class HePanRelation(val id: Int, val flag: String, val relationName: String) {
    COUPLE(0, "lovers", SpanUtils.getString(R.string.hepan_archive_couples)),
    SPOUSE(1, "spouse", SpanUtils.getString(R.string.hepan_archive_spouse)),
    PARENT(2, "parent", SpanUtils.getString(R.string.hepan_archive_parent)),
    BOSS(5, "colleague", SpanUtils.getString(R.string.hepan_archive_boss)),
    FRIEND(8, "friend", SpanUtils.getString(R.string.hepan_archive_friend));

    companion object {
        fun fromFlag(flag: String): HePanRelation {
            return when (flag) {
                COUPLE.flag -> COUPLE
                SPOUSE.flag -> SPOUSE
                PARENT.flag -> PARENT
                BOSS.flag -> BOSS
                FRIEND.flag -> FRIEND
                else -> COUPLE
            }
        }

        /**
         * Matches only the exact stored display text; any other string resolves to COUPLE.
         */
        fun fromName(name: String): HePanRelation {
            return when (name) {
                COUPLE.relationName -> COUPLE
                SPOUSE.relationName -> SPOUSE
                PARENT.relationName -> PARENT
                BOSS.relationName -> BOSS
                FRIEND.relationName -> FRIEND
                else -> COUPLE
            }
        }

    }
}
