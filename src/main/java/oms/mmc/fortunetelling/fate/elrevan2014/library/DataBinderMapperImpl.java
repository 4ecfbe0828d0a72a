/*
 * Maps this module's data-binding layouts to their binding classes and back. getDataBinder turns a
 * layout resource id into a code from 1 to 8 through layoutCodes, checks the root view's tag
 * against the tag expected for that layout, and builds the matching binding. getLayoutId does the
 * reverse lookup, from tag to layout id, through LayoutIdMap, and convertBrIdToString names
 * binding variable ids through BrIdMap. collectDependencies returns the mappers of five other
 * modules so their layouts resolve alongside these. The three static tables are filled once in
 * static initializers and only read after that.
 */
package oms.mmc.fortunetelling.fate.elrevan2014.library;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import oms.mmc.fortunetelling.fate.elrevan2014.library.databinding.FragmentMingpanPayBindingImpl;
import oms.mmc.fortunetelling.fate.elrevan2014.library.databinding.YunshiLingqianCardItemBindingImpl;
import oms.mmc.fortunetelling.fate.elrevan2014.library.databinding.YunshiLiunianLiuyueBannerItemBindingImpl;
import oms.mmc.fortunetelling.fate.elrevan2014.library.databinding.YunshiTodayCardItemBindingImpl;
import oms.mmc.fortunetelling.fate.elrevan2014.library.databinding.YunshiTopMessageItemBindingImpl;
import oms.mmc.fortunetelling.fate.elrevan2014.library.databinding.ElrevanHomeLiuyueItemBindingImpl;
import oms.mmc.fortunetelling.fate.elrevan2014.library.databinding.ElrevanLayoutItemContactBindingImpl;
import oms.mmc.fortunetelling.fate.elrevan2014.library.databinding.ElrevanTopUserYunshiItemBindingImpl;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Keys are layout resource ids and values are the codes 1 to 8 that the switch in getDataBinder
   * branches on. A layout not put here reads back as 0, which getDataBinder treats as not handled.
   */
  public static final SparseIntArray layoutCodes = new SparseIntArray(8);

  static {
    layoutCodes.put(R.layout.fragment_mingpan_pay, 1);
    layoutCodes.put(R.layout.yunshi_lingqian_card_item, 2);
    layoutCodes.put(R.layout.yunshi_liunian_liuyue_banner_item, 3);
    layoutCodes.put(R.layout.yunshi_today_card_item, 4);
    layoutCodes.put(R.layout.yunshi_top_message_item, 5);
    layoutCodes.put(R.layout.elrevan_home_liuyue_item, 6);
    layoutCodes.put(R.layout.elrevan_layout_item_contact, 7);
    layoutCodes.put(R.layout.elrevan_top_user_yunshi_item, 8);
  }

  /**
   * Builds a new list on each call, holding five mappers in a fixed order; the initial capacity of
   * 5 matches the number of adds.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(5);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new oms.mmc.fast.DataBinderMapperImpl());
    result.add(new oms.mmc.fast.multitype.DataBinderMapperImpl());
    result.add(new oms.mmc.fastdialog.DataBinderMapperImpl());
    result.add(new oms.mmc.fortunetelling.independent.base.DataBinderMapperImpl());
    return result;
  }

  /**
   * Returns null when layoutId is not one of the eight mapped layouts. For a mapped layout the
   * view must carry a tag, else a RuntimeException is thrown. The tag must also be exactly the
   * "layout/<name>_0" string for that layout, else an IllegalArgumentException reports the tag
   * that was received.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get yields 0 for an absent key, so the > 0 test below separates mapped
    // layouts from all others without a separate contains check.
    int localizedLayoutId = layoutCodes.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Example: yunshi_today_card_item maps to 4, so case 4 runs, and the view is bound only if
      // its tag equals "layout/yunshi_today_card_item_0".
      switch(localizedLayoutId) {
        case  1: {
          if ("layout/fragment_mingpan_pay_0".equals(tag)) {
            return new FragmentMingpanPayBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_mingpan_pay is invalid. Received: " + tag);
        }
        case  2: {
          if ("layout/yunshi_lingqian_card_item_0".equals(tag)) {
            return new YunshiLingqianCardItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for yunshi_lingqian_card_item is invalid. Received: " + tag);
        }
        case  3: {
          if ("layout/yunshi_liunian_liuyue_banner_item_0".equals(tag)) {
            return new YunshiLiunianLiuyueBannerItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for yunshi_liunian_liuyue_banner_item is invalid. Received: " + tag);
        }
        case  4: {
          if ("layout/yunshi_today_card_item_0".equals(tag)) {
            return new YunshiTodayCardItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for yunshi_today_card_item is invalid. Received: " + tag);
        }
        case  5: {
          if ("layout/yunshi_top_message_item_0".equals(tag)) {
            return new YunshiTopMessageItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for yunshi_top_message_item is invalid. Received: " + tag);
        }
        case  6: {
          if ("layout/elrevan_home_liuyue_item_0".equals(tag)) {
            return new ElrevanHomeLiuyueItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for elrevan_home_liuyue_item is invalid. Received: " + tag);
        }
        case  7: {
          if ("layout/elrevan_layout_item_contact_0".equals(tag)) {
            return new ElrevanLayoutItemContactBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for elrevan_layout_item_contact is invalid. Received: " + tag);
        }
        case  8: {
          if ("layout/elrevan_top_user_yunshi_item_0".equals(tag)) {
            return new ElrevanTopUserYunshiItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for elrevan_top_user_yunshi_item is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for unmapped layouts, because every mapped code either returns or throws inside
    // its case.
    return null;
  }

  /**
   * Returns null for a null or empty array and for any unmapped layout. For a mapped layout it
   * checks only that the first view has a tag, throwing if it does not, and then still returns
   * null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutCodes.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Gives the layout resource id for a tag such as "layout/fragment_mingpan_pay_0", the inverse of
   * the tag check in getDataBinder. It returns 0 for a null or unknown tag, and the null check on
   * tmpVal guards the unboxing.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = LayoutIdMap.layoutIdsByTag.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns the variable name for a binding id, or null for any id outside 0 to 4, since
   * SparseArray.get returns null for missing keys.
   */
  @Override
  public String convertBrIdToString(int id) {
    String tmpVal = BrIdMap.brNames.get(id);
    return tmpVal;
  }

  /**
   * Holds binding variable names keyed by id, where 0 is "_all" and ids 1 to 4 follow in
   * alphabetical order of name.
   */
  public static class BrIdMap {
    public static final SparseArray<String> brNames = new SparseArray<String>(5);

    static {
      brNames.put(0, "_all");
      brNames.put(1, "adapter");
      brNames.put(2, "item");
      brNames.put(3, "itemDecoration");
      brNames.put(4, "vm");
    }
  }

  /**
   * Maps each tag to its layout id. Each key is the same string getDataBinder compares against for
   * that layout, so this table, layoutCodes and the switch cases must change together.
   */
  public static class LayoutIdMap {
    public static final HashMap<String, Integer> layoutIdsByTag = new HashMap<String, Integer>(8);

    static {
      layoutIdsByTag.put("layout/fragment_mingpan_pay_0", R.layout.fragment_mingpan_pay);
      layoutIdsByTag.put("layout/yunshi_lingqian_card_item_0", R.layout.yunshi_lingqian_card_item);
      layoutIdsByTag.put("layout/yunshi_liunian_liuyue_banner_item_0", R.layout.yunshi_liunian_liuyue_banner_item);
      layoutIdsByTag.put("layout/yunshi_today_card_item_0", R.layout.yunshi_today_card_item);
      layoutIdsByTag.put("layout/yunshi_top_message_item_0", R.layout.yunshi_top_message_item);
      layoutIdsByTag.put("layout/elrevan_home_liuyue_item_0", R.layout.elrevan_home_liuyue_item);
      layoutIdsByTag.put("layout/elrevan_layout_item_contact_0", R.layout.elrevan_layout_item_contact);
      layoutIdsByTag.put("layout/elrevan_top_user_yunshi_item_0", R.layout.elrevan_top_user_yunshi_item);
    }
  }
}
