// Stand-in for the maker's billing SDK's VIP check (see googlepay.PayResultHelper): with no billing service there is
// no subscription to find, so the VIP state stays as the app has it.
package online;

public class VipStatusChecker {
    public static void check() { }
}
