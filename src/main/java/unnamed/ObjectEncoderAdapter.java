/*
 * Adapts one of two Firebase encoder entry points to the ObjectEncoder interface, choosing by the
 * type code given at construction. Type 0 delegates to the JSON data encoder builder; every other
 * value delegates to the protobuf encoder builder.
 */
package unnamed;

import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.json.JsonDataEncoderBuilder;
import com.google.firebase.encoders.proto.ProtobufEncoder;

public final class ObjectEncoderAdapter implements ObjectEncoder {
    public final int encoderType;

    public ObjectEncoderAdapter(final int encoderType) {
        this.encoderType = encoderType;
    }

    @Override
    public final void encode(final Object input, final Object outputContext) {
        switch (this.encoderType) {
            case 0:
                // outputContext must be an ObjectEncoderContext; any other type fails with
                // ClassCastException.
                JsonDataEncoderBuilder.b(input, (ObjectEncoderContext) outputContext);
                break;
            default:
                ProtobufEncoder.Builder.a(input, (ObjectEncoderContext) outputContext);
        }

    }
}
