/*
 * Static readers and writers that put nullable or boolean values into a Parcel as a leading int
 * followed by the value. Each write has a matching read. The reader must call them in the same
 * order the writer did, since a Parcel carries no field names.
 */
package maps.model.delegate;

import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * The encodings the delegate proxies and stubs share: a boolean as an int, a parcelable behind a
 * presence int (0 for null), an interface as its strong binder.
 */
public final class ParcelHelper {
    private ParcelHelper() {
    }

    public static boolean readBoolean(Parcel parcel) {
        // Any non-zero int reads as true.
        return parcel.readInt() != 0;
    }

    public static void writeBoolean(Parcel parcel, boolean value) {
        parcel.writeInt(value ? 1 : 0);
    }

    public static <T extends Parcelable> T readParcelable(Parcel parcel, Parcelable.Creator<T> creator) {
        // A 0 marker means null was written; any other marker means the creator's fields follow.
        if (parcel.readInt() == 0) {
            return null;
        }
        return creator.createFromParcel(parcel);
    }

    public static void writeParcelable(Parcel parcel, Parcelable value) {
        if (value == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            value.writeToParcel(parcel, 0);
        }
    }

    /**
     * As writeParcelable, for a value sent back in a reply.
     */
    public static void writeReturnParcelable(Parcel parcel, Parcelable value) {
        if (value == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            // The return-value flag lets the value's writeToParcel tell that it is writing a reply
            // rather than call arguments.
            value.writeToParcel(parcel, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
        }
    }

    public static void writeStrongInterface(Parcel parcel, IInterface value) {
        // A null interface becomes a null binder, which RemoteObject.Stub.asInterface maps back to
        // null.
        parcel.writeStrongBinder(value == null ? null : value.asBinder());
    }
}
