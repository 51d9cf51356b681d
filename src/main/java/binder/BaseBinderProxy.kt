package binder

import android.os.IBinder
import android.os.IInterface

/** Client side of a binder interface: the remote object and the interface token written first in each call. */
open class BaseBinderProxy(val remote: IBinder, val descriptor: String) : IInterface {
    override fun asBinder(): IBinder = remote
}
