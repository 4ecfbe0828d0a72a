/*
 * Checks that arrangeLamps removes hidden and expired lamps from the list in place and pads it to
 * whole rows of three.
 */
package app.lamp

import com.talvavan.mingdeng.model.LampModel
import org.junit.Assert.assertEquals
import org.junit.Test

/** The lamp list keeps shown, unexpired lamps and fills rows of three. */
class LampRepositoryTest {
    private fun lamp(id: String, show: Int, end: Long) = LampModel().apply { lamp_id = id; is_show = show; end_time = end }

    @Test
    fun keepsShownUnexpiredLampsInRowsOfThree() {
        // end_time is in seconds, like now. An end_time of 0 is kept, as lamps a, c and d show.
        val now = System.currentTimeMillis() / 1000
        val lamps = mutableListOf(
            lamp("a", 1, 0), lamp("hidden", 0, 0), lamp("b", 1, now + 3600),
            lamp("expired", 1, now - 60), lamp("c", 1, 0), lamp("d", 1, 0)
        )
        @Suppress("UNCHECKED_CAST")
        val rows = LampRepository.arrangeLamps(lamps) as List<List<LampModel>>
        // Four lamps survive, and two entries with null ids pad the list to six, which makes two
        // rows.
        assertEquals(listOf("a", "b", "c", "d", null, null), lamps.map { it.lamp_id })
        assertEquals(2, rows.size)
        assertEquals(listOf("d", null, null), rows[1].map { it.lamp_id })
    }
}
