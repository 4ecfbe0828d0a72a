package com.talvavan.pay.bean;

import java.io.Serializable;

/**
 * The body of the store-order upload's answer (success or failure is all that is read).
 */
public class GooglePayUploadBean implements Serializable {
}
