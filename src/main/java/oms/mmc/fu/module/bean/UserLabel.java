package oms.mmc.fu.module.bean;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.Serializable;

/**
 * The signature (签名) of an amulet record: the form's field titles (an empty [labelName] asks no name) and what
 * the user wrote; [next] is a second person's signature for an amulet that takes two.
 */
public class UserLabel implements Serializable {
    public String labelName = "";
    public String labelTime = "";
    public String labelAddr = "";
    public String labelWish = "";
    public String name;
    public String time;
    public String addr;
    public String wish;
    public String jiaRen;
    public UserLabel next;

    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("name", name).put("time", time).put("addr", addr).put("wish", wish).put("jiaRen", jiaRen);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return json;
    }
}
