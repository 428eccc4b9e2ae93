/*
 * A read-only description of a type: its classifier, per-position names, children and type
 * arguments, nullable and inline flags, annotations, and index lookup by key.
 */
package unnamed;

import java.util.List;

public interface Descriptor {
    Intrinsics getClassifier();
    int getArgumentCount();
    String getName(int position);
    Descriptor getChild(int index);
    boolean isNullable();
    boolean isInline();
    boolean isSpecialAt(int index);
    String getTypeName();
    List getTypeArguments(int index);
    List getAnnotations();
    int getIndexOf(String key);
}
