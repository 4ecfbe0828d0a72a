// Stand-in for the maker's user-center module (see stats.MemberManager): the service class the GM edition adds to its
// services; the user center is not in this build.
package usercenter;

public class UserManager {
}
