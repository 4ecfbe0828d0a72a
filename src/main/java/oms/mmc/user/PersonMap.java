package oms.mmc.user;

import java.util.HashMap;
import java.util.UUID;

/** A person of the old app (name, gender, birth time and its calendar type, the app it belongs to) with its own flags. */
public class PersonMap {
    String id;
    String fingerPrint;
    String name;
    int gender;
    long dateTime;
    int type;
    String appTag;
    final HashMap<String, Boolean> flags = new HashMap<>();

    /** A new person with a new id; its fingerprint is its id within the app. */
    public static PersonMap newInstance(String name, int gender, long dateTime, int type, String appTag) {
        PersonMap person = new PersonMap();
        person.id = UUID.randomUUID().toString();
        person.fingerPrint = appTag + "_" + person.id;
        person.name = name;
        person.gender = gender;
        person.dateTime = dateTime;
        person.type = type;
        person.appTag = appTag;
        return person;
    }

    public String getID() { return id; }
    public String getFingerPrint2() { return fingerPrint; }
    public String getName() { return name; }
    public int getGender() { return gender; }
    public long getDateTime() { return dateTime; }
    public int getType() { return type; }

    public void putBoolean(String key, boolean value) {
        flags.put(key, value);
    }

    public boolean getBoolean(String key) {
        Boolean value = flags.get(key);
        return value != null && value;
    }
}
