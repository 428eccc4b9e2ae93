// Stand-in for a library internal that the decompiled unnamed/MediaUtils names in kinds nothing in the app reaches:
// only the members it names.
package unnamed;

public abstract class CodecRequest {
    public Object codecInfo;
    public Object surface;
    public Object crypto;
    public Object format;
    public Object controller;
}
