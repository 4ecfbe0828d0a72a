package listener

/**
 * The outcome of paying with 元宝: cancelled, failed, the balance is (not) enough for the price, the balance could
 * not be fetched, or the balance after a top-up.
 */
interface PayResultListener {
    fun onPayCancel()
    fun onPayFailed()
    fun onYuanBaoNotEnough(balance: Double)
    fun onYuanBaoEnough(balance: Double)
    fun onGetYuanBaoFailed()
    fun onBalanceUpdated(balance: Double)
}
