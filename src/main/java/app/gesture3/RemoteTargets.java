package app.gesture3;

import com.android.systemui.shared.system.RemoteAnimationTargetCompat;

/** Written from its caller (WindowTransitionController): the windows of a remote animation and the mode of those it moves. */
public final class RemoteTargets {
    public final RemoteAnimationTargetCompat[] targets;
    public final int targetMode;
    /** Whether the home window fades as the others move. */
    public boolean fadeHome;

    public RemoteTargets(RemoteAnimationTargetCompat[] targets, int targetMode) {
        this.targets = targets;
        this.targetMode = targetMode;
    }
}
