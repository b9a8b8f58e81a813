/*
 * SQLiteOpenHelper calls onCreate only when banks.db does not exist yet, and that is the only
 * place the asset script runs. With version 1 and an empty onUpgrade, the script does not run
 * again on an existing database. createDatabase and openDatabase only open the database, and the
 * first open triggers the build.
 */
package database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.IOException;
import java.io.InputStream;
import java.util.Scanner;

/**
 * The bank database, built on first use from assets/banks.sql.
 */
public class DatabaseHelper extends SQLiteOpenHelper {
    private final Context context;

    public DatabaseHelper(Context context) {
        super(context, "banks.db", null, 1);
        this.context = context;
    }

    // Runs each statement of an SQL file in assets; statements end with ";" at a line's end.
    static void executeAsset(Context context, SQLiteDatabase db, String asset) {
        try (InputStream in = context.getAssets().open(asset)) {
            // The delimiter is a ";" followed by optional whitespace and a newline. "INSERT
            // ...;\nINSERT ...;\n" splits into two statements, while a ";" in the middle of a line
            // stays inside its statement.
            Scanner scanner = new Scanner(in, "UTF-8").useDelimiter(";\\s*\\n");
            while (scanner.hasNext()) {
                String statement = scanner.next().trim();
                if (!statement.isEmpty()) {
                    db.execSQL(statement);
                }
            }
        } catch (IOException e) {
            // A missing or unreadable asset stops the database build with an unchecked exception
            // that leaves the open call.
            throw new IllegalStateException("Cannot read " + asset, e);
        }
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        executeAsset(context, db, "banks.sql");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void createDatabase() {
        getWritableDatabase();
    }

    public void openDatabase() {
        getReadableDatabase();
    }

    // Five text columns in MM_BankModel's order, in the order of BankListAdapter's logos.
    public Cursor getBanks() {
        return getReadableDatabase().rawQuery("SELECT CAST(_id AS TEXT), bank_name, bank_inquiry, bank_care, bank_img FROM banks ORDER BY _id", null);
    }
}
