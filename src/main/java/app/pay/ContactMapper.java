/*
 * Converts a RecordModel into a ContactWrapper and writes it through the ContactStore singleton.
 * persistContact builds the wrapper and picks the store call from the same withOrders flag that
 * decides whether buildContactWrapper attaches orders. buildOrderWrappers turns the record's
 * service list into one OrderWrapper per service. saveContact is the shortcut for non-example
 * contacts.
 */
package app.pay;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.talvavan.pay.model.RecordModel;
import com.talvavan.pay.model.ResultModel;
import com.talvavan.pay.model.ServiceModel;
import com.velviria.talvavan.plugin.talvavan_database.wrapper.base.ContactWrapper;
import com.velviria.talvavan.plugin.talvavan_database.wrapper.base.OrderWrapper;

import com.talvavan.elrevan.lib.system.data.contact.ContactStore;

import java.util.ArrayList;
import java.util.List;

public class ContactMapper {

    public static ContactWrapper buildContactWrapper(String appId, RecordModel recordModel, boolean isExample, boolean reloaded) {
        ContactWrapper wrapper = new ContactWrapper();
        wrapper.setContactId(recordModel.getId());
        wrapper.setAppId(appId);
        wrapper.setName(recordModel.getName());
        // Gender is stored as an int: 1 for male, 0 otherwise.
        wrapper.setGender(recordModel.isMale() ? 1 : 0);
        wrapper.setBirthday(recordModel.getBirthday());
        wrapper.setCalendarType(recordModel.getCalendarType());
        wrapper.setDefaultHour(recordModel.getDefaultHour());

        // A null timezone leaves the wrapper's own default in place instead of overwriting it.
        if (recordModel.getTimezone() != null) {
            wrapper.setTimeZone(recordModel.getTimezone());
        }
        if (isExample) {
            wrapper.setIsExample(true);
        } else {
            wrapper.setIsExample(false);
        }

        // Orders are attached only when reloaded is true, the services result is non-null and at
        // least one order is built; otherwise the wrapper's orders are never set. Passing null as
        // orderId makes each order take its id from its service.
        if (reloaded) {
            ResultModel<ServiceModel> serviceResult = recordModel.getServices();
            if (serviceResult != null) {
                List<OrderWrapper> orderWrapperList = buildOrderWrappers(null, recordModel.getId(), appId, serviceResult.getList());
                if (!orderWrapperList.isEmpty()) {
                    wrapper.setOrders(orderWrapperList);
                }
            }
        }
        return wrapper;
    }

    public static void saveContact(Context context, RecordModel recordModel, String appId, boolean withOrders) {
        persistContact(context, recordModel, false, appId, withOrders);
    }

    /**
     * withOrders is passed as reloaded, so the same flag both builds the orders and selects
     * saveContactWithOrders over saveContact.
     */
    public static void persistContact(Context context, RecordModel recordModel, boolean isExample, String appId, boolean withOrders) {
        ContactStore contactStore = ContactStore.getInstance(context);
        ContactWrapper wrapper = buildContactWrapper(appId, recordModel, isExample, withOrders);

        if (withOrders) {
            contactStore.saveContactWithOrders(wrapper);
        } else {
            contactStore.saveContact(wrapper);
        }
    }

    /**
     * Returns a new list, empty when activeServices is null or empty, with one wrapper per service
     * in list order. A null or empty orderId defers to each service's own order id; a non-empty
     * one is shared by every wrapper, so "A1" with three services gives three wrappers that all
     * carry A1.
     */
    public static List<OrderWrapper> buildOrderWrappers(String orderId, String contactId, String appId, List<ServiceModel> activeServices) {
        List<OrderWrapper> orderWrappers = new ArrayList<>();
        if (activeServices != null && !activeServices.isEmpty()) {
            for (int idx = 0; idx < activeServices.size(); idx++) {
                ServiceModel serviceModel = activeServices.get(idx);
                OrderWrapper orderWrapper = new OrderWrapper();
                orderWrapper.setContactId(contactId);
                orderWrapper.setAppId(appId);
                orderWrapper.setOrderId(TextUtils.isEmpty(orderId) ? serviceModel.getOrderId() : orderId);
                orderWrapper.setService(serviceModel.getName());

                JsonObject extraParams = serviceModel.getParams();
                // Params are stored as a JSON string only when present with at least one member;
                // otherwise extend info stays unset.
                if (extraParams != null && extraParams.size() > 0) {
                    orderWrapper.setExtendInfo(extraParams.toString());
                }
                orderWrappers.add(orderWrapper);
            }
        }
        return orderWrappers;
    }
}
