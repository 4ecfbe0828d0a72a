package data;

import java.util.List;

import oms.mmc.fu.ui.creator.DadeFuyunItemsCreator;

/** Told when the amulets are loaded, one list of rows per kind. */
public interface LingFuItemListener {
    void onDataLoaded(List<List<DadeFuyunItemsCreator.LingFuWrapper>> list);
}
