package stream

import com.google.android.gms.tasks.Task
import rpc.ManagedRpcChannel

/** Holds the task that opens the current channel. */
class ChannelProvider {
    var channelTask: Task<ManagedRpcChannel>? = null
}
