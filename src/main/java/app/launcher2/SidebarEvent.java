/*
 * An event hierarchy for sidebar state. It has one value event that carries the slide progress and
 * four stateless events, each exposed through a shared instance.
 */
package app.launcher2;

public abstract class SidebarEvent {

    public static final class SlideProgress extends SidebarEvent {
        public final float percent;

        public SlideProgress(float percent) {
            this.percent = percent;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) return true;
            if (!(other instanceof SlideProgress)) return false;
            SlideProgress slideProgress = (SlideProgress) other;
            // Float.compare makes NaN equal to NaN and 0.0f differ from -0.0f, which keeps equals
            // consistent with Float.hashCode.
            return Float.compare(percent, slideProgress.percent) == 0;
        }

        @Override
        public int hashCode() {
            return Float.hashCode(percent);
        }

        @Override
        public String toString() {
            return "FennoVexSlideProgressEvent(percent=" + percent + ")";
        }
    }

    public static final class SidebarIdle extends SidebarEvent {
        /**
         * The stateless events do not override equals, so comparisons use identity. Compare
         * against the shared instance rather than against newly created objects.
         */
        public static final SidebarIdle instance = new SidebarIdle();
    }

    public static final class SidebarOpened extends SidebarEvent {
        public static final SidebarOpened instance = new SidebarOpened();
    }

    public static final class SidebarClosed extends SidebarEvent {
        public static final SidebarClosed instance = new SidebarClosed();
    }

    public static final class SidebarCancelled extends SidebarEvent {
        public static final SidebarCancelled instance = new SidebarCancelled();
    }
}
