package payrecord;

import com.talvavan.elrevan.lib.system.data.contact.ContactStore;

import java.util.ArrayList;

import oms.mmc.fortunetelling.independent.elrevan.bean.Contacts;
import oms.mmc.fortunetelling.independent.elrevan.bean.ElrevanContact;
import user.UserManager;

/**
 * A person's pay records: the services bought for them, as the contact store keeps them (the current person's own
 * record when the store does not hold that id), one a line, as PayRecordDialog lists them.
 */
public final class PayRecordManager {
    private static final PayRecordManager INSTANCE = new PayRecordManager();

    private PayRecordManager() {
    }

    public static PayRecordManager getInstance() {
        return INSTANCE;
    }

    public ArrayList<String> getPayTimes(String contactId) {
        ElrevanContact contact = ContactStore.getInstance().findById(contactId);
        ElrevanContact current = UserManager.getInstance().getCurrentContact();
        if (contact == null && current != null && contactId != null && contactId.equals(current.getId())) contact = current;
        ArrayList<String> records = new ArrayList<>();
        if (contact != null && contact.getServices() != null) {
            for (Contacts.ContactsBean.ServicesBean service : contact.getServices()) records.add(service.getService());
        }
        return records;
    }
}
