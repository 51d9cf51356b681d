// Stand-in for the Sesame integration library (ninja.sesame.lib.bridge, shipped with the Sesame app's SDK, not served):
// a parcelable the Sesame service sends or takes (its fields are the Sesame app's).
package ninja.sesame.lib.bridge.v1;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public class ShortcutAction implements Parcelable {
    public final Bundle data;

    public ShortcutAction(Bundle data) {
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

    public static final Creator<ShortcutAction> CREATOR = new Creator<ShortcutAction>() {
        @Override
        public ShortcutAction createFromParcel(Parcel source) {
            return new ShortcutAction(source.readBundle(ShortcutAction.class.getClassLoader()));
        }

        @Override
        public ShortcutAction[] newArray(int size) {
            return new ShortcutAction[size];
        }
    };
}
