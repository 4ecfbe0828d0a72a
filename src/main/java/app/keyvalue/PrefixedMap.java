/*
 * Keeps a mutable string-to-string map, returns a new map with every key prefixed, and turns the
 * held map into JSON through JsonUtil.
 */
package app.keyvalue;

import androidx.annotation.NonNull;

import androidx.annotation.VisibleForTesting;

import java.util.HashMap;
import java.util.Map;

import app.pay.api.JsonUtil;

@VisibleForTesting
public class PrefixedMap {

  Map<String, String> entries;

  public PrefixedMap() {
    this.entries = new HashMap<>();
  }

  @NonNull
  public final Map<String, String> withPrefix(@NonNull String prefix) {
    Map<String, String> results = new HashMap<>();
    for (Map.Entry<String, String> entry : entries.entrySet()) {
      String base = String.valueOf(prefix);
      String key = String.valueOf(entry.getKey());
      // String.valueOf turns a null key or prefix into "null"; e.g. prefix "a." gives "a.x" for
      // key "x" and just "a." for an empty key.
      String newKey = key.length() != 0 ? base.concat(key) : new String(base);
      results.put(newKey, entry.getValue());
    }
    return results;
  }

  @NonNull
  @Override
  public String toString() {
    return JsonUtil.toJson(entries);
  }
}
