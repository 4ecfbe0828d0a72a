// Stand-in for the maker's member SDK (see stats.MemberManager): its callback class, handed to it by class; the SDK
// calls nothing back.
package member;

public class MemberCallback {
}
