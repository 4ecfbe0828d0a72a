package app.pay.api;

import com.talvavan.pay.model.RecordModel;

/** Callback of a request that answers one record. */
public abstract class RecordCallback extends AbstractCallback<RecordModel> {
}
