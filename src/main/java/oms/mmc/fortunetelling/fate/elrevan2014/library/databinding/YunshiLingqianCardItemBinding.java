/*
 * Abstract data-binding base for a card item that exposes one YaoQianView; its constructor
 * forwards the component, root and local field count to ViewDataBinding and keeps the view in a
 * final field.
 */
package oms.mmc.fortunetelling.fate.elrevan2014.library.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import oms.mmc.fortunetelling.independent.base.view.YaoQianView;

public abstract class YunshiLingqianCardItemBinding extends ViewDataBinding {
  @NonNull
  public final YaoQianView yaoQianView;

  public YunshiLingqianCardItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      YaoQianView yaoQianView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.yaoQianView = yaoQianView;
  }
}
