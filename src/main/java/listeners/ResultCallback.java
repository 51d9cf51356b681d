package listeners;

import android.os.Bundle;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** Told the result code and data that a ResultReceiver gets. */
public interface ResultCallback extends Function2<Integer, Bundle, Unit> {
}
