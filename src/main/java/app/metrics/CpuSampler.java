/*
 * Samples this process's CPU use by reading its /proc stat line and turning clock-tick counts into
 * microseconds of user and system time. startCollecting schedules repeated sampling on a
 * single-thread executor and keeps the returned future. collectSample does one read and returns a
 * CpuReading, or null when the timer is null or reading or parsing fails.
 */
package app.metrics;

import android.system.Os;
import android.system.OsConstants;

import androidx.annotation.Nullable;
import androidx.room.j_2;

import logging.PerfLogger;
import app.readings.CpuReading;

import com.google.firebase.perf.util.h;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public final class CpuSampler {
   public final ConcurrentLinkedQueue<CpuReading> samples;
   public static final PerfLogger logger = PerfLogger.getInstance();
   public long intervalMicros;
   public final ScheduledExecutorService executor;
   /**
    * Clock ticks per second from sysconf; it is the divisor when ticks become microseconds.
    */
   public final long clockTicks;
   public final String statPath;
   @Nullable
   public ScheduledFuture scheduledFuture = null;
   public static final long ONE_SECOND_MICROS;

   @Nullable
   public final CpuReading collectSample(h timer) {
      long clockTicks = this.clockTicks;
      if (timer == null) {
         return null;
      } else {
         try {
            try (BufferedReader reader = new BufferedReader(new FileReader(this.statPath))) {
               long startMicros = timer.a;
               long timestamp = timer.a() + startMicros;
               // Only the first line is read. A null line or too few fields raises an exception
               // that the catch below turns into a null result.
               String[] fields = reader.readLine().split(" ");
               // Fields 13 to 16 of /proc/[pid]/stat: utime, stime, cutime, cstime in clock ticks.
               long userTicks = Long.parseLong(fields[13]);
               long childUserTicks = Long.parseLong(fields[15]);
               long systemTicks = Long.parseLong(fields[14]);
               long childSystemTicks = Long.parseLong(fields[16]);
               CpuReading.Builder builder = CpuReading.newBuilder();
               builder.setTimestamp(timestamp);
               long oneSecondMicros = ONE_SECOND_MICROS;
               // The child times are added to the process's own. Ticks become microseconds by
               // dividing by ticks per second and then multiplying by one million: at 100 ticks
               // per second, 250 system ticks plus 50 child ticks give 300 / 100 * 1,000,000 =
               // 3,000,000.
               builder.setSystemTimeMicros(Math.round((double)(systemTicks + childSystemTicks) / (double)clockTicks * (double)oneSecondMicros));
               builder.setUserTimeMicros(Math.round((double)(userTicks + childUserTicks) / (double)clockTicks * (double)oneSecondMicros));
               return builder.build();
            }
         } catch (IOException | ArrayIndexOutOfBoundsException | NumberFormatException | NullPointerException exception) {
            exception.getMessage();
            logger.logTrace();
            return null;
         }
      }
   }

   public final synchronized void startCollecting(long intervalMillis, h timer) {
      this.intervalMicros = intervalMillis;

      try {
         // An initial delay of 0 runs the first sample at once, and later samples follow every
         // intervalMillis. If the executor rejects the task, the error is logged and
         // scheduledFuture keeps its earlier value.
         this.scheduledFuture = this.executor.scheduleAtFixedRate(new j_2(8, this, timer), 0L, intervalMillis, TimeUnit.MILLISECONDS);
      } catch (RejectedExecutionException exception) {
         PerfLogger log = logger;
         exception.getMessage();
         log.logTrace();
      }
   }

   static {
      ONE_SECOND_MICROS = TimeUnit.SECONDS.toMicros(1L);
   }

   public CpuSampler() {
      // Stays -1 until startCollecting stores an interval.
      this.intervalMicros = -1L;
      this.samples = new ConcurrentLinkedQueue<>();
      ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();
      this.executor = executor;
      // Built from this process's own pid, for example /proc/1234/stat.
      this.statPath = "/proc/" + Integer.toString(android.os.Process.myPid()) + "/stat";
      this.clockTicks = Os.sysconf(OsConstants._SC_CLK_TCK);
   }
}
