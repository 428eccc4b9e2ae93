// Stand-in for a library internal that the decompiled unnamed/DelegatingCallbacks names in kinds nothing in the app reaches:
// only the members it names.
package unnamed;

import java.util.Iterator;

/** Splits a sequence at the characters a matcher accepts. */
public interface SplitStrategy {
    Iterator<?> iterateMatches(CharPredicate matcher, CharSequence sequence);
}
