/*
 * Holds shared line-ending constants: LF and CRLF as EncodedBytes, plus a Delimiter built from LF.
 */
package unnamed;

public abstract class LineSeparators {
    private static final String LF = "\n";
    private static final String CRLF = "\r\n";

    public static final EncodedBytes NEWLINE = EncodedBytes.fromString(LF);
    public static final EncodedBytes CRLF_DELIMITER = EncodedBytes.fromString(CRLF);
    public static final Delimiter NEWLINE_DELIMITER = new Delimiter(LF, 1);
}
