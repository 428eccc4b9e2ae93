// Stand-in for a library internal that the decompiled unnamed/DispatchLambda names in kinds nothing in the app reaches:
// only the members it names.
package unnamed;


import androidx.sqlite.db.SupportSQLiteStatement;

/** The WorkManager database, as the Room callbacks see it. */
public interface WorkDatabase2 {
    SupportSQLiteStatement compileStatement(String sql);
}
