// Stand-in for RongCloud's SDK class io.rong.common.ParcelUtils, which no registry serves.
package io.rong.common;

import android.os.Parcel;
import android.os.Parcelable;

/** Writes nullable values to a parcel behind a presence flag, and reads them back. */
public class ParcelUtils {

    public static void writeToParcel(Parcel out, Integer value) {
        out.writeInt(value == null ? 0 : 1);
        if (value != null) {
            out.writeInt(value);
        }
    }

    public static void writeToParcel(Parcel out, Long value) {
        out.writeInt(value == null ? 0 : 1);
        if (value != null) {
            out.writeLong(value);
        }
    }

    public static void writeToParcel(Parcel out, Parcelable value) {
        out.writeInt(value == null ? 0 : 1);
        if (value != null) {
            value.writeToParcel(out, 0);
        }
    }

    /** 0 when the value was null. */
    public static int readIntFromParcel(Parcel in) {
        return in.readInt() == 1 ? in.readInt() : 0;
    }

    public static long readLongFromParcel(Parcel in) {
        return in.readInt() == 1 ? in.readLong() : 0L;
    }

    /** Rebuilds the value through the class's CREATOR; null when it was null. */
    @SuppressWarnings("unchecked")
    public static <T extends Parcelable> T readFromParcel(Parcel in, Class<T> cls) {
        if (in.readInt() != 1) {
            return null;
        }
        try {
            return ((Parcelable.Creator<T>) cls.getField("CREATOR").get(null)).createFromParcel(in);
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(cls + " has no CREATOR", e);
        }
    }
}
