package com.wz.platform.base.ext

import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics

/** Describes the element by [content] for accessibility services. */
fun Modifier.withContent(content: String): Modifier = semantics { contentDescription = content }
