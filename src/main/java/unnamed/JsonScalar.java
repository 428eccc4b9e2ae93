/*
 * Wraps one non-null Boolean, Number or String and converts it on demand. getAsString renders any
 * of the three, getAsNumber returns numbers directly and wraps strings in a LazyNumber, and
 * getAsBigInteger builds on both. isIntegral sorts the held number into whole or not, and equals
 * and hashCode use that to choose between exact whole-number comparison, BigDecimal comparison and
 * double comparison, so numbers boxed in different types can still compare equal.
 */
package unnamed;

import java.io.Serializable;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.Objects;

/**
 * A JSON primitive value: a String, a Number or a Boolean.
 **/
public final class JsonScalar extends JsonTreeElement {
    /**
     * Set exactly once by one of the three constructors, each of which rejects null, so it holds a
     * Boolean, Number or String.
     */
    public final Serializable value;

    public JsonScalar(Boolean bool) {
        Objects.requireNonNull(bool);
        value = bool;
    }

    public JsonScalar(Number number) {
        Objects.requireNonNull(number);
        value = number;
    }

    public JsonScalar(String string) {
        Objects.requireNonNull(string);
        value = string;
    }

    /**
     * Whole-number types convert through longValue without loss. Anything else is rendered as
     * text, passed to NumberChecks.checkLength and then parsed, so String "12" gives 12, while
     * text such as "1.5" or "true" reaches the BigInteger parser, which rejects it.
     */
    public final BigInteger getAsBigInteger() {
        Serializable serializable = value;
        if (serializable instanceof BigInteger) {
            return (BigInteger) serializable;
        }
        if (isIntegral(this)) {
            return BigInteger.valueOf(getAsNumber().longValue());
        }
        String string = getAsString();
        NumberChecks.checkLength(string);
        return new BigInteger(string);
    }

    public final Number getAsNumber() {
        Serializable serializable = value;
        if (serializable instanceof Number) {
            return (Number) serializable;
        }
        if (serializable instanceof String) {
            return new LazyNumber((String) serializable);
        }
        // A Boolean lands here; the null return is reached only if ErrorHelper.fail returns
        // normally.
        ErrorHelper.fail("Primitive is neither a number nor a string");
        return null;
    }

    public final String getAsString() {
        Serializable serializable = value;
        if (serializable instanceof String) {
            return (String) serializable;
        }
        if (serializable instanceof Number) {
            // Goes through getAsNumber, so each number prints with its own toString: Integer 7
            // gives "7" and Double 7.0 gives "7.0".
            return getAsNumber().toString();
        }
        if (serializable instanceof Boolean) {
            return ((Boolean) serializable).toString();
        }
        throw new AssertionError("Unexpected value type: " + serializable.getClass());
    }

    public static boolean isIntegral(JsonScalar primitive) {
        Serializable serializable = primitive.value;
        if (serializable instanceof Number) {
            Number number = (Number) serializable;
            // Only the five whole-number box types count. Double, Float, BigDecimal and any other
            // Number type are not integral, even when their value is whole.
            return ((number instanceof BigInteger) || (number instanceof Long) || (number instanceof Integer) || (number instanceof Short) || (number instanceof Byte)) ? true : false;
        }
        return false;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj != null) {
                Class<?> cls = obj.getClass();
                Class<JsonScalar> cls2 = JsonScalar.class;
                if (cls2 == cls) {
                    JsonScalar primitive = (JsonScalar) obj;
                    Serializable serializable = primitive.value;
                    Serializable serializable2 = value;
                    if (serializable2 == null) {
                        return serializable == null;
                    } else if (isIntegral(this) && isIntegral(primitive)) {
                        // Two integral values compare exactly. A BigInteger on either side forces
                        // a BigInteger comparison; otherwise longValue is used, so Integer 5
                        // equals Long 5.
                        return (serializable2 instanceof BigInteger || serializable instanceof BigInteger) ? getAsBigInteger().equals(primitive.getAsBigInteger()) : getAsNumber().longValue() == primitive.getAsNumber().longValue();
                    } else {
                        if (!(serializable2 instanceof Number) || !(serializable instanceof Number)) {
                            // With a non-number on either side plain equals applies, so String "5"
                            // never equals Integer 5.
                            return serializable2.equals(serializable);
                        }
                        if ((serializable2 instanceof BigDecimal) && (serializable instanceof BigDecimal)) {
                            // compareTo ignores scale, so 1.0 and 1.00 count as equal here, though
                            // BigDecimal.equals would reject them.
                            if ((serializable2 instanceof BigDecimal ? (BigDecimal) serializable2 : NumberChecks.parseBigDecimal(getAsString())).compareTo(serializable instanceof BigDecimal ? (BigDecimal) serializable : NumberChecks.parseBigDecimal(primitive.getAsString())) != 0) {
                                return false;
                            }
                            return true;
                        }
                        double asDouble = serializable2 instanceof Number ? getAsNumber().doubleValue() : Double.parseDouble(getAsString());
                        double asDouble2 = serializable instanceof Number ? primitive.getAsNumber().doubleValue() : Double.parseDouble(primitive.getAsString());
                        // The remaining mixes compare as doubles, so Integer 1 equals Double 1.0.
                        // NaN is also accepted as equal to NaN, which == alone would reject.
                        if (asDouble == asDouble2 || (Double.isNaN(asDouble) && Double.isNaN(asDouble2))) {
                            return true;
                        }
                    }
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        Serializable serializable = value;
        if (serializable == null) {
            return 31;
        }
        // Integral values hash their long value folded to 32 bits, so Integer 5 and Long 5 get the
        // same hash, as their equality requires.
        if (isIntegral(this)) {
            long longValue = getAsNumber().longValue();
            return (int) (longValue ^ (longValue >>> 32));
        } else if (!(serializable instanceof Number)) {
            return serializable.hashCode();
        } else {
            // Other numbers fold the bits of their double value, so BigDecimal 1.0 and 1.00 hash
            // alike.
            long doubleToLongBits = Double.doubleToLongBits(getAsNumber().doubleValue());
            return (int) (doubleToLongBits ^ (doubleToLongBits >>> 32));
        }
    }
}
