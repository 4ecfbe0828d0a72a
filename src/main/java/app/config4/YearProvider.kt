/*
 * Captures the calendar year once at first access, and later calls never refresh it.
 */
package app.config4

import java.util.Calendar

object YearProvider {
    private var currentYear = Calendar.getInstance().get(Calendar.YEAR)

    fun getCurrentYear(): Int {
        return currentYear
    }
}
