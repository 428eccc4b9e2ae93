/*
 * Parcelable value made of a UUID, an optional license url, a mime type and a byte payload. It has
 * field-wise equality and a hash that is computed once and cached. The parcel constructor reads
 * the fields in the same order writeToParcel writes them.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;
import java.util.Objects;
import java.util.UUID;

public final class SchemeData implements Parcelable {

    public static final Parcelable.Creator<SchemeData> CREATOR = new IndexedCreator(8);

    public int cachedHashCode;
    public final UUID uuid;

    public final String licenseUrl;
    public final String mimeType;
    public final byte[] data;

    public SchemeData(Parcel in) {
        // The UUID arrives as two longs, most significant first, matching writeToParcel.
        this.uuid = new UUID(in.readLong(), in.readLong());
        this.licenseUrl = in.readString();
        // Values read from a parcel are stored as written; only the other constructor rejects
        // nulls and normalizes the mime type.
        String mimeType = in.readString();
        String sharedText = StringHelpers.VALUE;
        this.mimeType = mimeType;
        this.data = in.createByteArray();
    }

    public SchemeData(
            UUID uuid, String licenseUrl, String mimeType, byte[] data) {
        this.uuid = Objects.requireNonNull(uuid);
        this.licenseUrl = licenseUrl;
        // The mime type must be non-null and is stored in normalized form, so equality compares
        // normalized values.
        this.mimeType = MimeTypeNormalizer.normalize(Objects.requireNonNull(mimeType));
        this.data = data;
    }

    @Override
    public boolean equals(Object obj) {
        if(!(obj instanceof SchemeData)) {
            return false;
        }

        if(obj == this) {
            return true;
        }

        SchemeData that = (SchemeData)obj;
        // The byte payload is compared by content, not by identity.
        return Objects.equals(this.licenseUrl, that.licenseUrl)
                && Objects.equals(this.mimeType, that.mimeType)
                && Objects.equals(this.uuid, that.uuid)
                && Arrays.equals(this.data, that.data);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public int hashCode() {
        // A cached 0 means the hash has not been computed yet, so a hash that truly equals 0 is
        // recomputed on every call.
        if(this.cachedHashCode == 0) {
            // Combines the uuid, the license url (0 when null), the mime type and the data
            // contents, multiplying by 31 between steps.
            int hash = this.uuid.hashCode() * 0x1F;
            int combined = HashHelper.combine(
                    (hash + (this.licenseUrl == null ? 0 : this.licenseUrl.hashCode())) * 0x1F,
                    0x1F,
                    this.mimeType);
            this.cachedHashCode = Arrays.hashCode(this.data) + combined;
        }

        return this.cachedHashCode;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the parcel constructor: uuid high bits, uuid low bits,
        // license url, mime type, data.
        dest.writeLong(this.uuid.getMostSignificantBits());
        dest.writeLong(this.uuid.getLeastSignificantBits());
        dest.writeString(this.licenseUrl);
        dest.writeString(this.mimeType);
        dest.writeByteArray(this.data);
    }
}
