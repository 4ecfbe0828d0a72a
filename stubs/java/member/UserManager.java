// Stand-in for the maker's member SDK (see stats.MemberManager): its user-side class, handed to it by class; the
// sign-in is the app's own stand-in, so it holds nothing.
package member;

public class UserManager {
}
