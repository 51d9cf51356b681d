/*
 * A Callable whose behaviour `a` selects. The value 0 delegates to IdGenerator, and any other
 * value drains the heartbeat store into a compact string. The drain builds JSON of the form
 * {"heartbeats":[{"agent":…,"dates":[…]}],"version":"2"}, GZIP-compresses its UTF-8 bytes,
 * Base64-encodes the compressed bytes, and returns that text. Because the holder is cleared as
 * part of the call, a second call with no new heartbeats in between yields a payload with an empty
 * "heartbeats" array.
 */
package androidx.work.impl.utils;

import android.util.Base64OutputStream;

import heartbeat.HeartbeatEntry;
import heartbeat.HeartbeatHolder;
import heartbeat.HeartbeatStore;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.concurrent.Callable;
import java.util.zip.GZIPOutputStream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class a_2 implements Callable {
    public final int a;
    public final Object b;

    public a_2(Object obj, int i) {
        this.a = i;
        this.b = obj;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() throws IOException, JSONException {
        int i = this.a;
        Object obj = this.b;
        switch (i) {
            case 0:
                return IdGenerator.b((IdGenerator) obj);
            default:
                HeartbeatStore heartbeatStore = (HeartbeatStore) obj;
                // Holding the store's monitor makes reading every entry and clearing the holder
                // one step for other code that synchronizes on the store.
                synchronized (heartbeatStore) {
                    HeartbeatHolder heartbeatHolder = heartbeatStore.heartbeats.get();
                    ArrayList all = heartbeatHolder.getAll();
                    heartbeatHolder.clear();
                    JSONArray jSONArray = new JSONArray();
                    for (int i2 = 0; i2 < all.size(); i2++) {
                        HeartbeatEntry heartbeatEntry = (HeartbeatEntry) all.get(i2);
                        JSONObject jSONObject = new JSONObject();
                        jSONObject.put("agent", heartbeatEntry.agent());
                        jSONObject.put("dates", new JSONArray(heartbeatEntry.dates()));
                        jSONArray.put(jSONObject);
                    }
                    JSONObject jSONObject2 = new JSONObject();
                    jSONObject2.put("heartbeats", jSONArray);
                    jSONObject2.put("version", "2");
                    ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                    // URL-safe Base64 without padding or line wraps, over the GZIP-compressed JSON
                    try (Base64OutputStream base64OutputStream = new Base64OutputStream(byteArrayOutputStream, 11);
                            GZIPOutputStream gZIPOutputStream = new GZIPOutputStream(base64OutputStream)) {
                        gZIPOutputStream.write(jSONObject2.toString().getBytes("UTF-8"));
                    }
                    // Base64 output is ASCII, so decoding it as UTF-8 gives the encoded text
                    // unchanged.
                    return byteArrayOutputStream.toString("UTF-8");
                }
        }
    }
}
