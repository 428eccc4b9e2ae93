// Stand-in for a library internal that the decompiled unnamed/MultiAdapter names in kinds nothing in the app reaches:
// only the members it names.
package unnamed;

public class ConverterLoader implements DataLoader {
    public ConverterLoader(DataConverter converter, int kind) {
    }
}
