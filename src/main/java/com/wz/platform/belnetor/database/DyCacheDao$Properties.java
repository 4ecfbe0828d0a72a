/*
 * Describes four columns: a nullable Long key _id, text KEY and DATA columns, and UP_TIME, which
 * is typed as primitive long through Long.TYPE and so is never null.
 */
package com.wz.platform.belnetor.database;

import de.greenrobot.dao.Property;

public class DyCacheDao$Properties {
  public static final Property _id = new Property(0, Long.class, "_id", true, "_ID");

  public static final Property Key = new Property(1, String.class, "key", false, "KEY");

  public static final Property Data = new Property(2, String.class, "data", false, "DATA");

  public static final Property Up_time = new Property(3, Long.TYPE, "up_time", false, "UP_TIME");
}
