// Stand-in for the Sesame integration library (ninja.sesame.lib.bridge, shipped with the Sesame app's SDK, not served):
// a parcelable the Sesame service sends or takes (its fields are the Sesame app's).
package ninja.sesame.lib.bridge.v1;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public class SesameShortcut implements Parcelable {
    public final Bundle data;

    public SesameShortcut(Bundle data) {
        this.data = data;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeBundle(data);
    }

    public static final Creator<SesameShortcut> CREATOR = new Creator<SesameShortcut>() {
        @Override
        public SesameShortcut createFromParcel(Parcel source) {
            return new SesameShortcut(source.readBundle(SesameShortcut.class.getClassLoader()));
        }

        @Override
        public SesameShortcut[] newArray(int size) {
            return new SesameShortcut[size];
        }
    };
}
