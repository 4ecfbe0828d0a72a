package app.pay.api;

import com.talvavan.pay.model.RecordModel;
import com.talvavan.pay.model.ResultModel;

/** Callback of a request that answers a page of records. */
public abstract class RecordListCallback extends AbstractCallback<ResultModel<RecordModel>> {
}
