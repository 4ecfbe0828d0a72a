package payment

/** How an order was paid: ONLINE is an order made on a web page (its detail names the page that continues it). */
object PayChannel {
    const val ONLINE = "online"
}
