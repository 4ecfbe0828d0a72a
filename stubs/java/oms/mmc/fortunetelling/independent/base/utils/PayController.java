// Stand-in for the base library's pay start-up (that part of the library is not in this build and nothing tells what
// it sets up): starting it does nothing; the app's pay flow is app.pay's.
package oms.mmc.fortunetelling.independent.base.utils;

public final class PayController {
    private PayController() { }

    public static void init() { }
}
