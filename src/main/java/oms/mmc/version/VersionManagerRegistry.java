package oms.mmc.version;

import java.util.HashMap;
import java.util.Map;

/** The app's version managers by key (its pay version, its main screen version): the class each key names. */
public class VersionManagerRegistry {
    private final Map<String, Class<?>> managers = new HashMap<>();

    public void register(String key, Class<?> managerClass) {
        managers.put(key, managerClass);
    }

    public Class<?> getManagerClass(String key) {
        return managers.get(key);
    }
}
