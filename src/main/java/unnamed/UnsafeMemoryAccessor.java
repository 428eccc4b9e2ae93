/*
 * Memory accessor built on RawMemoryAccess that stores floating-point values as their raw bits and
 * booleans as single bytes. Doubles and floats become long and int bits and go through the base
 * class's long and int accessors. Booleans and bytes go through UnsafeAccess helpers, which choose
 * the big-endian or little-endian variant from UnsafeAccess.isBigEndian. It reports no ByteBuffer
 * access support.
 */
package unnamed;

import sun.misc.Unsafe;

public final class UnsafeMemoryAccessor extends RawMemoryAccess {
    public final int kind;

    public UnsafeMemoryAccessor(Unsafe unsafe, int i) {
        super(unsafe);
        this.kind = i;
    }

    @Override
    public final double getDouble(long offset, Object obj) {
        int i = this.kind;
        if (i == 0) {
            // Reads eight bytes as a long and reinterprets the bits, so a value written by
            // putDouble reads back unchanged apart from NaN payloads.
            return Double.longBitsToDouble(getLong(offset, obj));
        }
        return Double.longBitsToDouble(getLong(offset, obj));
    }

    @Override
    public final float getFloat(long offset, Object obj) {
        int i = this.kind;
        if (i == 0) {
            return Float.intBitsToFloat(getInt(offset, obj));
        }
        return Float.intBitsToFloat(getInt(offset, obj));
    }

    @Override
    public final boolean supportsByteBufferAccess() {
        return false;
    }

    @Override
    public final boolean getBoolean(long offset, Object obj) {
        int i = this.kind;
        if (i == 0) {
            if (UnsafeAccess.isBigEndian) {
                return UnsafeAccess.getBooleanBigEndian(offset, obj);
            }
            return UnsafeAccess.getBooleanLittleEndian(offset, obj);
        } else if (UnsafeAccess.isBigEndian) {
            return UnsafeAccess.getBooleanBigEndian(offset, obj);
        } else {
            return UnsafeAccess.getBooleanLittleEndian(offset, obj);
        }
    }

    @Override
    public final void putBoolean(Object obj, long offset, boolean value) {
        int i = this.kind;
        if (i == 0) {
            if (UnsafeAccess.isBigEndian) {
                byte b = 0;
                // true is stored as 1 and false as 0.
                if (true == value) {
                    b = 1;
                }
                UnsafeAccess.putByteBigEndian(obj, offset, b);
                return;
            }
            byte b2 = 0;
            if (true == value) {
                b2 = 1;
            }
            UnsafeAccess.putByteLittleEndian(obj, offset, b2);
        } else if (UnsafeAccess.isBigEndian) {
            byte b3 = 0;
            if (true == value) {
                b3 = 1;
            }
            UnsafeAccess.putByteBigEndian(obj, offset, b3);
        } else {
            byte b4 = 0;
            if (true == value) {
                b4 = 1;
            }
            UnsafeAccess.putByteLittleEndian(obj, offset, b4);
        }
    }

    @Override
    public final void putByte(Object obj, long offset, byte b) {
        int i = this.kind;
        if (i == 0) {
            if (UnsafeAccess.isBigEndian) {
                UnsafeAccess.putByteBigEndian(obj, offset, b);
            } else {
                UnsafeAccess.putByteLittleEndian(obj, offset, b);
            }
        } else if (UnsafeAccess.isBigEndian) {
            UnsafeAccess.putByteBigEndian(obj, offset, b);
        } else {
            UnsafeAccess.putByteLittleEndian(obj, offset, b);
        }
    }

    @Override
    public final void putDouble(Object obj, long offset, double d) {
        int i = this.kind;
        if (i == 0) {
            // doubleToLongBits maps every NaN to one canonical bit pattern, so a NaN with a custom
            // payload reads back as the canonical NaN.
            putLong(obj, offset, Double.doubleToLongBits(d));
        } else {
            putLong(obj, offset, Double.doubleToLongBits(d));
        }
    }

    @Override
    public final void putFloat(Object obj, long offset, float f) {
        int i = this.kind;
        if (i == 0) {
            // putInt takes the value first and the object last, the reverse of the putLong order
            // above; floatToIntBits canonicalizes NaN in the same way.
            putInt(Float.floatToIntBits(f), offset, obj);
        } else {
            putInt(Float.floatToIntBits(f), offset, obj);
        }
    }
}
