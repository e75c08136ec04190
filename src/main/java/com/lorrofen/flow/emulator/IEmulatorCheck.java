/*
 * Defines a Binder interface that lets a client ask another component whether the device is an
 * emulator, and ask it to handle that case. Stub is extended on the serving side and decodes
 * incoming transactions. Proxy runs on the calling side and encodes each call into a Parcel. Both
 * sides must agree on the descriptor string and on the codes: 1 for isEmulator and 2 for
 * handleEmulator.
 */
package com.lorrofen.flow.emulator;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IEmulatorCheck extends IInterface {

  boolean isEmulator() throws RemoteException;

  void handleEmulator() throws RemoteException;

  public static abstract class Stub extends Binder implements IEmulatorCheck {


    public Stub() {
      this.attachInterface(this, "com.lorrofen.flow.emulator.IEmulatorCheck");
    }

    /**
     * When the binder lives in the same process, returns that local object itself so calls skip
     * marshalling; otherwise wraps the binder in a Proxy. A null binder yields null.
     */
    public static IEmulatorCheck asInterface(IBinder binder) {
      if (binder == null) {
        return null;
      } else {
        IInterface iInterface = binder.queryLocalInterface("com.lorrofen.flow.emulator.IEmulatorCheck");
        return (iInterface != null && iInterface instanceof IEmulatorCheck) ? (IEmulatorCheck) iInterface : new Stub.Proxy(binder);
      }
    }

    public IBinder asBinder() {
      return this;
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
      boolean isEmulator;
      switch (code) {
        case  INTERFACE_TRANSACTION:
          reply.writeString("com.lorrofen.flow.emulator.IEmulatorCheck");
          return true;
        case  1:
          // enforceInterface rejects a Parcel whose token differs from the one Proxy writes with
          // writeInterfaceToken.
          data.enforceInterface("com.lorrofen.flow.emulator.IEmulatorCheck");
          isEmulator = this.isEmulator();
          reply.writeNoException();
          // The boolean crosses the process boundary as an int, 1 for true and 0 for false,
          // matching the readInt check in Proxy.
          reply.writeInt(isEmulator ? 1 : 0);
          return true;
        case  2:
          data.enforceInterface("com.lorrofen.flow.emulator.IEmulatorCheck");
          this.handleEmulator();
          reply.writeNoException();
          return true;
        default:
          return super.onTransact(code, data, reply, flags);
      }
    }

    private static class Proxy implements IEmulatorCheck {

      private IBinder remote;

      Proxy(IBinder remote) {
        this.remote = remote;
      }

      public IBinder asBinder() {
        return this.remote;
      }

      @Override
      public boolean isEmulator() throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();

        boolean flag;
        try {
          data.writeInterfaceToken("com.lorrofen.flow.emulator.IEmulatorCheck");
          this.remote.transact(1, data, reply, 0);
          // readException rethrows any exception the serving side reported, so it must come before
          // the result int is read.
          reply.readException();
          flag = reply.readInt() != 0;
        } finally {
          // Both Parcels come from a shared pool and go back to it here even when transact or
          // readException throws.
          reply.recycle();
          data.recycle();
        }

        return flag;
      }

      @Override
      public void handleEmulator() throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();

        try {
          data.writeInterfaceToken("com.lorrofen.flow.emulator.IEmulatorCheck");
          this.remote.transact(2, data, reply, 0);
          reply.readException();
        } finally {
          reply.recycle();
          data.recycle();
        }
      }
    }
  }
}
