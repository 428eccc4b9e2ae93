// Stand-in for a library internal that the decompiled unnamed/MultiAdapter names in kinds nothing in the app reaches:
// only the members it names.
package unnamed;

import java.io.IOException;

public interface ProtoSchema {
    void writeTo(ProtoMessage message, MultiAdapter writer) throws IOException;
}
