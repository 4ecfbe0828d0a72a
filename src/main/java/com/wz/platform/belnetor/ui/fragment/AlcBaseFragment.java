package com.wz.platform.belnetor.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

/** A fragment whose view is the one {@link #onCreateContentView} makes. */
public abstract class AlcBaseFragment extends Fragment {

    public abstract View onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    /** A view of this fragment's content by its id. */
    @SuppressWarnings("unchecked")
    public <T extends View> T findView(int id) {
        return (T) requireView().findViewById(id);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return onCreateContentView(inflater, container, savedInstanceState);
    }
}
