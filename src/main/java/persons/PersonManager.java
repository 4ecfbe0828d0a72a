package persons;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import oms.mmc.user.PersonMap;

/** The old app's persons, kept in its preferences as JSON. */
public final class PersonManager {
    private static final String PREFS = "old_app_persons";
    private static final Gson GSON = new Gson();

    private PersonManager() {
    }

    public static List<PersonMap> getAll(Context context) {
        String json = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString("persons", null);
        List<PersonMap> persons = json == null ? null : GSON.fromJson(json, new TypeToken<ArrayList<PersonMap>>() { }.getType());
        return persons != null ? persons : new ArrayList<>();
    }

    /** The person of that fingerprint (or id: the old app's screens pass its id), null when none is kept. */
    public static PersonMap get(Context context, String fingerPrint) {
        for (PersonMap person : getAll(context)) {
            if (person.getFingerPrint2().equals(fingerPrint) || person.getID().equals(fingerPrint)) return person;
        }
        return null;
    }

    /** Keeps the person, in place of the one of its fingerprint. */
    public static void save(Context context, PersonMap person) {
        List<PersonMap> persons = getAll(context);
        for (int i = persons.size() - 1; i >= 0; i--) {
            if (persons.get(i).getFingerPrint2().equals(person.getFingerPrint2())) persons.remove(i);
        }
        persons.add(person);
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString("persons", GSON.toJson(persons)).apply();
    }
}
