/*
 * Binds the rows of a date-selection result list: fill writes the date, 农历, 干支, info line and
 * score into a row and makes a tap open ZeriDetailActivity with the item. bind adds the collect
 * toggle backed by CollectStore, show adds the delete action for the collection page, and
 * bindEmpty turns a row into the no-result placeholder. One row view may pass through several of
 * these paths, so each sets the visibility of the views it uses.
 */
package app.belnetor;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import almanac.data.CollectStore;

import com.wz.platform.belnetor.R;
import com.wz.platform.belnetor.bean.ResultData;
import com.wz.platform.belnetor.bean.ZeriType;
import com.wz.platform.belnetor.ui.activity.ZeriDetailActivity;

import java.util.function.IntConsumer;

/**
 * Fills a 择日 result row (date, 农历, 干支, 值神 建除 星宿 冲, score) and its actions: collect or
 * un-collect the day, delete it from the collection, tap the row for the day's 择日 detail.
 */
public class ZeriItemMenu {

    /** A collected row's delete action. */
    public interface ZeriMenuListener {
        void onDelete(int pos);
    }

    /** The placeholder row shown when no day in the range fits. */
    public interface ZeriMenuCallback {
        void onEmptyClick();
    }

    private final Activity activity;
    private final ZeriType zeriType;
    /**
     * When true, show displays the delete action; otherwise it stays hidden.
     */
    private final boolean collectPage;

    public ZeriItemMenu(Activity activity, ZeriType zeriType, boolean collectPage) {
        this.activity = activity;
        this.zeriType = zeriType;
        this.collectPage = collectPage;
    }

    /** A result row; the collect action redraws it through itemChanged. */
    public void bind(View view, int pos, ResultData.Item item, IntConsumer itemChanged, boolean showCollect) {
        fill(view, item);
        TextView collect = view.findViewById(R.id.alc_zeri_item_collect);
        collect.setVisibility(showCollect ? View.VISIBLE : View.GONE);
        final CollectStore store = CollectStore.getInstance(activity);
        // Read once at bind time; the click acts on this snapshot, so the row must be rebound
        // through itemChanged before a second tap reflects the new state.
        final boolean collected = !store.queryByItem(item).isEmpty();
        collect.setText(collected ? R.string.alc_zeri_collected : R.string.alc_zeri_collect);
        collect.setOnClickListener(v -> {
            if (collected) {
                store.deleteItem(item);
            } else {
                store.insert(item, zeriType);
            }
            // Asks the list to rebind this row, which re-queries the store and swaps the label
            // between collect and collected.
            itemChanged.accept(pos);
        });
    }

    /** A collected row, with its delete action. */
    public void show(View anchor, int pos, ResultData.Item item, ZeriMenuListener listener, boolean showCollect) {
        fill(anchor, item);
        // Only visibility is set here; this path attaches no collect listener.
        anchor.findViewById(R.id.alc_zeri_item_collect).setVisibility(showCollect ? View.VISIBLE : View.GONE);
        View delete = anchor.findViewById(R.id.alc_zeri_item_delete);
        delete.setVisibility(collectPage ? View.VISIBLE : View.GONE);
        delete.setOnClickListener(v -> listener.onDelete(pos));
    }

    public void bindEmpty(View view, ZeriMenuCallback callback) {
        text(view, R.id.alc_zeri_item_date, activity.getString(R.string.alc_zeri_result_empty));
        // Hides every field but the date; fill sets the text fields visible again, bind and show
        // reset collect, and show also delete.
        for (int id : new int[]{R.id.alc_zeri_item_lunar, R.id.alc_zeri_item_ganzhi, R.id.alc_zeri_item_info,
                R.id.alc_zeri_item_score, R.id.alc_zeri_item_collect, R.id.alc_zeri_item_delete}) {
            view.findViewById(id).setVisibility(View.GONE);
        }
        // Replaces the row's tap action; fill puts the detail tap back when the row is reused for
        // a result.
        view.setOnClickListener(v -> callback.onEmptyClick());
    }

    private void fill(View view, ResultData.Item item) {
        text(view, R.id.alc_zeri_item_date, item.solar + " " + item.week);
        text(view, R.id.alc_zeri_item_lunar, item.lunar);
        text(view, R.id.alc_zeri_item_ganzhi, item.jia_zi);
        // The format string takes these four values in this order; reordering them swaps the texts
        // shown.
        text(view, R.id.alc_zeri_item_info, activity.getString(R.string.alc_zeri_item_info,
                item.xing_chen, item.jian_chu, item.xing_xiu, item.noAnaimal));
        text(view, R.id.alc_zeri_item_score, activity.getString(R.string.alc_zeri_item_score, item.score));
        view.setOnClickListener(v -> activity.startActivity(new Intent(activity, ZeriDetailActivity.class).putExtra("ext_data_1", item)));
    }

    private static void text(View view, int id, CharSequence text) {
        TextView textView = view.findViewById(id);
        // Forces the view visible because bindEmpty may have hidden it on a reused row.
        textView.setVisibility(View.VISIBLE);
        textView.setText(text);
    }
}
