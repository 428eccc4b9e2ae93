// Stand-in for a library internal that the decompiled unnamed/MultiAdapter names in kinds nothing in the app reaches:
// only the members it names.
package unnamed;

import java.io.IOException;

public abstract class ProtoOutputStream {
    public MultiAdapter wrapper;

    public abstract void writeTag(int fieldNumber, int wireType) throws IOException;
}
