/*
 * Carries log collection and upload calls across processes through Binder. A caller turns a binder
 * into an ICollectLog with Stub.asInterface: for a local binder attached under DESCRIPTOR it gets
 * the implementation itself, otherwise a Proxy. Each Proxy method writes the interface token and
 * its arguments into a Parcel, calls transact with that method's TRANSACTION_ code and waits for
 * the reply; Stub.onTransact checks the token, reads the arguments in the same order, calls the
 * abstract method and writes the reply. The write and read order, the transaction codes and the
 * 1/0 flag before each Bundle form the wire format both sides must share.
 */
package com.fenlavel.aidl;

/**
 * Binder interface of the log collection service: collect and upload the logs. Hand-written in the shape aidl generates.
 */
public interface ICollectLog extends android.os.IInterface {

    /**
     * Service-side base: an implementation extends it and supplies the interface methods, and
     * onTransact turns each incoming transaction into a call of one of them.
     */
    abstract class Stub extends android.os.Binder implements ICollectLog {
        /**
         * Interface token: the Proxy writes it first into every request, enforceInterface checks
         * it, and queryLocalInterface matches on it; if the two sides disagree on it, every call
         * is rejected by enforceInterface.
         */
        private static final java.lang.String DESCRIPTOR = "com.fenlavel.aidl.ICollectLog";

        public Stub() {
            // Registers this object under DESCRIPTOR so queryLocalInterface on this binder returns
            // it, which is how asInterface finds an implementation in the same process.
            this.attachInterface(this, DESCRIPTOR);
        }

        public static ICollectLog asInterface(android.os.IBinder obj) {
            // A null binder gives a null interface rather than a Proxy around nothing.
            if ((obj == null)) {
                return null;
            }
            // Non-null only for a local binder attached under DESCRIPTOR; a binder from another
            // process yields null and ends up wrapped in a Proxy.
            android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            // The type check keeps an object of another type attached under the same descriptor
            // from being returned as an ICollectLog.
            if (((iin != null) && (iin instanceof ICollectLog))) {
                return ((ICollectLog) iin);
            }
            // Each call on the Proxy then goes through transact on the given binder.
            return new ICollectLog.Stub.Proxy(obj);
        }

        @Override
        public android.os.IBinder asBinder() {
            // The Stub is itself the binder, so it is returned as is.
            return this;
        }

