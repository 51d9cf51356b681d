/*
 * Records, once at construction, the system memory info from ActivityManager and the current
 * process's name. The name comes from the running-process entry whose pid matches this process.
 * The package name is used when the list is null or no entry matches.
 */
package app.metrics;

import android.app.ActivityManager;
import android.content.Context;

import logging.PerfLogger;

import java.util.Iterator;
import java.util.List;

public final class ProcessMemoryInfo {
   public final Context context;
   public final Runtime runtime;
   public final ActivityManager activityManager;
   public final ActivityManager.MemoryInfo memoryInfo;
   public final String processName;

   static {
      PerfLogger.getInstance();
   }

   public ProcessMemoryInfo(Context context) {
      Runtime runtime = Runtime.getRuntime();
      this.runtime = runtime;
      this.context = context;
      // "activity" is the system service name for ActivityManager.
      ActivityManager activityManager = (ActivityManager)context.getSystemService("activity");
      this.activityManager = activityManager;
      ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
      this.memoryInfo = memoryInfo;
      // getMemoryInfo fills the passed object in place, so memoryInfo holds a snapshot from
      // construction and nothing here refreshes it.
      activityManager.getMemoryInfo(memoryInfo);
      int pid = android.os.Process.myPid();
      List<ActivityManager.RunningAppProcessInfo> processes = activityManager.getRunningAppProcesses();
      if (processes == null) {
         this.processName = context.getPackageName();
      } else {
         Iterator<ActivityManager.RunningAppProcessInfo> iterator = processes.iterator();

         // The loop ends either at the first entry with a matching pid or when the list runs out.
         // Both exits set the final processName exactly once.
         while(true) {
            if (!iterator.hasNext()) {
               String packageName = context.getPackageName();
               this.processName = packageName;
               break;
            }

            ActivityManager.RunningAppProcessInfo info = iterator.next();
            if (info.pid == pid) {
               this.processName = info.processName;
               break;
            }
         }
      }

   }
}
