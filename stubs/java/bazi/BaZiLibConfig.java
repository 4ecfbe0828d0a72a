// Stand-in for the maker's BaZi chart library's settings (the library is not in this build): its debug switch.
package bazi;

public class BaZiLibConfig {
    public static boolean debug;
}
