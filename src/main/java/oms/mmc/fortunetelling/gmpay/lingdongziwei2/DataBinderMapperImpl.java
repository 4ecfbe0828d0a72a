/*
 * Registers this module's data-binding mapper: it lists the library mappers that do the actual
 * binding, resolves binding-variable ids to names, and maps layout tags to layout ids. Its own
 * tables hold no layouts, so binder requests return null and tag lookups return 0, which leaves
 * real bindings to the listed dependencies.
 */
package oms.mmc.fortunetelling.gmpay.lingdongziwei2;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Initial capacity 11 matches the eleven mappers added below; the data-binding framework
    // consults each of them for layouts this mapper does not bind.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(11);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.lorneto.caishen.DataBinderMapperImpl());
    result.add(new com.velviria.ziweidoushu.bazipaipan.DataBinderMapperImpl());
    result.add(new com.velviria.ziweidoushu.caiweiluopan.DataBinderMapperImpl());
    result.add(new com.privira.hepan.DataBinderMapperImpl());
    result.add(new oms.mmc.fast.DataBinderMapperImpl());
    result.add(new oms.mmc.fast.multitype.DataBinderMapperImpl());
    result.add(new oms.mmc.fastdialog.DataBinderMapperImpl());
    result.add(new oms.mmc.fortunetelling.fate.elrevan2014.library.DataBinderMapperImpl());
    result.add(new oms.mmc.fortunetelling.independent.base.DataBinderMapperImpl());
    result.add(new oms.mmc.elrevan.huangdaxian.DataBinderMapperImpl());
    return result;
  }

  /**
   * Maps a layout id to a required-tag flag; with no entries, get returns 0 for every id, so the
   * tag checks below are skipped.
   */
  public static final SparseIntArray tagRequirements = new SparseIntArray(0);

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view,
      int layoutId) {
    if (tagRequirements.get(layoutId) > 0) {
      final Object tag = view.getTag();
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // A null or empty array returns before views[0] is read, so no index error can occur.
    if(views == null || views.length == 0) {
      return null;
    }
    if (tagRequirements.get(layoutId) > 0) {
      final Object tag = views[0].getTag();
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // The map is empty, so any non-null tag also yields 0, the value for no layout.
    Integer tmpVal = LayoutIds.layoutIdMap.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only ids 0 to 6 are listed in BrIds; any other id gives null.
    String tmpVal = BrIds.brNames.get(localId);
    return tmpVal;
  }

  public static class BrIds {
    public static final SparseArray<String> brNames = new SparseArray<String>(7);
    static {
      brNames.put(0, "_all");
      brNames.put(1, "adapter");
      brNames.put(2, "click");
      brNames.put(3, "item");
      brNames.put(4, "itemDecoration");
      brNames.put(5, "text");
      brNames.put(6, "");
    }
  }

  public static class LayoutIds {
    public static final HashMap<String, Integer> layoutIdMap = new HashMap<String, Integer>(0);
  }
}
