// Stand-in for a library internal that the decompiled unnamed/DelegatingCallbacks names in kinds nothing in the app reaches:
// only the members it names.
package unnamed;

import java.util.ArrayList;

/** Told the ids of a finished pattern; returns whether it was accepted. */
public interface PatternCompleteListener {
    boolean onPatternEntered(ArrayList<?> ids);
}
