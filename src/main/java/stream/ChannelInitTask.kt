package stream

import rpc.ManagedRpcChannel
import java.util.concurrent.Callable

/** Opens a new channel for [provider]. */
class ChannelInitTask(private val provider: ChannelProvider) : Callable<ManagedRpcChannel> {
    override fun call(): ManagedRpcChannel = ManagedRpcChannel()
}
