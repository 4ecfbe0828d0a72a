/*
 * Lets callers check whether a ticket is still the latest for its section. Each issueTicket
 * supersedes earlier tickets for that section, and invalidate supersedes every outstanding ticket.
 */
package elrevan.chart

import com.wz.platform.elrevan.content.ElreVanContentSection

class ReportTicketIssuer {
    data class Ticket(
        val scope: Long,
        val section: ElreVanContentSection,
        val generation: Long,
    )

    private var generation = 0L
    private val sectionGenerations = mutableMapOf<ElreVanContentSection, Long>()

    fun issueTicket(section: ElreVanContentSection): Ticket {
        val next = (sectionGenerations[section] ?: 0L) + 1L
        sectionGenerations[section] = next
        // Example: two calls for the same section give generations 1 and then 2, and only the
        // second stays current.
        return Ticket(generation, section, next)
    }

    fun isCurrent(ticket: Ticket): Boolean {
        return ticket.scope == generation && sectionGenerations[ticket.section] == ticket.generation
    }

    fun invalidate() {
        // Bumping the scope is needed because clearing alone would restart counts at 1, letting an
        // old generation-1 ticket match again.
        generation++
        sectionGenerations.clear()
    }
}
