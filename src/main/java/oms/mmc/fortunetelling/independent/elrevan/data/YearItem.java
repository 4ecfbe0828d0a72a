package oms.mmc.fortunetelling.independent.elrevan.data;

/** One entry of a year's reading: its title and text. */
public class YearItem {
    public String title;
    public String content;
}
