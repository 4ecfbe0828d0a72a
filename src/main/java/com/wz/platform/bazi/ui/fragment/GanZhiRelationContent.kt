/*
 * Gives every 干支关系 tab one shared layout: the caller passes ordered (title, lines) pairs, and each
 * pair becomes one white card in a single scrolling column, so the tabs differ only in how they
 * build their strings.
 */
package com.wz.platform.bazi.ui.fragment

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/** A 干支关系 tab's page: titled groups of lines on white cards. */
@Composable
internal fun GanZhiRelationPage(groups: List<Pair<String, List<String>>>) {
    Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(10.dp)) {
        groups.forEach { (title, lines) ->
            Column(Modifier.fillMaxWidth().padding(bottom = 10.dp).background(Color.White, RoundedCornerShape(6.dp)).padding(12.dp)) {
                Text(title, fontSize = 16.sp, fontWeight = FontWeight.Bold, color = Color(0xFF333333))
                lines.forEach { Text(it, Modifier.padding(top = 6.dp), fontSize = 14.sp, color = Color(0xFF666666)) }
            }
        }
    }
}
