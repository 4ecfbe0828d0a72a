/*
 * Data-binding mapper for a module that declares no binding layouts of its own. Its layout-flag
 * table and layout-id map are empty, so getLayoutId returns 0 and both getDataBinder overloads
 * return null. Real binding is left to the four dependency mappers. Only the four binding-variable
 * names are resolved locally.
 */
package oms.mmc.fu;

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

  private static final SparseIntArray layoutTagFlags;
  
  static {
    // Empty, so get() returns 0 for every layout id and the tag checks below never throw.
    layoutTagFlags = new SparseIntArray(0);
  }
  
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 4 matches the four mappers added; the framework asks these for layouts this
    // mapper does not know.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new oms.mmc.fast.DataBinderMapperImpl());
    result.add(new oms.mmc.fast.multitype.DataBinderMapperImpl());
    result.add(new oms.mmc.fastdialog.DataBinderMapperImpl());
    return result;
  }
  
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
        int layoutId) {
    if(layoutTagFlags.get(layoutId) > 0) {
      if(view.getTag() == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Null tells the caller this mapper owns no binding for the layout.
    return null;
  }
  
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // 0 means unknown layout; the map is empty, so every non-null tag yields 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }
  
  @Override
  public String convertBrIdToString(int id) {
    // Ids 0 to 3 map to names; SparseArray.get returns null for any other id.
    String tmpVal = InnerBrLookup.sKeys.get(id);
    return tmpVal;
  }
  
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
        int layoutId) {
    // Only the first view's tag is checked; a null or empty array skips the check entirely.
    if(views != null && views.length != 0) {
      if(layoutTagFlags.get(layoutId) > 0) {
        if(views[0].getTag() == null) {
          throw new RuntimeException("view must have a tag");
        }
      }
    }
    return null;
  }
  
  /**
   * Nested holder classes fill their tables on first use.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(4);
    
    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "adapter");
      sKeys.put(2, "itemDecoration");
      sKeys.put(3, "vm");
    }
  }
  
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(0);
  }
}
