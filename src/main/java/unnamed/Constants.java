/*
 * Holds one shared MediaUtils instance, built with argument 18.
 */
package unnamed;

public abstract class Constants {
    public static final MediaUtils MEDIA_UTILS = new MediaUtils(18);
}
