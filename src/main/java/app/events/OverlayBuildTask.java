/*
 * When run, asks its host to run a job named "build overlays" and passes it a new job object that
 * receives this task.
 */
package app.events;

import androidx.profileinstaller.f_2;

public final class OverlayBuildTask implements QueuedTask {
   public final TaskHost host;

   public OverlayBuildTask(TaskHost host) {
      this.host = host;
   }

   @Override
   public final void run() {
      f_2 task = new f_2(this, 14);
      this.host.runNamed("build overlays", task);
   }
}
