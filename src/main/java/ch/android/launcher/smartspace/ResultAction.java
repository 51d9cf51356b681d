package ch.android.launcher.smartspace;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** Told the result code that a ResultReceiver gets. */
public interface ResultAction extends Function1<Integer, Unit> {
}
