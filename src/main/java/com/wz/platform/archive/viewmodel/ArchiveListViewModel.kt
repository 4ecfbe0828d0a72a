/*
 * Builds the archive list for the current group, search text, gender flag and pillar filter.
 * Callers set selectedGroupId and searchContent directly and call setFilter for the rest.
 * getFilteredArchives then re-reads the manager's archives each time and applies the group, name,
 * gender and pillar filters in that order.
 */
package com.wz.platform.archive.viewmodel

import app.archive.ContactArchiveManager
import com.wz.platform.archive.bean.ContactArchive
import com.wz.platform.archive.bean.SiZhuSelectStatusBean

class ArchiveListViewModel : ArchiveCommonViewModel() {

    var selectedGroupId: String = "1"
    var searchContent = ""
    private var genderFlag: String = ""
    private var selectStatusBean = SiZhuSelectStatusBean()
    fun getFilteredArchives(): List<ContactArchive> {
        return filterArchives()
    }

    private fun filterArchives(): List<ContactArchive> {
        val originArchives = ContactArchiveManager.getInstance().contactArchives
        // Group id "1" means no group filter, and an unknown group id yields an empty list.
        val groupArchives = if (selectedGroupId != "1") {
            originArchives.groupBy { it.groupId }[selectedGroupId] ?: emptyList()
        } else {
            originArchives
        }
        val searchArchives = if (searchContent.isNotEmpty()) {
            groupArchives.filter {
                // Matching works in both directions, so the search "ab" keeps names "abc" and "a".
                it.name.contains(searchContent) || searchContent.contains(it.name)
            }
        } else {
            groupArchives
        }
        val split = genderFlag.split(",")
        val containsMale = split.contains("male")
        val containsFemale = split.contains("female")
        // An empty flag, or one listing both male and female, keeps everyone. A flag containing
        // neither word, such as "x", falls through to the last branch and keeps only non-male
        // archives.
        val genderArchives = if (genderFlag.isEmpty() || containsMale && containsFemale) {
            searchArchives
        } else {
            if (containsMale) {
                searchArchives.filter {
                    it.isMale
                }
            } else {
                searchArchives.filter {
                    !it.isMale
                }
            }
        }
        return genderArchives.filter {
            matchesFilter(it.archiveBaZiGanZhi, selectStatusBean)
        }
    }

    fun setFilter(genderFlag: String, selectStatusBean: SiZhuSelectStatusBean) {
        this.genderFlag = genderFlag
        this.selectStatusBean = selectStatusBean
    }
}
