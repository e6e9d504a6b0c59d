/*
 * Defines the binder contract for a location service: callers can fetch two kinds of location as
 * Bundles, read a recent satellite count and a permission flag, switch a wake setting with a scan
 * frequency, and trigger two parameterless actions. Stub.asInterface returns the local Stub when
 * the binder is in-process and wraps any other binder in a Proxy. Each Proxy method writes the
 * interface token and its arguments, sends a fixed transaction code and reads the reply, while
 * Stub.onTransact decodes the same layout and calls the implementation. Bundle results carry a
 * leading 1 or 0 marking present or null, a layout both sides must keep in step.
 */
package com.fenlavel.aidl;

/**
 * Binder interface of the location service: latest locations and the scan mode. Hand-written in the shape aidl generates.
 */
public interface ILocation extends android.os.IInterface {

    /**
     * Serving-side base: a concrete location service extends it and implements the methods, and
     * incoming requests reach them through onTransact.
     */
    abstract class Stub extends android.os.Binder implements ILocation {
        /**
         * Token checked on every request and key for the local lookup; it differs from the host
         * interface's descriptor, so a request meant for one interface fails the token check of
         * the other.
         */
        private static final java.lang.String DESCRIPTOR = "com.fenlavel.aidl.ILocation";

        public Stub() {
            // Makes queryLocalInterface on this binder return this object for in-process callers.
            this.attachInterface(this, DESCRIPTOR);
        }

        public static ILocation asInterface(android.os.IBinder obj) {
            // A null binder yields null rather than a Proxy.
            if ((obj == null)) {
                return null;
            }
            android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            // In-process, the Stub itself is returned, so Bundles it hands back are passed by
            // reference instead of being copied through a Parcel.
            if (((iin != null) && (iin instanceof ILocation))) {
                return ((ILocation) iin);
            }
            // Any other binder gets a fresh Proxy on every call.
            return new ILocation.Stub.Proxy(obj);
        }

