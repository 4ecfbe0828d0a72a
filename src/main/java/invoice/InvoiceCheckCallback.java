package invoice;

/** Answer of PayApi.checkInvoice: whether an order can have an invoice. */
public interface InvoiceCheckCallback {
    void onSuccess();

    void onFailure(String message);
}
