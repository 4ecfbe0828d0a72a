// Stand-in for the maker's user library's settings (the library is not in this build): its debug switch.
package flags;

public class UserLibConfig {
    public static boolean debug;
}
