// Stand-in for B4A's SQL library (anywheresoftware.b4a.sql.SQL) on android.database.sqlite.
// An empty file name opens SQLite's private temporary database, as SQLite does for "".
package anywheresoftware.b4a.sql;

import android.database.sqlite.SQLiteDatabase;

public class SQL {
    private SQLiteDatabase db;

    public void Initialize(String dir, String fileName, boolean createIfNecessary) {
        if (fileName == null || fileName.isEmpty()) {
            db = SQLiteDatabase.create(null);
            return;
        }
        int flags = createIfNecessary ? SQLiteDatabase.CREATE_IF_NECESSARY : SQLiteDatabase.OPEN_READWRITE;
        db = SQLiteDatabase.openDatabase(new java.io.File(dir, fileName).getPath(), null, flags);
    }

    public boolean IsInitialized() {
        return db != null && db.isOpen();
    }

    public void ExecNonQuery(String statement) {
        db.execSQL(statement);
    }

    public void Close() {
        if (db != null) db.close();
        db = null;
    }
}
