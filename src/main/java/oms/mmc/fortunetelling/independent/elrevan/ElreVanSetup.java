package oms.mmc.fortunetelling.independent.elrevan;

/**
 * The old engine's set-up before a chart screen: its tables are the chart factory's constants (MingGongFactory), so
 * nothing is loaded ahead.
 */
public final class ElreVanSetup {
    private ElreVanSetup() {
    }

    public static void init() {
    }

    public static void prepare() {
    }
}
