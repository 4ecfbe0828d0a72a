package oms.mmc.fu.utils;

import android.widget.Toast;

import oms.mmc.fu.DadePlugin;

/** Short notes of the 大德 screens, one at a time: a new one replaces the one still showing. */
public final class Toaster {
    private static final Toaster INSTANCE = new Toaster();
    private Toast toast;

    private Toaster() {
    }

    public static Toaster getInstance() {
        return INSTANCE;
    }

    public void show(String text) {
        if (toast != null) {
            toast.cancel();
        }
        toast = Toast.makeText(DadePlugin.getInstance().getContext(), text, Toast.LENGTH_SHORT);
        toast.show();
    }
}
