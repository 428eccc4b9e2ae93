package unnamed;

import kotlin.jvm.functions.Function1;

/**
 * A one-argument callback. The raw Function1 supertype lets Java pass an Invokable where Kotlin
 * code takes a function type, such as AppUtils.requestAllFilesAccess.
 */
public interface Invokable extends Function1 {
    /**
     * Redeclares Function1's raw invoke, so one implementation serves both types.
     */
    Object invoke(Object p);
}
