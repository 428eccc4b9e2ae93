/*
 * Matches exactly one character and prints itself as CharMatcher.is with a Unicode escape.
 */
package unnamed;

public final class SingleCharMatcher extends BaseCharMatcher {
    public final char matchChar;

    public SingleCharMatcher(char c) {
        this.matchChar = c;
    }

    @Override
    public final boolean matches(char c) {
        return c == this.matchChar;
    }

    @Override
    public final String toString() {
        char[] cArray = new char[6];
        int n = 0;
        cArray[0] = '\\';
        cArray[1] = 'u';
        cArray[2] = 0;
        cArray[3] = 0;
        cArray[4] = 0;
        cArray[5] = 0;
        char c = this.matchChar;
        while (n < 4) {
            cArray[5 - n] = "0123456789ABCDEF".charAt(c & 0xF);
            c = (char)(c >> 4);
            ++n;
        }
        String string2 = "CharMatcher.is(" + '\'';
        String string3 = String.copyValueOf(cArray);
        return string2 + string3 + '\'' + ')';
    }
}
