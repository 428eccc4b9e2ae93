/*
 * Empty subclass that fixes GenericTypeToken's type argument to a map from String to String
 * subtypes.
 */
package unnamed;

import java.util.Map;

public final class StringMapTypeToken extends GenericTypeToken<Map<String, ? extends String>> {
}
