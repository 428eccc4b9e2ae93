/*
 * Exposes a map through getMap, with a shared default wrapper built from MapStore.map.
 */
package unnamed;

import java.util.Map;

public interface SharedMapHolder {
    public static final MapWrapper defaultMaps = new MapWrapper(MapStore.map);

    Map getMap();
}
