package com.velviria.cangbaoge.model.bean;

import java.io.Serializable;

/** A good the user holds in the treasure shop (its order). */
public class ShengPin implements Serializable {
}
