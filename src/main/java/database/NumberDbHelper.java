/*
 * Same shape as DatabaseHelper and reuses its executeAsset for numbers.sql. Table and column names
 * come from the MM_Number_Column_Name interface it implements. Both readers open the database
 * readable, copy each row into a model object and close the cursor before returning.
 * getAllIsdCodes yields the ISD models that CountryAdapter lists.
 */
package database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.norbemex.howtocall.howtocallforward.MobileNumber.SearchNumber.model.MM_Number_Column_Name;
import com.norbemex.howtocall.howtocallforward.MobileNumber.SearchNumber.model.MM_Number_Finder_Model;
import com.norbemex.howtocall.howtocallforward.MobileNumber.SearchNumber.model.MM_Number_ISD_Codes_Model;

import java.util.ArrayList;

/**
 * The number-series and ISD-code database, built on first use from assets/numbers.sql.
 */
public class NumberDbHelper extends SQLiteOpenHelper implements MM_Number_Column_Name {
    private final Context context;

    public NumberDbHelper(Context context) {
        super(context, "numbers.db", null, 1);
        this.context = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        DatabaseHelper.executeAsset(context, db, "numbers.sql");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void createDatabase() {
        getWritableDatabase();
    }

    // Rows whose series (the number's first four digits) equals the given one.
    public ArrayList<MM_Number_Finder_Model> findBySeries(int series) {
        ArrayList<MM_Number_Finder_Model> list = new ArrayList<>();
        // The series is bound as a text parameter: 9876 is passed as "9876". No matching row gives
        // an empty list.
        Cursor cursor = getReadableDatabase().query(TABLE_Number_Finder,
                new String[]{COL_Number, COL_Operator_Name, COL_State_Name, COL_Icon_Val, COL_Lat, COL_Lang},
                COL_Number + " = ?", new String[]{String.valueOf(series)}, null, null, null);
        try {
            while (cursor.moveToNext()) {
                // Indexes 0 to 5 follow the projection above, not the table's own column order.
                list.add(new MM_Number_Finder_Model(cursor.getInt(0), cursor.getString(1), cursor.getString(2),
                        cursor.getInt(3), cursor.getString(4), cursor.getString(5)));
            }
        } finally {
            // Closed in finally, so a failing row read still releases the cursor.
            cursor.close();
        }
        return list;
    }

    public ArrayList<MM_Number_ISD_Codes_Model> getAllIsdCodes() {
        ArrayList<MM_Number_ISD_Codes_Model> list = new ArrayList<>();
        // Sorted by country name, so the list comes back in alphabetical order.
        Cursor cursor = getReadableDatabase().query(TABLE_ISD_Codes, new String[]{COL_Country, COL_Codes_ISD},
                null, null, null, null, COL_Country);
        try {
            while (cursor.moveToNext()) {
                list.add(new MM_Number_ISD_Codes_Model(cursor.getString(0), cursor.getInt(1)));
            }
        } finally {
            cursor.close();
        }
        return list;
    }
}
