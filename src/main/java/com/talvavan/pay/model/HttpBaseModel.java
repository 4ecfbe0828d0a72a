package com.talvavan.pay.model;

import java.io.Serializable;

/**
 * The body of a server call whose answer carries nothing the caller reads (success or failure is all it needs).
 */
public class HttpBaseModel implements Serializable {
}
