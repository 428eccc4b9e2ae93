package unnamed;

import java.util.HashMap;

/**
 * The floating timer's limits: for each app category, the seconds of use allowed per day (as
 * text; 0 stands for a whole day).
 */
public final class ConfigStore {
    /**
     * Static and shared; it stays null until some code assigns it.
     */
    public static ConfigStore instance;

    public HashMap limits;
}
