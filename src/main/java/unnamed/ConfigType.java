/*
 * Four predefined kinds, each deciding through accepts which integer types it allows.
 */
package unnamed;

public final class ConfigType {
    public static final ConfigType KIND_ZERO = new ConfigType(0);
    public static final ConfigType KIND_ONE = new ConfigType(1);
    public static final ConfigType KIND_TWO = new ConfigType(2);
    public static final ConfigType KIND_THREE = new ConfigType(3);

    public final int kind;

    public ConfigType(int kind) {
        this.kind = kind;
    }

    public boolean accepts(int type) {
        // Kinds 0 and 3, and any unknown kind, accept only type 2. Kind 1 accepts nothing. Kind 2
        // accepts everything except 3 and 5, so accepts(4) is true and accepts(5) is false.
        switch (kind) {
            case 0:
                return type == 2;
            case 1:
                return false;
            case 2:
                return type != 3 && type != 5;
            default:
                return type == 2;
        }
    }
}
