// Stand-in for a library internal that the decompiled unnamed/DispatchLambda names in kinds nothing in the app reaches:
// only the members it names.
package unnamed;


/** One DAO write, run on the database. */
public interface RoomDaoAction {
    void execute(WorkDatabase2 db, Object params);
}
