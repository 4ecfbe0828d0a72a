package oms.mmc.fast.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import config.ViewModelConfig;
import me.yokeyword.fragmentation.SupportFragment;

/**
 * A fragment shown through its view binding: the view is the binding that
 * {@link #createViewBinding()} makes; once it is created initView, initListener and initData run.
 */
public abstract class BaseFastFragment<T extends ViewBinding> extends SupportFragment {
    protected T viewBinding;

    protected abstract T createViewBinding();

    public T getViewBinding() {
        return viewBinding;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        viewBinding = createViewBinding();
        return viewBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ViewModelConfig config = getViewModelConfig();
        if (config != null) config.getViewModel().initialize(getActivity());
        initView();
        initListener();
        initData();
    }

    /** The screen's view model, given the activity before initView runs; none by default. */
    @Nullable
    public ViewModelConfig getViewModelConfig() {
        return null;
    }

    public void initView() {
    }

    public void initListener() {
    }

    public void initData() {
    }
}
