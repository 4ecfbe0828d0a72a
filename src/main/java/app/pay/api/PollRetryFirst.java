/*
 * Runnable posted after an unpaid success. It starts the next poll with attempt + 1.
 */
package app.pay.api;

class PollRetryFirst implements Runnable {
  final PayPollCallback owner;

  PollRetryFirst(PayPollCallback owner) {
    this.owner = owner;
  }

  @Override
  public void run() {
    PayApi.pollPayStatus(owner.context, owner.tag, owner.handler, owner.orderId, owner.userId, owner.attempt + 1, owner.callback);
  }
}
