/*
 * Firebase ObjectEncoder that writes a connection info value as two named fields, networkType and
 * then mobileSubtype, through the encoder context. The single INSTANCE and both descriptors are
 * reused across calls.
 */
package unnamed;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

import java.io.IOException;

public final class NetworkInfoEncoder implements ObjectEncoder {
    public static final NetworkInfoEncoder INSTANCE = new NetworkInfoEncoder();

    /**
     * These names become the field keys in the encoded output, so renaming them changes the
     * format.
     */
    public static final FieldDescriptor NETWORK_TYPE_DESCRIPTOR =
            FieldDescriptor.of("networkType");
    public static final FieldDescriptor MOBILE_SUBTYPE_DESCRIPTOR =
            FieldDescriptor.of("mobileSubtype");

    @Override
    public final void encode(Object value, Object context)
            throws IOException {
        // Both casts assume a ConnectionInfoValue and an ObjectEncoderContext; any other type
        // throws ClassCastException.
        ConnectionInfo networkInfo = (ConnectionInfo) value;
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) context;
        NetworkTypeValue networkType = ((ConnectionInfoValue) networkInfo).networkType;
        objectEncoderContext.add(NETWORK_TYPE_DESCRIPTOR, networkType);
        MobileSubtypeValue mobileSubtype = ((ConnectionInfoValue) networkInfo).mobileSubtype;
        objectEncoderContext.add(MOBILE_SUBTYPE_DESCRIPTOR, mobileSubtype);
    }
}
