package oms.mmc.repository.dto.model;

import java.util.ArrayList;
import java.util.List;

/**
 * The server's answer for one group of configured entries (for example the dialogs of a page).
 */
public class BCModel {
    private Data data;

    public Data getData() { return data; }
    public void setData(Data data) { this.data = data; }

    public static class Data {
        private List<BCData> list = new ArrayList<>();
        private boolean clickIntercept = true;

        public List<BCData> getList() { return list; }
        public void setList(List<BCData> list) { this.list = list; }
        public boolean isClickIntercept() { return clickIntercept; }
        public void setClickIntercept(boolean clickIntercept) { this.clickIntercept = clickIntercept; }
    }
}
