package oms.mmc.fortunetelling.fate.elrevan2014.library;

/**
 * The module's binding variable ids, as the data binding compiler writes BR: 0 is "_all" (any field), then the
 * variables of its layouts (the mapper's BrIdMap names them).
 */
public class BR {
    public static final int _all = 0;
    public static final int adapter = 1;
    public static final int item = 2;
    public static final int itemDecoration = 3;
    public static final int vm = 4;
    public static final int viewModel = 5;
}
