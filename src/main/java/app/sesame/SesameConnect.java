/*
 * Declares a Binder IPC contract for a remote shortcut service and provides a client-side proxy
 * that turns each call into one synchronous transaction. Each proxy method obtains a request and a
 * reply Parcel, writes the interface token and then its arguments in a fixed order, and sends them
 * under a method-specific transaction code. It then rethrows any remote exception, decodes the
 * reply and recycles both parcels. Callers wrap an IBinder in Proxy2 and call its methods
 * directly; nothing is cached between calls.
 */
package app.sesame;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.ArrayList;

import ninja.sesame.lib.bridge.v1.SesameShortcut;
import ninja.sesame.lib.bridge.v1.ShortcutAction;

/**
 * Contract shared by the proxy and any Binder-side implementation; list-returning methods use raw
 * ArrayList, which the proxy fills with SesameShortcut objects, except getShortcutIds, which
 * yields strings.
 */
public interface SesameConnect extends IInterface {
  void setConfig(Bundle config) throws RemoteException;
  Bundle getConfig() throws RemoteException;
  ArrayList loadShortcuts(int loadFlags, String packageName) throws RemoteException;
  ArrayList searchShortcuts(String query, String[] packageNames, int searchFlags) throws RemoteException;
  ArrayList searchShortcutsDeep(String query, String[] packageNames, int searchFlags) throws RemoteException;
  ArrayList getActivityShortcuts(ComponentName activity, int searchFlags, String[] packageNames) throws RemoteException;
  ArrayList findShortcuts(String shortcutId) throws RemoteException;
  ArrayList getShortcutIds() throws RemoteException;
  Bundle getShortcutInfo(SesameShortcut shortcut) throws RemoteException;
  Intent getShortcutIntent(ShortcutAction action) throws RemoteException;
  void performAction(ShortcutAction action) throws RemoteException;
  Bundle getUsageStats(long begin, long end, int type, String[] agg) throws RemoteException;
  void refresh() throws RemoteException;
  void remove(String shortcutId) throws RemoteException;
  void setOptions(Bundle options, String packageName) throws RemoteException;

  /**
   * Abstract Binder base for a service-side implementation; it also nests the client proxy.
   */
  public abstract static class Stub extends Binder implements SesameConnect {
    public static final int version = 0;

    /**
     * Client proxy that marshals each interface call onto the wrapped binder; it holds no state
     * beyond that binder, so one instance can serve repeated calls.
     */
    public static final class Proxy2 implements SesameConnect {
      public final IBinder remote;

      public Proxy2(IBinder remoteBinder) {
        this.remote = remoteBinder;
      }

      /**
       * Returns the remote binder this proxy wraps, not a local Binder.
       */
      @Override
      public final IBinder asBinder() {
        return this.remote;
      }

      @Override
      public final void setConfig(Bundle config) throws RemoteException {
        // Parcels come from a shared pool; the finally block returns both, even when transact or
        // readException throws.
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
          // The token lets the receiving side check that the caller targets this interface; it
          // must match the descriptor the service enforces, or the call is rejected.
          _data.writeInterfaceToken("ninja.sesame.lib.bridge.v1_1.ISesameConnect");
          // Nullable parcelables are preceded by a presence marker: 1 followed by the Bundle's
          // contents, or 0 alone for null.
          if (config != null) {
            _data.writeInt(1);
            config.writeToParcel(_data, 0);
          } else {
            _data.writeInt(0);
          }
          // Code 15 identifies this method to the service; flags 0 make the call synchronous,
          // blocking until the reply arrives.
          remote.transact(15, _data, _reply, 0);
          // Rethrows an exception the service wrote into the reply before any result is read; on
          // success it consumes the no-exception header.
          _reply.readException();
        } finally {
          _reply.recycle();
          _data.recycle();
        }
      }

