/*
 * Declares per-type protobuf message operations over plain Object messages: creation, merging from
 * another message, a reader or bytes, writing, sizing, hashing, equality, initialization checks
 * and making a message immutable.
 */
package unnamed;

import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;

public interface MessageSchema
{
    public void mergeFrom(Object message, Object other);

    public void makeImmutable(Object message);

    public boolean isInitialized(Object message);

    public Object newInstance();

    public void mergeFromReader(Object message, com.google.protobuf.d reader, ExtensionLookup extensions) throws IOException;

    public int getSerializedSize(com.google.protobuf.e message);

    public int computeHashCode(com.google.protobuf.e message);

    public boolean messagesEqual(com.google.protobuf.e message, com.google.protobuf.e other);

    public void writeTo(Object message, MultiAdapter writer) throws IOException;

    /**
     * Parses bytes from offset up to limit into message, with ParseRegisters carrying parse state;
     * malformed input surfaces as InvalidProtocolBufferException.
     */
    public void mergeFromBytes(Object message, byte data[], int offset, int limit, ParseRegisters registers) throws InvalidProtocolBufferException;
}
