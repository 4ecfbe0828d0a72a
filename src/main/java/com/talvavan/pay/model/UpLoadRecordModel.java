package com.talvavan.pay.model;

import java.io.Serializable;

/**
 * A record sent in a batch upload (PayApi.uploadRecords serializes the list as it is).
 */
public class UpLoadRecordModel implements Serializable {
}
