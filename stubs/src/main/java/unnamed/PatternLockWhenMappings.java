// Stand-in for a library internal that the decompiled unnamed/DelegatingCallbacks names in kinds nothing in the app reaches:
// only the members it names.
package unnamed;

/** Maps a PatternStage ordinal to a when branch. */
public class PatternLockWhenMappings {

    public static int[] stageSwitchMap;
}
