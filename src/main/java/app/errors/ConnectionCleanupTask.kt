package app.errors

class ConnectionCleanupTask(
  val pool: ConnectionPool,
  name: String
) : mm.a_2(name, true) {
  /**
   * Returns nanoseconds until the next run: 0 to run again at once, -1 when the pool holds no
   * connections.
   */
  override fun a(): Long {
    val now = System.nanoTime()
    var longestIdleDurationNs = Long.MIN_VALUE

    var idleConnectionCount = 0
    var inUseConnectionCount = 0

    var longestIdleConnection: RealConnection? = null

    // Count in-use and idle connections and find the one that has been idle the longest.
    for (connection in pool.connections) {
      // Locking each connection keeps its allocation count and idle time consistent while it is
      // read.
      synchronized(connection) {
        if (pool.pruneAndGetAllocationCount(connection, now) > 0) {
          inUseConnectionCount++
        } else {
          idleConnectionCount++

          val idleDurationNs = now - connection.idleAtNanos
          if (idleDurationNs > longestIdleDurationNs) {
            longestIdleDurationNs = idleDurationNs
            longestIdleConnection = connection
          }
        }
      }
    }
    when {
      longestIdleDurationNs >= pool.keepAliveDurationNs ||
        idleConnectionCount > pool.maxIdleConnections -> {
        // We've chosen a connection to evict. Confirm it's still okay to be evict, then close it.
        val connection = longestIdleConnection!!
        synchronized(connection) {
          if (connection.calls.isNotEmpty()) return 0L // No longer idle.
          // idleDurationNs was now - idleAtNanos, so this sum equals now only if idleAtNanos has
          // not changed since the scan.
          if (connection.idleAtNanos + longestIdleDurationNs != now) return 0L // No longer oldest.
          connection.noNewExchanges = true
          pool.connections.remove(longestIdleConnection)
        }

        // The socket is closed after the connection lock is released.
        km.b_2.d(connection.socket!!)

        // Clean up the connection pool if we just evicted the last connection.
        if (pool.connections.isEmpty()) {
          pool.cleanupQueue.a()
        }

        // Clean up again immediately.
        return 0L
      }

      // Example: keep-alive of 300 s and a longest idle of 120 s schedules the next run 180 s
      // later.
      idleConnectionCount > 0 -> {
        // A connection will be ready to evict soon.
        return pool.keepAliveDurationNs - longestIdleDurationNs
      }

      inUseConnectionCount > 0 -> {
        // All connections are in use. It'll be at least the keep alive duration 'til we run again.
        return pool.keepAliveDurationNs
      }
      else -> {
        // No connections, idle or in use.
        return -1
      }
    }
  }
}
