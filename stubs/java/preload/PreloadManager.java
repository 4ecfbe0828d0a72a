// Stand-in for the maker's preload module (not in this build; nothing tells what it loads ahead): starting it does
// nothing.
package preload;

public class PreloadManager {
    public static void init() { }
}
