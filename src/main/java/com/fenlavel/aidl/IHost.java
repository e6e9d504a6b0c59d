/*
 * Defines a binder contract through which another component can ask the host service whether the
 * current user and session are valid, read server time, a boolean environment flag and driver
 * name, phone number, session id and numeric id, post or cancel a notification by int id, report a
 * status string, and upload a location string. A caller turns an IBinder into an IHost with
 * Stub.asInterface, which returns the local Stub when the binder lives in the same process and
 * otherwise wraps it in a Proxy. Each Proxy method writes the interface token and its arguments
 * into a Parcel, sends it under a fixed transaction code and reads the reply. Stub.onTransact on
 * the serving side reads the same fields in the same order, calls the concrete implementation and
 * writes the reply. The transaction numbers and the field order of each call form the shared
 * protocol, so both sides must keep them in step.
 */
package com.fenlavel.aidl;

/**
 * Binder interface of the app's host service: session, server time, driver facts, notifications and location upload. Hand-written in the shape aidl generates.
 */
public interface IHost extends android.os.IInterface {

    /**
     * Base class for the serving side: a concrete service extends it and implements the IHost
     * methods, and the instance is the binder handed to clients, whose requests the binder
     * framework routes into onTransact.
     */
    abstract class Stub extends android.os.Binder implements IHost {
        /**
         * Token written first in every request and checked by enforceInterface; it is also the key
         * under which attachInterface registers this object, so asInterface can find it locally.
         * Changing it on one side only makes every call fail the token check.
         */
        private static final java.lang.String DESCRIPTOR = "com.fenlavel.aidl.IHost";

