/*
 * Indexes Room migrations by start version, then by end version, as a map of sorted maps. Adding a
 * migration whose start/end pair is already present replaces the earlier one and logs a warning.
 */
package unnamed;

import android.util.Log;

import java.util.LinkedHashMap;
import java.util.TreeMap;

public final class MigrationContainer {

    public final LinkedHashMap migrations;

    /**
     * Both branches create the same empty LinkedHashMap, so mode has no effect on the result.
     */
    public MigrationContainer(int mode) {
        switch (mode) {
            case 1:
                migrations = new LinkedHashMap();
                break;
            default:
                migrations = new LinkedHashMap();

        }
    }

    public void addMigration(final RoomMigration migration) {
        migration.getClass();
        final int start = migration.startVersion;
        final int end = migration.endVersion;

        final Integer key = start;
        final LinkedHashMap targetMap = migrations;

        // Inner maps are TreeMaps, so end versions under one start iterate in ascending order:
        // migrations 1→3 and 1→2 sit under key 1 as 2, then 3.
        Object valueObj = targetMap.get(key);
        if (valueObj == null) {
            valueObj = new TreeMap();
            targetMap.put(key, valueObj);
        }

        final TreeMap targetsMap = (TreeMap) valueObj;

        if (targetsMap.containsKey(end))
            Log.w("ROOM", "Overriding migration " + targetsMap.get(end) + " with " + migration);

        targetsMap.put(end, migration);
    }
}
