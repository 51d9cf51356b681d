/*
 * Samples the heap this runtime is using and can repeat that sampling on its own single-thread
 * executor. collectMemory builds one MemoryReading with a timestamp and the used memory, set
 * through setUsedMemoryKb. startCollecting schedules the repeated job at a fixed rate and keeps
 * its future.
 */
package app.metrics;

import androidx.annotation.Nullable;
import launcher.ActionRunnable;

import logging.PerfLogger;
import app.readings.MemoryReading;

import com.google.firebase.perf.util.g;
import com.google.firebase.perf.util.h;
import com.google.firebase.perf.util.i_2;

import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public final class MemorySampler {
   @Nullable
   public ScheduledFuture scheduledFuture;
   public final Runtime runtime;
   public static final PerfLogger logger = PerfLogger.getInstance();
   public long intervalMicros;
   public final ScheduledExecutorService executor;
   public final ConcurrentLinkedQueue<MemoryReading> samples;

   public final synchronized void startCollecting(long intervalMillis, h timer) {
      this.intervalMicros = intervalMillis;

      try {
         ActionRunnable task = new ActionRunnable(6, this, timer);
         // The first run starts at once, then one run follows every intervalMillis. A rejection is
         // only logged and leaves scheduledFuture unchanged.
         this.scheduledFuture = this.executor.scheduleAtFixedRate(task, 0L, intervalMillis, TimeUnit.MILLISECONDS);
      } catch (RejectedExecutionException exception) {
         PerfLogger log = logger;
         exception.getMessage();
         log.logTrace();
      }
   }

   @Nullable
   public final MemoryReading collectMemory(h timer) {
      // With no timer there is no timestamp to record, so no reading is made.
      if (timer == null) {
         return null;
      } else {
         long startMicros = timer.a;
         long elapsedMicros = timer.a();
         MemoryReading.Builder builder = MemoryReading.newBuilder();
         builder.setTimestamp(elapsedMicros + startMicros);
         g unit = g.BYTES;
         Runtime runtime = this.runtime;
         // Used memory is total minus free within the heap currently allocated, not the maximum
         // heap. A total of 64 MB with 16 MB free gives 48 MB used.
         builder.setUsedMemoryKb(i_2.b(unit.toKilobytes(runtime.totalMemory() - runtime.freeMemory())));
         return builder.build();
      }
   }

   public MemorySampler() {
      ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();
      Runtime runtime = Runtime.getRuntime();
      this.scheduledFuture = null;
      // Stays -1 until startCollecting stores an interval.
      this.intervalMicros = -1L;
      this.executor = executor;
      this.samples = new ConcurrentLinkedQueue<>();
      this.runtime = runtime;
   }
}
