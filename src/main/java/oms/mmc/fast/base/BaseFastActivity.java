package oms.mmc.fast.base;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.viewmodel.ViewModelBinding;
import me.yokeyword.fragmentation.SupportActivity;

/**
 * An activity shown through its view binding: onCreate sets up the window and the status bar, shows the binding
 * that {@link #createViewBinding()} makes, then runs initView, initListener and initData.
 */
public abstract class BaseFastActivity<T extends ViewBinding> extends SupportActivity {
    protected T viewBinding;

    protected abstract T createViewBinding();

    /** The page's view model with its list's adapter and decoration (a data-binding page's variables); null: none. */
    public ViewModelBinding createViewModelBinding() {
        return null;
    }

    public T getViewBinding() {
        return viewBinding;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initWindow();
        initStatusBar();
        viewBinding = createViewBinding();
        setContentView(viewBinding.getRoot());
        ViewModelBinding viewModelBinding = createViewModelBinding();
        if (viewModelBinding != null) {
            viewModelBinding.bindTo(this, viewBinding.getRoot());
            viewModelBinding.bindVariables(this, viewBinding);
        }
        initView();
        initListener();
        initData();
    }

    /** Window setup (status bar colour, translucency) before the content is shown. */
    public void initWindow() {
    }

    public void initStatusBar() {
    }

    public void initView() {
    }

    public void initListener() {
    }

    public void initData() {
    }
}
