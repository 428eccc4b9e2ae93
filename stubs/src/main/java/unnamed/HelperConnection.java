// Stand-in for a library internal that the decompiled unnamed/BillingConnectionListener names in kinds nothing in the app reaches:
// only the members it names.
package unnamed;

import androidx.sqlite.db.SupportSQLiteDatabase;

/** A connection over an open-helper database. */
public class HelperConnection implements DatabaseConnection {
    public final SupportSQLiteDatabase db;

    public HelperConnection(SupportSQLiteDatabase db) {
        this.db = db;
    }
}
