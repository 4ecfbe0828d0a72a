package oms.mmc.repository.dto.model;

import java.util.ArrayList;
import java.util.List;

/** The blocks of one server-configured page, in display order. */
public class AdDataModel {
    private List<AdBlockModel> data = new ArrayList<>();

    public List<AdBlockModel> getData() { return data; }
    public void setData(List<AdBlockModel> data) { this.data = data; }
}
