package app.zenmode;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** Told whether Do-Not-Disturb is on each time the zen_mode setting changes. */
public interface ZenModeCallback extends Function1<Boolean, Unit> {
}
