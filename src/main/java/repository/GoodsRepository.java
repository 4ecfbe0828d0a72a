package repository;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.velviria.cangbaoge.model.bean.ShengPinBaseInfo;
import com.velviria.cangbaoge.model.bean.ShengPinType;

import java.util.ArrayList;
import java.util.List;

import apiresult.PageNavigator;
import apiresult.ServiceConfig;
import callback.RequestCallback;
import http.HttpClient;
import net.sydalor.CallbackResult;

/** The treasure shop's goods, as its server lists them (types, then goods of a type), kept while the shop is open. */
public class GoodsRepository {
    public static final String GOODS_URL = "https://cbg.example/cbg/goods";

    private static GoodsRepository instance;
    private final List<ShengPinType> types = new ArrayList<>();
    private final List<ShengPinBaseInfo> goods = new ArrayList<>();

    public static synchronized GoodsRepository getInstance(Context context) {
        if (instance == null) {
            instance = new GoodsRepository();
        }
        return instance;
    }

    /** Asks the server for the goods; once they are kept, [onLoaded] runs. A failed answer keeps the goods as they were. */
    public void load(Object tag, Runnable onLoaded) {
        HttpClient.getRequest(GOODS_URL).tag(tag).execute(new RequestCallback() {
            @Override
            public void onSuccess(CallbackResult<String> result) {
                ServiceConfig res = PageNavigator.parse(result.getBody());
                if (!res.isSuccess()) {
                    return;
                }
                JsonObject content = JsonParser.parseString(res.getContent()).getAsJsonObject();
                Gson gson = new Gson();
                types.clear();
                types.addAll(gson.<List<ShengPinType>>fromJson(content.get("types"), new TypeToken<List<ShengPinType>>() {
                }.getType()));
                goods.clear();
                goods.addAll(gson.<List<ShengPinBaseInfo>>fromJson(content.get("goods"), new TypeToken<List<ShengPinBaseInfo>>() {
                }.getType()));
                onLoaded.run();
            }
        });
    }

    public List<ShengPinType> getGoodsTypes() {
        return new ArrayList<>(types);
    }

    /** A new list of the goods of [goodsType] (the caller may pad it). */
    public List<ShengPinBaseInfo> getGoodsByType(String goodsType) {
        List<ShengPinBaseInfo> list = new ArrayList<>();
        for (ShengPinBaseInfo info : goods) {
            if (goodsType != null && goodsType.equals(info.getGoods_type())) {
                list.add(info);
            }
        }
        return list;
    }

    /** Forgets the goods when the shop closes. */
    public void release() {
        types.clear();
        goods.clear();
    }
}