        /**
         * For a call from another process this runs on one of the service's Binder threads;
         * returning true tells Binder the code was handled and the reply is filled.
         */
        @Override
        public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags) throws android.os.RemoteException {
            switch (code) {
                // The framework's descriptor query is answered with DESCRIPTOR and needs no
                // interface token.
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                case TRANSACTION_uploadOpsLog: {
                    // Reads the token the Proxy wrote first and throws SecurityException if it
                    // isn't DESCRIPTOR; it must run before any argument is read so the next read
                    // starts at the first argument.
                    data.enforceInterface(DESCRIPTOR);
                    this.uploadOpsLog();
                    // Writes the success header that the Proxy's readException consumes; without
                    // it the caller would misread the reply.
                    reply.writeNoException();
                    return true;
                }
                // Same shape as the case above: token check, no arguments to read, only the
                // success header in the reply.
                case TRANSACTION_uploadCrashLog: {
                    data.enforceInterface(DESCRIPTOR);
                    this.uploadCrashLog();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_uploadBusinessLog: {
                    data.enforceInterface(DESCRIPTOR);
                    this.uploadBusinessLog();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_uploadNetErrorLog: {
                    data.enforceInterface(DESCRIPTOR);
                    this.uploadNetErrorLog();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_uploadLocalErrorLog: {
                    data.enforceInterface(DESCRIPTOR);
                    this.uploadLocalErrorLog();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_uploadUserBehaviorLog: {
                    data.enforceInterface(DESCRIPTOR);
                    this.uploadUserBehaviorLog();
                    reply.writeNoException();
                    return true;
                }
                // Another call with no arguments; only the transaction code tells it apart.
                case TRANSACTION_uploadLogsInterval6H: {
                    data.enforceInterface(DESCRIPTOR);
                    this.uploadLogsInterval6H();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_uploadLogsOpenApp: {
                    data.enforceInterface(DESCRIPTOR);
                    this.uploadLogsOpenApp();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_locateLog: {
                    data.enforceInterface(DESCRIPTOR);
                    // One string, possibly null, as Proxy.locateLog wrote it.
                    String _arg0 = data.readString();
                    this.locateLog(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_collectOneClick: {
                    data.enforceInterface(DESCRIPTOR);
                    // No arguments; only the token is read.
                    this.collectOneClick();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_collectMaidianLog: {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0 = data.readString();
                    // A 0 flag means the caller passed null; any other value means a Bundle
                    // follows and is rebuilt from the parcel.
                    android.os.Bundle _arg1 = (0 != data.readInt()) ? android.os.Bundle.CREATOR.createFromParcel(data) : null;
                    this.collectMaidianLog(_arg0, _arg1);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_collectOneClickLog: {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0 = data.readString();
                    // Same string-then-flagged-Bundle layout as collectMaidianLog; only the code
                    // differs.
                    android.os.Bundle _arg1 = (0 != data.readInt()) ? android.os.Bundle.CREATOR.createFromParcel(data) : null;
                    this.collectOneClickLog(_arg0, _arg1);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_collectBusinessHuaShengLog: {
                    data.enforceInterface(DESCRIPTOR);
                    // No arguments; only the token is read.
                    this.collectBusinessHuaShengLog();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_collectCrashLog: {
                    data.enforceInterface(DESCRIPTOR);
                    // The Bundle is the only argument, so its flag is the first int after the
                    // token.
                    android.os.Bundle _arg0 = (0 != data.readInt()) ? android.os.Bundle.CREATOR.createFromParcel(data) : null;
                    this.collectCrashLog(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_collectLocalLog: {
                    data.enforceInterface(DESCRIPTOR);
                    // Six values read in the order Proxy.collectLocalLog writes them: an int, four
                    // strings, then a flagged Bundle; a mismatch in order or type shifts every
                    // later read.
                    int _arg0 = data.readInt();
                    String _arg1 = data.readString();
                    String _arg2 = data.readString();
                    String _arg3 = data.readString();
                    String _arg4 = data.readString();
                    android.os.Bundle _arg5 = (0 != data.readInt()) ? android.os.Bundle.CREATOR.createFromParcel(data) : null;
                    this.collectLocalLog(_arg0, _arg1, _arg2, _arg3, _arg4, _arg5);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_collectNetLog: {
                    data.enforceInterface(DESCRIPTOR);
                    // Ten values in the Proxy's write order: a string, two ints, two strings, a
                    // float, four strings; a Parcel keeps no type tags, so order and types must
                    // match exactly.
                    String _arg0 = data.readString();
                    int _arg1 = data.readInt();
                    int _arg2 = data.readInt();
                    String _arg3 = data.readString();
                    String _arg4 = data.readString();
                    float _arg5 = data.readFloat();
                    String _arg6 = data.readString();
                    String _arg7 = data.readString();
                    String _arg8 = data.readString();
                    String _arg9 = data.readString();
                    this.collectNetLog(_arg0, _arg1, _arg2, _arg3, _arg4, _arg5, _arg6, _arg7, _arg8, _arg9);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_getHttpReqLogs: {
                    data.enforceInterface(DESCRIPTOR);
                    // The result must come after writeNoException, because the Proxy reads the
                    // exception header before the result.
                    android.os.Bundle _result = this.getHttpReqLogs();
                    reply.writeNoException();
                    // A null result is sent as a single 0; otherwise 1 and then the Bundle.
                    if ((_result != null)) {
                        reply.writeInt(1);
                        // PARCELABLE_WRITE_RETURN_VALUE marks the Bundle as written as a return
                        // value.
                        _result.writeToParcel(reply, android.os.Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                }
                case TRANSACTION_deleteFiveDaysAgoNetLog: {
                    data.enforceInterface(DESCRIPTOR);
                    // No arguments and nothing but the success header in the reply.
                    this.deleteFiveDaysAgoNetLog();
                    reply.writeNoException();
                    return true;
                }
            }
            // Codes not matched above go to Binder's default handling.
            return super.onTransact(code, data, reply, flags);
        }

        /**
         * Client side: each method packs its arguments, calls transact on the remote binder and
         * unpacks the reply.
         */
        private static class Proxy implements ICollectLog {
            /**
             * The binder every call of this proxy is sent through.
             */
            private android.os.IBinder mRemote;

            Proxy(android.os.IBinder remote) {
                mRemote = remote;
            }

            @Override
            public android.os.IBinder asBinder() {
                // Returns the remote binder, not this wrapper.
                return mRemote;
            }

            @Override
            public void uploadOpsLog() throws android.os.RemoteException {
                // Parcels come from a shared pool and go back through recycle in the finally
                // block.
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    // The token must be the first thing written, because enforceInterface reads it
                    // first.
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Flags 0 makes the call synchronous: transact returns once the service's
                    // onTransact has filled the reply, and throws RemoteException if the call
                    // fails.
                    mRemote.transact(Stub.TRANSACTION_uploadOpsLog, _data, _reply, 0);
                    // Consumes the header written by writeNoException; if the reply carries an
                    // exception instead, it is rethrown here in the caller.
                    _reply.readException();
                } finally {
                    // Runs even when transact or readException throws, so both parcels go back to
                    // the pool; they must not be used afterwards.
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Same request shape as uploadOpsLog: token only, with just the transaction code
             * differing.
             */
            @Override
            public void uploadCrashLog() throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_uploadCrashLog, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Token only; the reply holds nothing beyond the exception header.
             */
            @Override
            public void uploadBusinessLog() throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_uploadBusinessLog, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Token only, with its own transaction code.
             */
            @Override
            public void uploadNetErrorLog() throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_uploadNetErrorLog, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Token only, with its own transaction code.
             */
            @Override
            public void uploadLocalErrorLog() throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_uploadLocalErrorLog, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Token only, with its own transaction code.
             */
            @Override
            public void uploadUserBehaviorLog() throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_uploadUserBehaviorLog, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Token only, with its own transaction code.
             */
            @Override
            public void uploadLogsInterval6H() throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_uploadLogsInterval6H, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Token only, with its own transaction code.
             */
            @Override
            public void uploadLogsOpenApp() throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_uploadLogsOpenApp, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void locateLog(String locatedPoiPhone) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // A null string is allowed; the Stub reads it back as null.
                    _data.writeString(locatedPoiPhone);
                    mRemote.transact(Stub.TRANSACTION_locateLog, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void collectOneClick() throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Token only; the reply holds nothing beyond the exception header.
                    mRemote.transact(Stub.TRANSACTION_collectOneClick, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void collectMaidianLog(String id, android.os.Bundle bundle) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(id);
                    // Flag 1 then the Bundle, or 0 alone, matching how the Stub reads it.
                    if ((bundle != null)) {
                        _data.writeInt(1);
                        // Flags 0: the Bundle is written as an argument, not a return value.
                        bundle.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    mRemote.transact(Stub.TRANSACTION_collectMaidianLog, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void collectOneClickLog(String id, android.os.Bundle bundle) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(id);
                    // Same flag-then-Bundle layout as collectMaidianLog.
                    if ((bundle != null)) {
                        _data.writeInt(1);
                        bundle.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    mRemote.transact(Stub.TRANSACTION_collectOneClickLog, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void collectBusinessHuaShengLog() throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Token only, with its own transaction code.
                    mRemote.transact(Stub.TRANSACTION_collectBusinessHuaShengLog, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void collectCrashLog(android.os.Bundle b) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // The Bundle's flag is the only value after the token.
                    if ((b != null)) {
                        _data.writeInt(1);
                        b.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    mRemote.transact(Stub.TRANSACTION_collectCrashLog, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void collectLocalLog(int localErrorType, String className, String methodName, String errorMsg, String additionInfo, android.os.Bundle addArray) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Written in the order the Stub reads them: the int, four strings, then the
                    // flagged Bundle.
                    _data.writeInt(localErrorType);
                    _data.writeString(className);
                    _data.writeString(methodName);
                    _data.writeString(errorMsg);
                    _data.writeString(additionInfo);
                    if ((addArray != null)) {
                        _data.writeInt(1);
                        addArray.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    mRemote.transact(Stub.TRANSACTION_collectLocalLog, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void collectNetLog(String url, int responseCode, int reqServerTime, String reqMethod, String reqData, float lastNetTraffic, String lastLocation, String locationSdkName, String locationSdkCallback, String locationSdkLocation) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Ten values in declaration order; the Stub's reads in case
                    // TRANSACTION_collectNetLog follow the same sequence.
                    _data.writeString(url);
                    _data.writeInt(responseCode);
                    _data.writeInt(reqServerTime);
                    _data.writeString(reqMethod);
                    _data.writeString(reqData);
                    // Sent as a float, so the Stub must read it with readFloat at this position.
                    _data.writeFloat(lastNetTraffic);
                    _data.writeString(lastLocation);
                    _data.writeString(locationSdkName);
                    _data.writeString(locationSdkCallback);
                    _data.writeString(locationSdkLocation);
                    mRemote.transact(Stub.TRANSACTION_collectNetLog, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public android.os.Bundle getHttpReqLogs() throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                // Declared outside the try so it can be returned after the parcels are recycled.
                android.os.Bundle _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_getHttpReqLogs, _data, _reply, 0);
                    _reply.readException();
                    // Read only after readException, so a service-side exception is rethrown
                    // before any result is read; a 0 flag gives null.
                    _result = (0 != _reply.readInt()) ? android.os.Bundle.CREATOR.createFromParcel(_reply) : null;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                // Reached only when the try block completed, so the value was assigned; any
                // exception leaves the method before this line.
                return _result;
            }

            @Override
            public void deleteFiveDaysAgoNetLog() throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Token only, with its own transaction code.
                    mRemote.transact(Stub.TRANSACTION_deleteFiveDaysAgoNetLog, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }

        /**
         * FIRST_CALL_TRANSACTION is 1, so the codes run from 1 to 18, e.g.
         * TRANSACTION_collectNetLog is 1 + 15 = 16; both sides must use the same numbering, and
         * inserting a method mid-list shifts the code of every method after it.
         */
        static final int TRANSACTION_uploadOpsLog = (android.os.IBinder.FIRST_CALL_TRANSACTION + 0);
        static final int TRANSACTION_uploadCrashLog = (android.os.IBinder.FIRST_CALL_TRANSACTION + 1);
        static final int TRANSACTION_uploadBusinessLog = (android.os.IBinder.FIRST_CALL_TRANSACTION + 2);
        static final int TRANSACTION_uploadNetErrorLog = (android.os.IBinder.FIRST_CALL_TRANSACTION + 3);
        static final int TRANSACTION_uploadLocalErrorLog = (android.os.IBinder.FIRST_CALL_TRANSACTION + 4);
        static final int TRANSACTION_uploadUserBehaviorLog = (android.os.IBinder.FIRST_CALL_TRANSACTION + 5);
        static final int TRANSACTION_uploadLogsInterval6H = (android.os.IBinder.FIRST_CALL_TRANSACTION + 6);
        static final int TRANSACTION_uploadLogsOpenApp = (android.os.IBinder.FIRST_CALL_TRANSACTION + 7);
        static final int TRANSACTION_locateLog = (android.os.IBinder.FIRST_CALL_TRANSACTION + 8);
        static final int TRANSACTION_collectOneClick = (android.os.IBinder.FIRST_CALL_TRANSACTION + 9);
        static final int TRANSACTION_collectMaidianLog = (android.os.IBinder.FIRST_CALL_TRANSACTION + 10);
        static final int TRANSACTION_collectOneClickLog = (android.os.IBinder.FIRST_CALL_TRANSACTION + 11);
        static final int TRANSACTION_collectBusinessHuaShengLog = (android.os.IBinder.FIRST_CALL_TRANSACTION + 12);
        static final int TRANSACTION_collectCrashLog = (android.os.IBinder.FIRST_CALL_TRANSACTION + 13);
        static final int TRANSACTION_collectLocalLog = (android.os.IBinder.FIRST_CALL_TRANSACTION + 14);
        static final int TRANSACTION_collectNetLog = (android.os.IBinder.FIRST_CALL_TRANSACTION + 15);
        static final int TRANSACTION_getHttpReqLogs = (android.os.IBinder.FIRST_CALL_TRANSACTION + 16);
        /**
         * Last code in use; a method added at the end would take FIRST_CALL_TRANSACTION + 18.
         */
        static final int TRANSACTION_deleteFiveDaysAgoNetLog = (android.os.IBinder.FIRST_CALL_TRANSACTION + 17);
    }

    /**
     * Runs on the service through Stub.onTransact; through a Proxy the caller blocks until it
     * returns.
     */
    void uploadOpsLog() throws android.os.RemoteException;

    void uploadCrashLog() throws android.os.RemoteException;

    void uploadBusinessLog() throws android.os.RemoteException;

    void uploadNetErrorLog() throws android.os.RemoteException;

    void uploadLocalErrorLog() throws android.os.RemoteException;

    void uploadUserBehaviorLog() throws android.os.RemoteException;

    void uploadLogsInterval6H() throws android.os.RemoteException;

    void uploadLogsOpenApp() throws android.os.RemoteException;

    /**
     * The argument may be null; it travels as a Parcel string.
     */
    void locateLog(String locatedPoiPhone) throws android.os.RemoteException;

    void collectOneClick() throws android.os.RemoteException;

    /**
     * bundle may be null; it travels behind a 1/0 flag after id.
     */
    void collectMaidianLog(String id, android.os.Bundle bundle) throws android.os.RemoteException;

    /**
     * Same argument layout as collectMaidianLog, with its own transaction code.
     */
    void collectOneClickLog(String id, android.os.Bundle bundle) throws android.os.RemoteException;

    void collectBusinessHuaShengLog() throws android.os.RemoteException;

    /**
     * b may be null; it travels behind a 1/0 flag.
     */
    void collectCrashLog(android.os.Bundle b) throws android.os.RemoteException;

    /**
     * addArray may be null; the other five values travel in declaration order ahead of its flag.
     */
    void collectLocalLog(int localErrorType, String className, String methodName, String errorMsg, String additionInfo, android.os.Bundle addArray) throws android.os.RemoteException;

    /**
     * The ten values travel in declaration order, lastNetTraffic as a float.
     */
    void collectNetLog(String url, int responseCode, int reqServerTime, String reqMethod, String reqData, float lastNetTraffic, String lastLocation, String locationSdkName, String locationSdkCallback, String locationSdkLocation) throws android.os.RemoteException;

    /**
     * May return null; a remote caller then receives a 0 flag and gets null back.
     */
    android.os.Bundle getHttpReqLogs() throws android.os.RemoteException;

    /**
     * No arguments and no result beyond the exception header.
     */
    void deleteFiveDaysAgoNetLog() throws android.os.RemoteException;
}