        @Override
        public android.os.IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags) throws android.os.RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                case TRANSACTION_getLatestLocation: {
                    data.enforceInterface(DESCRIPTOR);
                    android.os.Bundle _result = this.getLatestLocation();
                    reply.writeNoException();
                    // A null Bundle goes out as a single 0; a present one as 1 followed by the
                    // Bundle's own contents, which is how the Proxy tells the two apart.
                    if ((_result != null)) {
                        reply.writeInt(1);
                        // PARCELABLE_WRITE_RETURN_VALUE marks the Bundle as a return value written
                        // into a reply.
                        _result.writeToParcel(reply, android.os.Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                }
                case TRANSACTION_getHighAccuracyLocation: {
                    data.enforceInterface(DESCRIPTOR);
                    android.os.Bundle _result = this.getHighAccuracyLocation();
                    reply.writeNoException();
                    if ((_result != null)) {
                        reply.writeInt(1);
                        _result.writeToParcel(reply, android.os.Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                }
                case TRANSACTION_invalidSessionInternal: {
                    data.enforceInterface(DESCRIPTOR);
                    // Parameterless void calls carry only the token in and the header out.
                    this.invalidSessionInternal();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_switchCpuWakeAndMode: {
                    data.enforceInterface(DESCRIPTOR);
                    // The boolean arrives as an int, with any nonzero value read as true, and the
                    // int scan frequency follows in the order the Proxy wrote it.
                    boolean _arg0 = 0 != data.readInt();
                    int _arg1 = data.readInt();
                    this.switchCpuWakeAndMode(_arg0, _arg1);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_getRecentSatelliteNumber: {
                    data.enforceInterface(DESCRIPTOR);
                    int _result = this.getRecentSatelliteNumber();
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_isHasPermission: {
                    data.enforceInterface(DESCRIPTOR);
                    boolean _result = this.isHasPermission();
                    reply.writeNoException();
                    reply.writeInt(_result ? 1 : 0);
                    return true;
                }
                case TRANSACTION_recoverLastModeInterval: {
                    data.enforceInterface(DESCRIPTOR);
                    this.recoverLastModeInterval();
                    reply.writeNoException();
                    return true;
                }
            }
            // Other codes, including the framework's own, go to Binder.onTransact, which returns
            // false for an unknown code.
            return super.onTransact(code, data, reply, flags);
        }

        /**
         * Client side for a remote location service: each call obtains two Parcels, blocks in
         * transact with flags 0, and recycles both in finally even when the call throws.
         */
        private static class Proxy implements ILocation {
            /**
             * Remote binder that receives every transaction and that asBinder exposes.
             */
            private android.os.IBinder mRemote;

            Proxy(android.os.IBinder remote) {
                mRemote = remote;
            }

            @Override
            public android.os.IBinder asBinder() {
                return mRemote;
            }

            @Override
            public android.os.Bundle getLatestLocation() throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                android.os.Bundle _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // transact throws RemoteException if the remote process is gone, before
                    // anything is read.
                    mRemote.transact(Stub.TRANSACTION_getLatestLocation, _data, _reply, 0);
                    // readException must run before the marker int is read, because the Stub
                    // writes its header first.
                    _reply.readException();
                    // Reads the marker: 1 means a Bundle follows and is rebuilt with
                    // Bundle.CREATOR, 0 means null, so callers must handle a null result.
                    _result = (0 != _reply.readInt()) ? android.os.Bundle.CREATOR.createFromParcel(_reply) : null;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public android.os.Bundle getHighAccuracyLocation() throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                android.os.Bundle _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_getHighAccuracyLocation, _data, _reply, 0);
                    _reply.readException();
                    _result = (0 != _reply.readInt()) ? android.os.Bundle.CREATOR.createFromParcel(_reply) : null;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public void invalidSessionInternal() throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_invalidSessionInternal, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void switchCpuWakeAndMode(boolean isWake, int scanFrequency) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // isWake is encoded as 1 or 0 and written before scanFrequency to match the
                    // Stub's reads.
                    _data.writeInt(isWake ? 1 : 0);
                    _data.writeInt(scanFrequency);
                    mRemote.transact(Stub.TRANSACTION_switchCpuWakeAndMode, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public int getRecentSatelliteNumber() throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_getRecentSatelliteNumber, _data, _reply, 0);
                    _reply.readException();
                    // The satellite count is the raw int from the reply; the Proxy applies no
                    // range check.
                    _result = _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public boolean isHasPermission() throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_isHasPermission, _data, _reply, 0);
                    _reply.readException();
                    // Any nonzero int is taken as true.
                    _result = 0 != _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public void recoverLastModeInterval() throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_recoverLastModeInterval, _data, _reply, 0);
                    // Only the header is read back; a void call still waits for the remote method
                    // to finish.
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }

        /**
         * Codes are numbered from FIRST_CALL_TRANSACTION in declaration order; they are
         * independent of IHost's codes, because each binder interprets codes against its own Stub.
         */
        static final int TRANSACTION_getLatestLocation = (android.os.IBinder.FIRST_CALL_TRANSACTION + 0);
        static final int TRANSACTION_getHighAccuracyLocation = (android.os.IBinder.FIRST_CALL_TRANSACTION + 1);
        static final int TRANSACTION_invalidSessionInternal = (android.os.IBinder.FIRST_CALL_TRANSACTION + 2);
        static final int TRANSACTION_switchCpuWakeAndMode = (android.os.IBinder.FIRST_CALL_TRANSACTION + 3);
        static final int TRANSACTION_getRecentSatelliteNumber = (android.os.IBinder.FIRST_CALL_TRANSACTION + 4);
        static final int TRANSACTION_isHasPermission = (android.os.IBinder.FIRST_CALL_TRANSACTION + 5);
        static final int TRANSACTION_recoverLastModeInterval = (android.os.IBinder.FIRST_CALL_TRANSACTION + 6);
    }

    /**
     * Implemented by a Stub subclass; through a Proxy, each call is a blocking binder round trip
     * that throws RemoteException if it fails, and the Bundle getters may return null.
     */
    android.os.Bundle getLatestLocation() throws android.os.RemoteException;

    android.os.Bundle getHighAccuracyLocation() throws android.os.RemoteException;

    void invalidSessionInternal() throws android.os.RemoteException;

    void switchCpuWakeAndMode(boolean isWake, int scanFrequency) throws android.os.RemoteException;

    int getRecentSatelliteNumber() throws android.os.RemoteException;

    boolean isHasPermission() throws android.os.RemoteException;

    void recoverLastModeInterval() throws android.os.RemoteException;
}
