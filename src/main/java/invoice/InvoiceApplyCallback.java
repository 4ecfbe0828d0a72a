package invoice;

/** Answer of PayApi.applyInvoice: the invoice's URL ("" when the server gave none). */
public interface InvoiceApplyCallback {
    void onSuccess(String url);

    void onFailure(String message);
}
