/*
 * Shows month strings as a plain one-line list, in a ListView that is the dialog's whole content.
 * Click positions follow the order of the list given to setMonths.
 */
package monthpicker;

import android.app.Activity;
import android.app.Dialog;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

/** A list of the person's paid lunar months (yyyyMM, shown as YYYY年MM月) to pick one from. */
public class MonthPickerDialog extends Dialog {
    private final ListView listView;

    public MonthPickerDialog(Activity activity) {
        super(activity);
        listView = new ListView(activity);
        setContentView(listView);
    }

    public void setMonths(List<String> months) {
        List<String> labels = new ArrayList<>();
        for (String month : months) {
            // Each entry needs at least four characters: 202403 becomes 2024年03月, and a shorter
            // string throws.
            labels.add(month.substring(0, 4) + "年" + month.substring(4) + "月");
        }
        // A new adapter replaces the old list on each call.
        listView.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, labels));
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        listView.setOnItemClickListener(listener);
    }
}
