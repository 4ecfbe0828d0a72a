/*
 * Bridges LiveData into Compose by mirroring its value into a remembered state that an observer,
 * tied to the current lifecycle owner, keeps up to date.
 */
@file:JvmName("LiveDataExt")

package oms.mmc.compose.fast.ext

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.compose.LocalLifecycleOwner

/** The LiveData's value as Compose state: recomposes the caller whenever the value changes. */
@Composable
fun <T> LiveData<T>.observeAsValue(): T? {
    val owner = LocalLifecycleOwner.current
    // Starts from the current value, so the first frame need not wait for the observer.
    val state = remember(this) { mutableStateOf(value) }
    // Re-subscribes when the LiveData or owner changes, removing the old observer.
    DisposableEffect(this, owner) {
        val observer = Observer<T> { state.value = it }
        observe(owner, observer)
        onDispose { removeObserver(observer) }
    }
    return state.value
}
