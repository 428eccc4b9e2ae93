package unnamed;

/**
 * Detects whether {@code java.lang.ClassValue} can be loaded on the running platform.
 */
public abstract class ClassValueChecker {
  public static final boolean CLASS_VALUE_AVAILABLE;

  static {
    boolean finalAddAvail = false;
    // Any Throwable here, including linkage errors, leaves the flag false.
    try {
      Class.forName("java.lang.ClassValue");
      finalAddAvail = true;
    } catch (Throwable ignored) {
      // ClassValue is not available
    }
    CLASS_VALUE_AVAILABLE = finalAddAvail;
  }
}