      @Override
      public final Bundle getConfig() throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
          _data.writeInterfaceToken("ninja.sesame.lib.bridge.v1_1.ISesameConnect");
          remote.transact(14, _data, _reply, 0);
          _reply.readException();
          // Mirror of the presence marker: a nonzero int means a Bundle follows, and zero means
          // the service returned null.
          return _reply.readInt() != 0 ? Bundle.CREATOR.createFromParcel(_reply) : null;
        } finally {
          _reply.recycle();
          _data.recycle();
        }
      }

      @Override
      public final ArrayList loadShortcuts(int loadFlags, String packageName) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
          _data.writeInterfaceToken("ninja.sesame.lib.bridge.v1_1.ISesameConnect");
          // Arguments go out in the order the service reads them, not in declaration order: the
          // package name precedes the flags here.
          _data.writeString(packageName);
          _data.writeInt(loadFlags);
          remote.transact(5, _data, _reply, 0);
          _reply.readException();
          // Builds a list of SesameShortcut items with their CREATOR; Parcel returns null instead
          // of a list when the service wrote a null list.
          return _reply.createTypedArrayList(SesameShortcut.CREATOR);
        } finally {
          _reply.recycle();
          _data.recycle();
        }
      }

      @Override
      public final ArrayList searchShortcuts(String query, String[] packageNames, int searchFlags) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
          _data.writeInterfaceToken("ninja.sesame.lib.bridge.v1_1.ISesameConnect");
          // Wire order is query, flags, then package names, which differs from the parameter
          // order.
          _data.writeString(query);
          _data.writeInt(searchFlags);
          _data.writeStringArray(packageNames);
          remote.transact(1, _data, _reply, 0);
          _reply.readException();
          return _reply.createTypedArrayList(SesameShortcut.CREATOR);
        } finally {
          _reply.recycle();
          _data.recycle();
        }
      }

      @Override
      public final ArrayList searchShortcutsDeep(String query, String[] packageNames, int searchFlags) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
          _data.writeInterfaceToken("ninja.sesame.lib.bridge.v1_1.ISesameConnect");
          _data.writeString(query);
          _data.writeInt(searchFlags);
          _data.writeStringArray(packageNames);
          // Same payload as searchShortcuts, but sent under code 3, so it reaches a separate
          // handler on the service.
          remote.transact(3, _data, _reply, 0);
          _reply.readException();
          return _reply.createTypedArrayList(SesameShortcut.CREATOR);
        } finally {
          _reply.recycle();
          _data.recycle();
        }
      }

      @Override
      public final ArrayList getActivityShortcuts(ComponentName activity, int searchFlags, String[] packageNames) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
          _data.writeInterfaceToken("ninja.sesame.lib.bridge.v1_1.ISesameConnect");
          // The activity component uses the same 1/0 presence marker, then flags and package names
          // follow.
          if (activity != null) {
            _data.writeInt(1);
            activity.writeToParcel(_data, 0);
          } else {
            _data.writeInt(0);
          }
          _data.writeInt(searchFlags);
          _data.writeStringArray(packageNames);
          remote.transact(2, _data, _reply, 0);
          _reply.readException();
          return _reply.createTypedArrayList(SesameShortcut.CREATOR);
        } finally {
          _reply.recycle();
          _data.recycle();
        }
      }

      @Override
      public final ArrayList findShortcuts(String packageName) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
          _data.writeInterfaceToken("ninja.sesame.lib.bridge.v1_1.ISesameConnect");
          // The single string argument is the whole payload after the token.
          _data.writeString(packageName);
          remote.transact(4, _data, _reply, 0);
          _reply.readException();
          return _reply.createTypedArrayList(SesameShortcut.CREATOR);
        } finally {
          _reply.recycle();
          _data.recycle();
        }
      }

      @Override
      public final ArrayList getShortcutIds() throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
          _data.writeInterfaceToken("ninja.sesame.lib.bridge.v1_1.ISesameConnect");
          remote.transact(6, _data, _reply, 0);
          _reply.readException();
          // This reply is a plain string list rather than parcelable shortcuts.
          return _reply.createStringArrayList();
        } finally {
          _reply.recycle();
          _data.recycle();
        }
      }

      @Override
      public final Bundle getShortcutInfo(SesameShortcut shortcut) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
          _data.writeInterfaceToken("ninja.sesame.lib.bridge.v1_1.ISesameConnect");
          if (shortcut != null) {
            _data.writeInt(1);
            // The shortcut writes its own fields, so the service must read them with the matching
            // SesameShortcut layout.
            shortcut.writeToParcel(_data, 0);
          } else {
            _data.writeInt(0);
          }
          remote.transact(9, _data, _reply, 0);
          _reply.readException();
          return _reply.readInt() != 0 ? Bundle.CREATOR.createFromParcel(_reply) : null;
        } finally {
          _reply.recycle();
          _data.recycle();
        }
      }

      @Override
      public final Intent getShortcutIntent(ShortcutAction action) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
          _data.writeInterfaceToken("ninja.sesame.lib.bridge.v1_1.ISesameConnect");
          if (action != null) {
            _data.writeInt(1);
            action.writeToParcel(_data, 0);
          } else {
            _data.writeInt(0);
          }
          remote.transact(7, _data, _reply, 0);
          _reply.readException();
          // A nonzero marker means an Intent follows; zero yields null.
          return _reply.readInt() != 0 ? Intent.CREATOR.createFromParcel(_reply) : null;
        } finally {
          _reply.recycle();
          _data.recycle();
        }
      }

      @Override
      public final void performAction(ShortcutAction action) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
          _data.writeInterfaceToken("ninja.sesame.lib.bridge.v1_1.ISesameConnect");
          if (action != null) {
            _data.writeInt(1);
            action.writeToParcel(_data, 0);
          } else {
            _data.writeInt(0);
          }
          // No result is read beyond the exception header, but the call still blocks until the
          // service replies.
          remote.transact(8, _data, _reply, 0);
          _reply.readException();
        } finally {
          _reply.recycle();
          _data.recycle();
        }
      }

      @Override
      public final Bundle getUsageStats(long begin, long end, int type, String[] agg) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
          _data.writeInterfaceToken("ninja.sesame.lib.bridge.v1_1.ISesameConnect");
          // The time range goes first as two longs, then the type and the aggregation string
          // array, which may be null.
          _data.writeLong(begin);
          _data.writeLong(end);
          _data.writeInt(type);
          _data.writeStringArray(agg);
          remote.transact(10, _data, _reply, 0);
          _reply.readException();
          return _reply.readInt() != 0 ? Bundle.CREATOR.createFromParcel(_reply) : null;
        } finally {
          _reply.recycle();
          _data.recycle();
        }
      }

      @Override
      public final void refresh() throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
          _data.writeInterfaceToken("ninja.sesame.lib.bridge.v1_1.ISesameConnect");
          // Only the token is sent; the effect depends entirely on how the service handles code
          // 11.
          remote.transact(11, _data, _reply, 0);
          _reply.readException();
        } finally {
          _reply.recycle();
          _data.recycle();
        }
      }

      @Override
      public final void remove(String shortcutId) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
          _data.writeInterfaceToken("ninja.sesame.lib.bridge.v1_1.ISesameConnect");
          // The identifier is written as the sole argument after the token.
          _data.writeString(shortcutId);
          remote.transact(12, _data, _reply, 0);
          _reply.readException();
        } finally {
          _reply.recycle();
          _data.recycle();
        }
      }

      @Override
      public final void setOptions(Bundle options, String packageName) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
          _data.writeInterfaceToken("ninja.sesame.lib.bridge.v1_1.ISesameConnect");
          // The package name precedes the options on the wire, reversing the parameter order.
          _data.writeString(packageName);
          // options must not be null: the presence marker is always 1 and writeToParcel is called
          // on it directly, unlike setConfig, which writes 0 for null.
          _data.writeInt(1);
          options.writeToParcel(_data, 0);
          remote.transact(13, _data, _reply, 0);
          _reply.readException();
        } finally {
          _reply.recycle();
          _data.recycle();
        }
      }
    }
  }
}
