/*
 * Tracks a showcase sequence: targets keyed by index, plus a current index and a visibility flag
 * held in Compose state so readers recompose on change. start() arms advancing, next() steps
 * forward and shows only when a target exists there, and showAt() jumps directly whether or not
 * the sequence is running.
 */
package com.wz.showcaseview.compose.sequence

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateMap

class SequenceShowcaseState {

    var targets: SnapshotStateMap<Int, SequenceShowcaseTarget> = mutableStateMapOf()
        private set

    private val currentIndexState: MutableIntState = mutableIntStateOf(0)

    private val visibleState: MutableState<Boolean> = mutableStateOf(false)

    // Whether the sequence has been started and may advance via next()
    private var running: Boolean = false

    @Suppress("unused")
    val currentIndex: Int
        get() = currentIndexState.intValue

    @Suppress("unused")
    val visible: Boolean
        get() = visibleState.value

    val currentTarget: SequenceShowcaseTarget?
        get() = targets[currentIndex]

    private fun setCurrentIndex(index: Int) {
        currentIndexState.intValue = index
    }

    private fun setVisible(visible: Boolean) {
        visibleState.value = visible
    }

    fun reset() {
        setVisible(false)
        running = false
    }

    fun start() {
        running = true
        setVisible(false)
    }

    fun stop() {
        if (running) {
            running = false
        }
    }

    /**
     * Does nothing unless start() ran and neither stop() nor reset() followed; for example, at
     * index 2 with targets keyed 0, 1 and 2 it moves to 3, finds no target and hides.
     */
    fun next() {
        if (running) {
            setCurrentIndex(currentIndex + 1)
            setVisible(currentTarget != null)
        }
    }

    /**
     * Skips the running check, so it can show a step before start() or after stop().
     */
    fun showAt(index: Int = 0) {
        setCurrentIndex(index)
        setVisible(true)
    }
}