        public Stub() {
            // Registers this object under its descriptor so that queryLocalInterface on this same
            // binder returns it, letting in-process callers skip parceling entirely.
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Converts a raw binder into an IHost; a null binder gives null, so callers must check the
         * result before use.
         */
        public static IHost asInterface(android.os.IBinder obj) {
            if ((obj == null)) {
                return null;
            }
            android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            // A same-process binder yields the Stub itself, so its methods run directly on the
            // caller's thread with no Parcel copy.
            if (((iin != null) && (iin instanceof IHost))) {
                return ((IHost) iin);
            }
            // Any other binder is wrapped in a new Proxy on every call, so a caller that wants a
            // single instance should keep the returned object.
            return new IHost.Stub.Proxy(obj);
        }

        @Override
        public android.os.IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags) throws android.os.RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION: {
                    // Answers the framework's descriptor query without a token check, since that
                    // transaction carries no token.
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                case TRANSACTION_isCurUserValid: {
                    // Reads the token the Proxy wrote and throws if it does not match this
                    // descriptor, so a request meant for another interface is rejected before any
                    // argument is read.
                    data.enforceInterface(DESCRIPTOR);
                    boolean _result = this.isCurUserValid();
                    // The no-exception header must come before the result, because the Proxy calls
                    // readException before reading any value.
                    reply.writeNoException();
                    // Booleans travel as an int, 1 for true and 0 for false; the Proxy treats any
                    // nonzero value as true.
                    reply.writeInt(_result ? 1 : 0);
                    return true;
                }
                case TRANSACTION_isCurSessionIdValid: {
                    data.enforceInterface(DESCRIPTOR);
                    boolean _result = this.isCurSessionIdValid();
                    reply.writeNoException();
                    reply.writeInt(_result ? 1 : 0);
                    return true;
                }
                case TRANSACTION_notifyMsg: {
                    data.enforceInterface(DESCRIPTOR);
                    // Arguments are read in exactly the order the Proxy wrote them, string first
                    // and then the int id; swapping the reads on either side alone would misparse
                    // the call.
                    String _arg0 = data.readString();
                    int _arg1 = data.readInt();
                    this.notifyMsg(_arg0, _arg1);
                    // A void method writes only the header, but the caller still waits for it,
                    // because the Proxy sends with flags 0.
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_cancelNotify: {
                    data.enforceInterface(DESCRIPTOR);
                    int _arg0 = data.readInt();
                    this.cancelNotify(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_getServerCurrentTime: {
                    data.enforceInterface(DESCRIPTOR);
                    long _result = this.getServerCurrentTime();
                    reply.writeNoException();
                    // The long is written with writeLong and must be read back with readLong on
                    // the Proxy side.
                    reply.writeLong(_result);
                    return true;
                }
                case TRANSACTION_collectionStatus: {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0 = data.readString();
                    this.collectionStatus(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_isProductEnv: {
                    data.enforceInterface(DESCRIPTOR);
                    boolean _result = this.isProductEnv();
                    reply.writeNoException();
                    reply.writeInt(_result ? 1 : 0);
                    return true;
                }
                case TRANSACTION_getDriverName: {
                    data.enforceInterface(DESCRIPTOR);
                    String _result = this.getDriverName();
                    reply.writeNoException();
                    // A null String is written and read back as null, so callers of these getters
                    // may receive null.
                    reply.writeString(_result);
                    return true;
                }
                case TRANSACTION_getDriverPhoneNumber: {
                    data.enforceInterface(DESCRIPTOR);
                    String _result = this.getDriverPhoneNumber();
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                case TRANSACTION_getCurSessionId: {
                    data.enforceInterface(DESCRIPTOR);
                    String _result = this.getCurSessionId();
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                case TRANSACTION_getDriverId: {
                    data.enforceInterface(DESCRIPTOR);
                    int _result = this.getDriverId();
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_uploadDriverLocation: {
                    data.enforceInterface(DESCRIPTOR);
                    // Reads param, packageId and uploadType in that order, matching the writes in
                    // the Proxy's uploadDriverLocation.
                    String _arg0 = data.readString();
                    String _arg1 = data.readString();
                    int _arg2 = data.readInt();
                    this.uploadDriverLocation(_arg0, _arg1, _arg2);
                    reply.writeNoException();
                    return true;
                }
            }
            // Codes not listed here fall through to Binder.onTransact, which handles the
            // framework's own codes and returns false for unknown ones.
            return super.onTransact(code, data, reply, flags);
        }

        /**
         * Client-side implementation used when the service lives in another process: each method
         * marshals its call into Parcels and blocks in transact until the reply arrives.
         */
        private static class Proxy implements IHost {
            /**
             * Binder of the remote Stub; every call from this Proxy goes to it, and asBinder
             * returns it so a caller can link to its death or compare identity.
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
            public boolean isCurUserValid() throws android.os.RemoteException {
                // Request and reply Parcels come from the framework's pool and are returned by
                // recycle in the finally block, also when transact or readException throws.
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                boolean _result;
                try {
                    // The token must be the first field, since the Stub's enforceInterface reads
                    // it before any argument.
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Flags 0 makes this a synchronous call, so the calling thread is held until
                    // the remote onTransact returns; transact throws RemoteException if the host
                    // process has died.
                    mRemote.transact(Stub.TRANSACTION_isCurUserValid, _data, _reply, 0);
                    // Rethrows any exception the Stub wrote with writeException; after a
                    // no-exception header it returns, and the result follows in the Parcel.
                    _reply.readException();
                    // Reads the 1 or 0 written by the Stub; any nonzero value counts as true.
                    _result = 0 != _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                // The result was copied into a local before the Parcels were recycled, so it stays
                // valid after the finally block.
                return _result;
            }

            @Override
            public boolean isCurSessionIdValid() throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_isCurSessionIdValid, _data, _reply, 0);
                    _reply.readException();
                    _result = 0 != _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public void notifyMsg(String msg, int msgId) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // msg and msgId are written in the order the Stub reads them.
                    _data.writeString(msg);
                    _data.writeInt(msgId);
                    mRemote.transact(Stub.TRANSACTION_notifyMsg, _data, _reply, 0);
                    // Nothing follows the header because notifyMsg returns void, yet the call
                    // still blocks until the host has run it.
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void cancelNotify(int msgId) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(msgId);
                    mRemote.transact(Stub.TRANSACTION_cancelNotify, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public long getServerCurrentTime() throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                long _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_getServerCurrentTime, _data, _reply, 0);
                    _reply.readException();
                    // Read with readLong to match the Stub's writeLong.
                    _result = _reply.readLong();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public void collectionStatus(String msg) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(msg);
                    mRemote.transact(Stub.TRANSACTION_collectionStatus, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public boolean isProductEnv() throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_isProductEnv, _data, _reply, 0);
                    _reply.readException();
                    _result = 0 != _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public String getDriverName() throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                String _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_getDriverName, _data, _reply, 0);
                    _reply.readException();
                    // May be null when the host implementation returned null.
                    _result = _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public String getDriverPhoneNumber() throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                String _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_getDriverPhoneNumber, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public String getCurSessionId() throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                String _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_getCurSessionId, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public int getDriverId() throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_getDriverId, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public void uploadDriverLocation(String param, String packageId, int uploadType) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Fields go out as param, packageId, uploadType, the order the Stub reads;
                    // adding an argument requires changing both sides together.
                    _data.writeString(param);
                    _data.writeString(packageId);
                    _data.writeInt(uploadType);
                    mRemote.transact(Stub.TRANSACTION_uploadDriverLocation, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }

        /**
         * Transaction codes start at FIRST_CALL_TRANSACTION and give each method a fixed number;
         * the Proxy sends them and onTransact switches on them, so inserting or reordering entries
         * changes the protocol for every process that uses it.
         */
        static final int TRANSACTION_isCurUserValid = (android.os.IBinder.FIRST_CALL_TRANSACTION + 0);
        static final int TRANSACTION_isCurSessionIdValid = (android.os.IBinder.FIRST_CALL_TRANSACTION + 1);
        static final int TRANSACTION_notifyMsg = (android.os.IBinder.FIRST_CALL_TRANSACTION + 2);
        static final int TRANSACTION_cancelNotify = (android.os.IBinder.FIRST_CALL_TRANSACTION + 3);
        static final int TRANSACTION_getServerCurrentTime = (android.os.IBinder.FIRST_CALL_TRANSACTION + 4);
        static final int TRANSACTION_collectionStatus = (android.os.IBinder.FIRST_CALL_TRANSACTION + 5);
        static final int TRANSACTION_isProductEnv = (android.os.IBinder.FIRST_CALL_TRANSACTION + 6);
        static final int TRANSACTION_getDriverName = (android.os.IBinder.FIRST_CALL_TRANSACTION + 7);
        static final int TRANSACTION_getDriverPhoneNumber = (android.os.IBinder.FIRST_CALL_TRANSACTION + 8);
        static final int TRANSACTION_getCurSessionId = (android.os.IBinder.FIRST_CALL_TRANSACTION + 9);
        static final int TRANSACTION_getDriverId = (android.os.IBinder.FIRST_CALL_TRANSACTION + 10);
        static final int TRANSACTION_uploadDriverLocation = (android.os.IBinder.FIRST_CALL_TRANSACTION + 11);
    }

    /**
     * Implemented by a Stub subclass; through a Proxy, each method is a blocking binder call that
     * throws RemoteException when the call fails, for example when the host process has died.
     */
    boolean isCurUserValid() throws android.os.RemoteException;

    boolean isCurSessionIdValid() throws android.os.RemoteException;

    void notifyMsg(String msg, int msgId) throws android.os.RemoteException;

    void cancelNotify(int msgId) throws android.os.RemoteException;

    long getServerCurrentTime() throws android.os.RemoteException;

    void collectionStatus(String msg) throws android.os.RemoteException;

    boolean isProductEnv() throws android.os.RemoteException;

    String getDriverName() throws android.os.RemoteException;

    String getDriverPhoneNumber() throws android.os.RemoteException;

    String getCurSessionId() throws android.os.RemoteException;

    int getDriverId() throws android.os.RemoteException;

    void uploadDriverLocation(String param, String packageId, int uploadType) throws android.os.RemoteException;
}
