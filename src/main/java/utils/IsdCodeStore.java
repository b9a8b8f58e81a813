/*
 * Keeps the dialing country the user picked in a private preferences file, and holds the lists
 * several screens share in static fields. getSelectedCode and setSelectedCode read and write the
 * same two keys, so a code stored by one screen is seen by the next. getContactName fills the
 * static contacts list from loadContacts on its first call and after that only scans it. A list
 * loaded before READ_CONTACTS was granted stays empty until contacts is set back to null.
 */
package utils;

import android.Manifest;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.provider.ContactsContract;

import androidx.core.content.ContextCompat;

import com.norbemex.howtocall.howtocallforward.MobileNumber.SearchNumber.model.MM_Number_ContactModel;
import com.norbemex.howtocall.howtocallforward.MobileNumber.SearchNumber.model.MM_Number_ISD_Codes_Model;

import java.util.ArrayList;

/**
 * The country picked in the country dialog, kept in SharedPreferences, and the lists the number
 * screens share: the ISD codes the dialog prefers, and the phone's contacts.
 */
public class IsdCodeStore {
    public static ArrayList<MM_Number_ISD_Codes_Model> isdCodes;
    /**
     * Null until the first getContactName call or until a caller assigns it; once set, nothing
     * here reloads it.
     */
    public static ArrayList<MM_Number_ContactModel> contacts;

    /**
     * Every read and write goes through this one "isd_code" file, which is what ties the getter to
     * the setter.
     */
    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("isd_code", Context.MODE_PRIVATE);
    }

    // India, 91 until a country is picked.
    public static MM_Number_ISD_Codes_Model getSelectedCode(Context context) {
        SharedPreferences prefs = prefs(context);
        // A new model is built on every call, so changing the returned object does not change what
        // is stored.
        return new MM_Number_ISD_Codes_Model(prefs.getString("country", "India"), prefs.getInt("isdcode", 91));
    }

    public static void setSelectedCode(Context context, MM_Number_ISD_Codes_Model code) {
        // apply() writes to disk in the background but updates the in-memory preferences at once,
        // so a getSelectedCode right after this sees the new pair.
        prefs(context).edit().putString("country", code.getCountry()).putInt("isdcode", code.getIsdCode()).apply();
    }

    // An empty list while READ_CONTACTS is not granted.
    public static ArrayList<MM_Number_ContactModel> loadContacts(Context context) {
        ArrayList<MM_Number_ContactModel> list = new ArrayList<>();
        // Checked first because querying the contacts provider without this permission throws a
        // SecurityException.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
            return list;
        }
        // The projection order fixes the indexes read below: 0 is the name, 1 the number, 2 the
        // photo URI. With no selection every phone row comes back, so a contact with two numbers
        // gives two entries.
        Cursor cursor = context.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                new String[]{ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER,
                        ContactsContract.CommonDataKinds.Phone.PHOTO_URI}, null, null, null);
        // The resolver may return null, for example when no provider answers the URI.
        if (cursor == null) {
            return list;
        }
        try {
            while (cursor.moveToNext()) {
                list.add(new MM_Number_ContactModel(cursor.getString(0), cursor.getString(1), cursor.getString(2)));
            }
        } finally {
            cursor.close();
        }
        return list;
    }

    // The name of the loaded contact with exactly this number, or null.
    public static String getContactName(Context context, String number) {
        if (contacts == null) {
            contacts = loadContacts(context);
        }
        for (MM_Number_ContactModel contact : contacts) {
            // The match is by exact string, so "+91 98101 23456" does not find an entry stored as
            // "9810123456". Rows with a null number are skipped, and the first match wins.
            if (contact.getDisplayNumber() != null && contact.getDisplayNumber().equals(number)) {
                return contact.getDisplayName();
            }
        }
        return null;
    }
}
