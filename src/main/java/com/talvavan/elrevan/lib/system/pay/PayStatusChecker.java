package com.talvavan.elrevan.lib.system.pay;

import oms.mmc.fortunetelling.independent.elrevan.bean.ElrevanContact;

/** Whether a person has bought any reading (their record's paid services). */
public final class PayStatusChecker {
    private static final PayStatusChecker INSTANCE = new PayStatusChecker();

    public static PayStatusChecker getInstance() {
        return INSTANCE;
    }

    public boolean hasPaid(ElrevanContact contact) {
        return contact != null && contact.getServices() != null && !contact.getServices().isEmpty();
    }

    /** The fortune offer is for a person who has bought nothing yet. */
    public boolean canShowFortune(ElrevanContact contact) {
        return contact != null && !hasPaid(contact);
    }
}
