/*
 * Turns a small markdown subset into a Compose AnnotatedString, one line at a time. Heading lines
 * become bold, enlarged spans, and list lines keep their marker as plain text. All other text goes
 * through a regex pass for bold and italic. toChatMessageItem is separate from format: it picks
 * plain or rich text from a ChatMessageContent and classes the sender as AI or user by a prefix.
 * The object keeps no state.
 */
package app.chat.navigation

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp
import com.wz.platform.chat.bean.ChatItemType
import com.wz.platform.chat.bean.ChatMessageContent
import com.wz.platform.chat.bean.ChatMessageItem
import com.wz.platform.chat.bean.RecommendQuestion

/**
 * 通用 markdown 格式化器
 * 支持：标题(#~######)、粗体(**)、斜体(*)、无序列表(-)、有序列表(1.)、去除分隔线(---)
 */
object MarkdownFormatter {

    /**
     * Heading size is the base value plus a step. With 15.sp, level 1 is 21sp, level 2 is 19sp,
     * level 3 is 17sp, level 4 is 16sp, and levels 5 and 6 stay at 15sp.
     */
    fun format(text: String, baseFontSize: TextUnit = 15.sp): AnnotatedString {
        val baseSize = baseFontSize.value
        return buildAnnotatedString {
            // A rule is removed only when a blank line comes before it. For example, "a\n\n---\nb"
            // becomes "a\nb", but a "---" at the very start of the text stays.
            val lines = text
                .replace("\n\n---", "")
                .split("\n")

            lines.forEachIndexed { index, line ->
                val headingLevel = headingLevel(line)
                if (headingLevel > 0) {
                    // Exactly `level` hashes are removed, and trim drops the space that
                    // headingLevel requires.
                    val headingText = line.removePrefix("#".repeat(headingLevel)).trim()
                    val fontSize = (baseSize + when (headingLevel) {
                        1 -> 6f; 2 -> 4f; 3 -> 2f; 4 -> 1f; else -> 0f
                    }).sp
                    withStyle(SpanStyle(fontSize = fontSize, fontWeight = FontWeight.Bold)) {
                        // Headings get no inline parsing; all asterisks are stripped, so "##
                        // **T**" shows a bold "T".
                        append(headingText.replace("*", ""))
                    }
                } else if (line.startsWith("- ")) {
                    append("• ")
                    appendInlineStyles(this, line.removePrefix("- "))
                } else if (line.isNotEmpty() && line[0].isDigit()) {
                    val dotIndex = line.indexOf(". ")
                    // Up to three characters may come before ". ". For "12. item", dotIndex is 2,
                    // so "12. " is kept plain and "item" is styled. For "1234. x", the whole line
                    // is styled inline. Only the first character is checked as a digit.
                    if (dotIndex in 1..3) {
                        append(line.take(dotIndex + 2))
                        appendInlineStyles(this, line.substring(dotIndex + 2))
                    } else {
                        appendInlineStyles(this, line)
                    }
                } else {
                    appendInlineStyles(this, line)
                }
                // Newlines go only between lines, so the output keeps the input's line count,
                // including a trailing empty line.
                if (index < lines.size - 1) append("\n")
            }
        }
    }

    private fun headingLevel(line: String): Int {
        if (!line.startsWith("#")) return 0
        val level = line.takeWhile { it == '#' }.length
        // "#Title" (no space), "#######" (more than six) and a bare "#" all return 0 and are shown
        // as plain text.
        return if (level in 1..6 && line.length > level && line[level] == ' ') level else 0
    }

    private fun appendInlineStyles(builder: AnnotatedString.Builder, text: String) {
        // Triple asterisks are tried first, so "***x***" becomes bold italic. Lazy matching splits
        // "**a** and **b**" into two spans, and a lone "*" stays literal.
        val regex = Regex("""\*\*\*(.+?)\*\*\*|\*\*(.+?)\*\*|\*(.+?)\*""")
        var lastIndex = 0
        regex.findAll(text).forEach { match ->
            if (match.range.first > lastIndex) {
                builder.append(text.substring(lastIndex, match.range.first))
            }
            when {
                // Groups that took no part in the match are empty strings. Since each group needs
                // at least one character, the non-empty group shows which form matched.
                match.groupValues[1].isNotEmpty() -> {
                    builder.withStyle(SpanStyle(fontWeight = FontWeight.Bold, fontStyle = FontStyle.Italic)) {
                        append(match.groupValues[1])
                    }
                }
                match.groupValues[2].isNotEmpty() -> {
                    builder.withStyle(SpanStyle(fontWeight = FontWeight.Bold)) {
                        append(match.groupValues[2])
                    }
                }
                match.groupValues[3].isNotEmpty() -> {
                    builder.withStyle(SpanStyle(fontStyle = FontStyle.Italic)) {
                        append(match.groupValues[3])
                    }
                }
            }
            // Moving past the match means the gaps between matches are appended unstyled at the
            // top of the next iteration.
            lastIndex = match.range.last + 1
        }
        // Covers text after the last match; when nothing matches, the whole text is appended here.
        if (lastIndex < text.length) {
            builder.append(text.substring(lastIndex))
        }
    }

    fun toChatMessageItem(content: ChatMessageContent, recommendSkills: List<RecommendQuestion>): ChatMessageItem {
        val richText = content.payload?.extension?.data?.content
        val plainText = content.payload?.text
        // Plain text wins only when payload data is null or empty and text is non-empty. Otherwise
        // rich content is used, or "" when any link in the chain is null.
        val displayText = if (content.payload?.data.isNullOrEmpty() && !plainText.isNullOrEmpty()) plainText else richText ?: ""
        val isPlainText = content.payload?.data.isNullOrEmpty() && !plainText.isNullOrEmpty()
        // A null sender counts as a user message.
        val itemType = if (content.from?.startsWith("weldano_gm_ai_") == true) {
            ChatItemType.AI_MESSAGE
        } else {
            ChatItemType.USER_MESSAGE
        }
        return ChatMessageItem(
            messageId = content.timEventId.toString(),
            itemType = itemType,
            content = displayText,
            requestId = content.requestId,
            timEventId = content.timEventId,
            recommendQuestions = recommendSkills.toMutableList(),
            messageData = content,
            isPlainText = isPlainText
        )
    }
}
