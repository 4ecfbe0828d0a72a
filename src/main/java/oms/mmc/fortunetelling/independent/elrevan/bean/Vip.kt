package oms.mmc.fortunetelling.independent.elrevan.bean

/** A VIP's term as the web pages read it (the account's VIP start and end). */
class Vip {
    var startDate: Long = 0
    var endDate: Long = 0
}
