/*
 * Builds PersonInfo objects for stored persons and attaches the pay codes found in each person's
 * orders. PersonManager supplies the person records, and OrderManager supplies the orders, looked
 * up by fingerprint. Each order's "paycode" string is split by PayCodeParser. A fixed sample
 * person with id "example_person_id" stands in whenever a lookup fails and always heads the full
 * list. The ContentProvider overrides do no work: they return false, null or 0.
 */
package oms.mmc.fortunetelling.independent.elrevan.provider;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import oms.mmc.fortunetelling.fate.ziweicore.R;
import oms.mmc.order.OrderMap;
import oms.mmc.user.PersonMap;

import orders.OrderManager;
import persons.PersonManager;
import resource.ResourceUtils;

public class PersonProvider extends ContentProvider {

    /**
     * Builds a fresh sample on every call, so callers get a new PersonInfo each time, not a shared
     * instance.
     */
    public static PersonInfo getSamplePerson() {
        Calendar calendar = Calendar.getInstance();
        // Calendar months are zero-based, so 6 is July; the time is midnight in the device's
        // default time zone with milliseconds cleared, giving a repeatable timestamp.
        calendar.set(1989, 6, 25, 0, 0, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        PersonMap sampleUserModel = PersonMap.newInstance(
                ResourceUtils.getString(R.string.elrevan_sample_user_name), 1, calendar.getTimeInMillis(), 0, "APPID_ELREVAN");
        sampleUserModel.putBoolean("example_person_id", true);
        // Uses the fixed id "example_person_id" instead of a generated one, and passes true in the
        // third argument where real persons get false, so the sample can be told apart.
        return new PersonInfo("example_person_id", sampleUserModel.getFingerPrint2(), true, sampleUserModel.getName(), sampleUserModel.getGender(),
                sampleUserModel.getType(), sampleUserModel.getDateTime(), false);
    }

    public static PersonInfo getPerson(Context c, String fingerPrint) {
        try {
            // The sample id is checked first so it never reaches PersonManager as a real
            // fingerprint.
            if ("example_person_id".equals(fingerPrint)) {
                return getSamplePerson();
            }

            PersonMap perModel = PersonManager.get(c, fingerPrint);
            // A missing record or a null or empty fingerprint falls back to the sample, so callers
            // receive a PersonInfo rather than null.
            if (perModel == null || fingerPrint == null || fingerPrint.equals("")) {
                return getSamplePerson();
            }
            PersonInfo info = new PersonInfo(perModel.getID(), perModel.getFingerPrint2(), false, perModel.getName(), perModel.getGender(), perModel.getType(), perModel.getDateTime(),
                    perModel.getBoolean("isUnknownTime"));
            new StringBuilder().append("用户名：").append(info.getName());
            // Pay codes are gathered from every order of this fingerprint; one order can add
            // several codes, and with no orders the person has none.
            List<OrderMap> orders = OrderManager.getOrders(c, info.getFingerPrint());
            for (OrderMap order : orders) {
                String payCode = order.getString("paycode");
                String[] payCodes = PayCodeParser.parse(payCode);
                for (int i = 0; i < payCodes.length; i++) {
                    info.addPayCode(payCodes[i]);
                }
            }
            return info;
        } catch (Exception e) {
            e.printStackTrace();
            return getSamplePerson();
        }
    }


    /**
     * Saves a new person under the "APPID_ELREVAN" tag and returns its generated id. The
     * unknown-time flag goes under "isUnknownTime", the key getPerson and getAllPersons read back.
     */
    public static String addPerson(Context c, String name, int gender, long dateTime, int type, boolean isUnkownTime) {
        PersonMap person = PersonMap.newInstance(name, gender, dateTime, type, "APPID_ELREVAN");
        person.putBoolean("isUnknownTime", isUnkownTime);
        PersonManager.save(c, person);
        return person.getID();
    }

    @Override
    public boolean onCreate() {
        return false;
    }

    @Nullable
    @Override
    public Uri insert(@NonNull Uri uri, @Nullable ContentValues values) {
        return null;
    }

    /**
     * Returns the sample at index 0, followed by every stored person in the order
     * PersonManager.getAll gives them. With nothing stored, the list holds only the sample.
     */
    public static List<PersonInfo> getAllPersons(Context context) {
        List<PersonInfo> infoList = new ArrayList<>();
        List<PersonMap> personMapList = PersonManager.getAll(context);
        infoList.add(PersonProvider.getSamplePerson());
        for (int i = 0; i < personMapList.size(); i++) {
            PersonMap perModel = personMapList.get(i);
            new StringBuilder().append("用户：").append(perModel.getName()).append(" 指纹：").append(perModel.getFingerPrint2());
            PersonInfo info = new PersonInfo(perModel.getID(), perModel.getFingerPrint2(), false, perModel.getName(), perModel.getGender(), perModel.getType(), perModel.getDateTime(),
                    perModel.getBoolean("isUnknownTime"));
            List<OrderMap> orders = OrderManager.getOrders(context, info.getFingerPrint());
            new StringBuilder().append("用户：").append(perModel.getName()).append(" 指纹：").append(perModel.getFingerPrint2()).append(" 订单数据：").append(orders.size());
            // Same pay-code collection as getPerson: each order's "paycode" is split and every
            // part is added to this person.
            for (OrderMap order : orders) {
                String payCode = order.getString("paycode");
                String[] payCodes = PayCodeParser.parse(payCode);
                for (int j = 0; j < payCodes.length; j++) {
                    info.addPayCode(payCodes[j]);
                }
            }
            infoList.add(info);
        }
        return infoList;
    }

    @Nullable
    @Override
    public Cursor query(@NonNull Uri uri, @Nullable String[] projection, @Nullable String selection, @Nullable String[] selectionArgs, @Nullable String sortOrder) {
        return null;
    }

    @Override
    public int update(@NonNull Uri uri, @Nullable ContentValues values, @Nullable String selection, @Nullable String[] selectionArgs) {
        return 0;
    }

    @Override
    public int delete(@NonNull Uri uri, @Nullable String selection, @Nullable String[] selectionArgs) {
        return 0;
    }

    @Nullable
    @Override
    public String getType(@NonNull Uri uri) {
        return null;
    }
}
