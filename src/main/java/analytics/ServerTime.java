/*
 * Gson maps a JSON "time" field into a long read through getTimeMillis.
 */
package analytics;

import com.google.gson.annotations.SerializedName;

public final class ServerTime {
    @SerializedName("time")
    private long timeMillis;

    public final long getTimeMillis() {
        return this.timeMillis;
    }
}
