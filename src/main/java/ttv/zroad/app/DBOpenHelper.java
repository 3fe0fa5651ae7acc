/*
 * Stores the push setting fcm_YN in table info of the SQLite database zroad.db, version 1.
 * getInstance keeps one helper tied to the application context. onCreate runs when the database
 * file is first created and seeds one row with Y. selectInfoTable reads that row into a DataInfo,
 * and updateColumnToInfoTable overwrites it.
 */
package ttv.zroad.app;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DBOpenHelper extends SQLiteOpenHelper {

    private static DBOpenHelper dbOpenHelper = null;

    private final Context context;

    private DBOpenHelper(Context context) {
        super(context, "zroad.db", null, 1);
        this.context = context;
    }

    public static synchronized DBOpenHelper getInstance(Context context) {
        // A new helper is made when none exists or when the cached one holds a different
        // application context. Only the application context is kept, so any activity may be passed
        // in.
        if (dbOpenHelper == null || dbOpenHelper.context != context.getApplicationContext()) {
            dbOpenHelper = new DBOpenHelper(context.getApplicationContext());
        }

        return dbOpenHelper;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE info (_id INTEGER PRIMARY KEY AUTOINCREMENT, fcm_YN TEXT)");

        // 푸시 기본값: 사용
        ContentValues contentValues = new ContentValues();
        contentValues.put("fcm_YN", "Y");
        db.insert("info", null, contentValues);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public DataInfo selectInfoTable() {
        Cursor cursor = getReadableDatabase().query("info", new String[]{"fcm_YN"}, null, null, null, null, null);

        try {
            cursor.moveToFirst();
            return new DataInfo(cursor.getString(0));
        } finally {
            cursor.close();
        }
    }

    /**
     * info 테이블은 한 행("ONE")뿐이므로 그 행의 column 값을 바꾼다
     */
    public void updateColumnToInfoTable(String column, String value, String whereValue, String rowCount) {
        ContentValues contentValues = new ContentValues();
        contentValues.put(column, value);
        // No where clause is passed, so every row of info takes the value; onCreate inserts just
        // one row.
        getWritableDatabase().update("info", contentValues, null, null);
    }
}
