/*
 * Defines a Binder IPC interface with six calls and both of its sides. Stub is extended by the
 * service: its onTransact reads each call's arguments from the incoming Parcel, runs the matching
 * method and writes the reply. Proxy runs in the caller, writes the same arguments in the same
 * order, sends them with the call's transaction code and reads the reply. asInterface chooses
 * between the local object and a Proxy, so both sides must agree on the descriptor, the codes and
 * the order of every read and write.
 */
package com.fenlavel.aidl;

/**
 * Binder interface of the TMS service: location collection for transport orders. Hand-written in the shape aidl generates.
 */
public interface ITms extends android.os.IInterface {

    abstract class Stub extends android.os.Binder implements ITms {
        /**
         * The interface token is written first in every request and checked by enforceInterface;
         * it is also the key under which the Stub registers itself for local lookup.
         */
        private static final java.lang.String DESCRIPTOR = "com.fenlavel.aidl.ITms";

        public Stub() {
            // Registers this object so that queryLocalInterface with the descriptor returns it,
            // which is how asInterface recognises a caller in the same process.
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Turns a received IBinder into an ITms. A null binder gives null. A binder from this
         * process gives the Stub itself, so calls are direct Java calls with no parceling. Any
         * other binder is wrapped in a new Proxy that marshals each call.
         */
        public static ITms asInterface(android.os.IBinder obj) {
            if ((obj == null)) {
                return null;
            }
            android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (((iin != null) && (iin instanceof ITms))) {
                return ((ITms) iin);
            }
            return new ITms.Stub.Proxy(obj);
        }

        @Override
        public android.os.IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags) throws android.os.RemoteException {
            switch (code) {
                // Answers a descriptor query with the token; this request carries no token of its
                // own, so none is checked.
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                case TRANSACTION_stopTmsLocation: {
                    // Throws SecurityException when the request's token is not this descriptor,
                    // before any argument is read.
                    data.enforceInterface(DESCRIPTOR);
                    int _arg0 = data.readInt();
                    this.stopTmsLocation(_arg0);
                    // Marks the reply as carrying no exception; Proxy's readException checks this
                    // header before reading anything else.
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_tmsProcessResult: {
                    data.enforceInterface(DESCRIPTOR);
                    // Arguments come off in the order the Proxy wrote them: int, String, int,
                    // String. Reading them in another order would mix up the values without
                    // raising any error.
                    int _arg0 = data.readInt();
                    String _arg1 = data.readString();
                    int _arg2 = data.readInt();
                    String _arg3 = data.readString();
                    this.tmsProcessResult(_arg0, _arg1, _arg2, _arg3);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_logout: {
                    data.enforceInterface(DESCRIPTOR);
                    this.logout();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_setTmsStatusConfig: {
                    data.enforceInterface(DESCRIPTOR);
                    int _arg0 = data.readInt();
                    // A Bundle travels as an int flag followed by its contents. A flag of 0 means
                    // the caller passed null, and any other value means a Bundle follows, matching
                    // what the Proxy's setTmsStatusConfig writes.
                    android.os.Bundle _arg1 = (0 != data.readInt()) ? android.os.Bundle.CREATOR.createFromParcel(data) : null;
                    this.setTmsStatusConfig(_arg0, _arg1);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_getLocationInterval: {
                    data.enforceInterface(DESCRIPTOR);
                    int _result = this.getLocationInterval();
                    reply.writeNoException();
                    // The result is written after the no-exception header, which is the order in
                    // which the Proxy reads them.
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_findAllLocations: {
                    data.enforceInterface(DESCRIPTOR);
                    android.os.Bundle _result = this.findAllLocations();
                    reply.writeNoException();
                    if ((_result != null)) {
                        reply.writeInt(1);
                        // Uses the same flag convention as the argument: 1 followed by the Bundle,
                        // or 0 alone for a null result; PARCELABLE_WRITE_RETURN_VALUE marks it as
                        // a return value.
                        _result.writeToParcel(reply, android.os.Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                }
            }
            // Codes not listed above go to Binder's default handling.
            return super.onTransact(code, data, reply, flags);
        }

        /**
         * The caller side, used for a binder in another process. It holds no state except the
         * remote binder, so each call obtains and frees its own Parcels.
         */
        private static class Proxy implements ITms {
            private android.os.IBinder mRemote;

            Proxy(android.os.IBinder remote) {
                mRemote = remote;
            }

            @Override
            public android.os.IBinder asBinder() {
                return mRemote;
            }

            @Override
            public void stopTmsLocation(int orderId) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    // Sent first so that the Stub's enforceInterface accepts the request.
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(orderId);
                    // Flags of 0 make the call synchronous: transact blocks until the remote
                    // onTransact has written the reply.
                    mRemote.transact(Stub.TRANSACTION_stopTmsLocation, _data, _reply, 0);
                    // Rethrows, in this process, any exception the remote side wrote into the
                    // reply; when there is none it only skips the header.
                    _reply.readException();
                } finally {
                    // Both Parcels go back to the pool in finally, so a RemoteException from
                    // transact doesn't leave them unrecycled.
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void tmsProcessResult(int tmsCode, String pointValue, int result, String tmsOptions) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(tmsCode);
                    _data.writeString(pointValue);
                    _data.writeInt(result);
                    _data.writeString(tmsOptions);
                    mRemote.transact(Stub.TRANSACTION_tmsProcessResult, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void logout() throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_logout, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void setTmsStatusConfig(int driverId, android.os.Bundle bundle) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(driverId);
                    // The flag int lets the Stub rebuild null as null rather than as an empty
                    // Bundle.
                    if ((bundle != null)) {
                        _data.writeInt(1);
                        bundle.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    mRemote.transact(Stub.TRANSACTION_setTmsStatusConfig, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public int getLocationInterval() throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_getLocationInterval, _data, _reply, 0);
                    _reply.readException();
                    // Read only after readException, because the result follows the exception
                    // header in the reply.
                    _result = _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public android.os.Bundle findAllLocations() throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                android.os.Bundle _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_findAllLocations, _data, _reply, 0);
                    _reply.readException();
                    // Reads the flag written by the Stub; a flag of 0 gives null, so callers must
                    // handle a null Bundle.
                    _result = (0 != _reply.readInt()) ? android.os.Bundle.CREATOR.createFromParcel(_reply) : null;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }
        }

        /**
         * Codes count up from FIRST_CALL_TRANSACTION, and Stub and Proxy share these constants, so
         * each call reaches the method with the same offset, for example 1 for tmsProcessResult.
         */
        static final int TRANSACTION_stopTmsLocation = (android.os.IBinder.FIRST_CALL_TRANSACTION + 0);
        static final int TRANSACTION_tmsProcessResult = (android.os.IBinder.FIRST_CALL_TRANSACTION + 1);
        static final int TRANSACTION_logout = (android.os.IBinder.FIRST_CALL_TRANSACTION + 2);
        static final int TRANSACTION_setTmsStatusConfig = (android.os.IBinder.FIRST_CALL_TRANSACTION + 3);
        static final int TRANSACTION_getLocationInterval = (android.os.IBinder.FIRST_CALL_TRANSACTION + 4);
        static final int TRANSACTION_findAllLocations = (android.os.IBinder.FIRST_CALL_TRANSACTION + 5);
    }

    void stopTmsLocation(int orderId) throws android.os.RemoteException;

    void tmsProcessResult(int tmsCode, String pointValue, int result, String tmsOptions) throws android.os.RemoteException;

    void logout() throws android.os.RemoteException;

    void setTmsStatusConfig(int driverId, android.os.Bundle bundle) throws android.os.RemoteException;

    int getLocationInterval() throws android.os.RemoteException;

    android.os.Bundle findAllLocations() throws android.os.RemoteException;
}
