// Stand-in for the maker's online user module (its server is not in this build): starting it does nothing.
package online;

public class UserManager {
    public static void init() { }
}
