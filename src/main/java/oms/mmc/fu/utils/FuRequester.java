package oms.mmc.fu.utils;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import amulet.AmuletApi;
import callback.HttpCallback;
import data.LingFuDataManager;
import kotlin.Unit;
import model.HttpError;
import oms.mmc.fu.module.bean.LingFu;
import oms.mmc.fu.ui.creator.DadeFuyunItemsCreator;

/**
 * The amulet screen's calls to the amulet server, each under its screen's tag so that a screen that goes drops its
 * answers: how many have asked for an amulet (its detail's buy_num), the amulet found by its name among those loaded.
 */
public final class FuRequester {
    private static FuRequester instance;
    private final Context context;
    private final List<Object> cancelled = new ArrayList<>();

    private FuRequester(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized FuRequester getInstance(Context context) {
        if (instance == null) instance = new FuRequester(context);
        return instance;
    }

    /** Answers {"buy_num": n}, then finishes; an amulet not loaded or a failed call is an error. */
    public void requestBuyNumber(String fuName, HttpCallback<JSONObject> callback, Object tag) {
        cancelled.remove(tag);
        LingFu fu = findByName(fuName);
        if (fu == null) {
            callback.onError(new HttpError(-1, "no amulet " + fuName));
            callback.onFinish();
            return;
        }
        AmuletApi.INSTANCE.getAmuletDetail(String.valueOf(fu.getId()), detail -> {
            if (cancelled.contains(tag)) return Unit.INSTANCE;
            if (detail == null) {
                callback.onError(new HttpError(-1, "no detail of " + fuName));
            } else {
                try {
                    callback.onSuccess(new JSONObject().put("buy_num", detail.getBuyNum()));
                } catch (JSONException e) {
                    callback.onError(new HttpError(-1, e.getMessage()));
                }
            }
            callback.onFinish();
            return Unit.INSTANCE;
        });
    }

    public void cancel(Object tag) {
        if (!cancelled.contains(tag)) cancelled.add(tag);
    }

    private LingFu findByName(String fuName) {
        List<List<DadeFuyunItemsCreator.LingFuWrapper>> data = LingFuDataManager.getInstance(context).getData();
        for (int kind = 0; data != null && kind < data.size(); kind++) {
            for (DadeFuyunItemsCreator.LingFuWrapper row : data.get(kind)) {
                for (LingFu fu : new LingFu[]{row.left, row.centre, row.right}) {
                    if (fu != null && fu.fuName != null && fu.fuName.equals(fuName)) return fu;
                }
            }
        }
        return null;
    }
}
