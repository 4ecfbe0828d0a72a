/*
 * Splits a list into copied rows of at most three: seven goods give rows of 3, 3 and 1, and an
 * empty list gives no rows.
 */
package cbghelper;

import java.util.ArrayList;
import java.util.List;

/** Cuts the shop's goods into rows of three. */
public final class GoodsGrouping {
    private GoodsGrouping() {
    }

    public static <T> List<List<T>> group(List<T> goods) {
        List<List<T>> rows = new ArrayList<>();
        for (int i = 0; i < goods.size(); i += 3) {
            rows.add(new ArrayList<>(goods.subList(i, Math.min(i + 3, goods.size()))));
        }
        return rows;
    }
}
