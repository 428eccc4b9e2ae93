/*
 * The five junk kinds; declaration order sets each constant's ordinal.
 */
package unnamed;

public enum JunkCategory {
    TEMP_FILES,
    CACHE_FILES,
    APK_FILES,
    RESIDUAL_FILES,
    EMPTY_FILES;
}
