/*
 * Defines a binder interface with two calls, one returning an identifier string and one returning
 * a support flag. Stub is the service side: onTransact maps each transaction code to the matching
 * method and writes the result into the reply parcel. Proxy is the client side: it writes the
 * interface token, sends the code through the remote binder and reads the reply in the same order
 * the Stub wrote it. asInterface picks between the two, returning the in-process object when one
 * exists and a Proxy otherwise.
 */
package com.pelridex.sdk.ad.c;

import android.os.IBinder;
import android.os.Parcel;

public interface OpenDeviceIdentifierService extends android.os.IInterface {

    /**
     * 获得OAID方法
     */
    String getIdentifier() throws android.os.RemoteException;

    /**
     * 判断是否支持获得OAID方法
     */
    boolean isSupported() throws android.os.RemoteException;


    /** 本地绑定实现类 */
    public static abstract class Stub extends android.os.Binder implements OpenDeviceIdentifierService {

        /**
         * Proxy sends this descriptor as the interface token and onTransact checks it with
         * enforceInterface, so both ends must carry exactly the same string or the call is
         * rejected.
         */
        private static final String DESCRIPTOR = "com.uodis.opendevice.aidl.OpenDeviceIdentifierService";
        /**
         * Codes are offsets from FIRST_CALL_TRANSACTION (+0 here, +1 below) and must match the
         * numbering used by whichever process implements the service, or calls reach the wrong
         * method.
         */
        static final int TRANSACTION_getid = (IBinder.FIRST_CALL_TRANSACTION + 0); /*获得OAID方法*/
        static final int TRANSACTION_issupport = (IBinder.FIRST_CALL_TRANSACTION + 1); /*判断是否支持获得OAID方法*/


        /**
         * 将系统的IBinder封装成Proxy，返回OpenDeviceIdentifierService
         */
        public static OpenDeviceIdentifierService asInterface(android.os.IBinder obj) {
            // A null binder gives a null result, so callers must check before calling through it.
            if ((obj == null)) {
                return null;
            }
            // Prefer the local implementation when the binder lives in this process.
            android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (((iin != null) && (iin instanceof OpenDeviceIdentifierService))) {
                return ((OpenDeviceIdentifierService) iin);
            }
            // No in-process implementation under this descriptor, so calls go across the binder
            // through a Proxy.
            return new Proxy(obj);
        }


        /*根据事务码执行对应的方法*/
        @Override
        public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags) throws android.os.RemoteException {
            String descriptor = DESCRIPTOR;
            switch (code) {
                // The interface query is answered with the descriptor alone, without an
                // enforceInterface check; codes not listed here fall through to Binder's default
                // handling.
                case android.os.IBinder.INTERFACE_TRANSACTION: {
                    reply.writeString(descriptor);
                    return true;
                }
                case TRANSACTION_getid: {
                    data.enforceInterface(descriptor);
                    String id = this.getIdentifier();
                    // writeNoException has to come before the payload because Proxy calls
                    // readException first and only then reads the result.
                    reply.writeNoException();
                    reply.writeString(id);
                    return true;
                }
                case TRANSACTION_issupport: {
                    data.enforceInterface(descriptor);
                    boolean support = this.isSupported();
                    reply.writeNoException();
                    // The boolean goes over the wire as an int, 1 or 0; Proxy treats any non-zero
                    // value as true.
                    reply.writeInt(support ? 1 : 0);
                    return true;
                }
            }
            return super.onTransact(code, data, reply, flags);
        }


        /**
         * Holds only the remote binder and turns each method call into one synchronous transact
         * with flags 0.
         */
        static final class Proxy implements OpenDeviceIdentifierService {
            private android.os.IBinder remote;

            Proxy(android.os.IBinder remote) {
                this.remote = remote;
            }

            public final android.os.IBinder asBinder() {
                return this.remote;
            }

            /*获得OAID方法*/
            public final String getIdentifier() throws android.os.RemoteException {
                // Both parcels come from the shared pool and are recycled in finally, even when
                // transact or readException throws; the string is read before recycling.
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                String id;
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(Stub.TRANSACTION_getid, data, reply, 0);
                    // Rethrows an exception the service recorded in the reply, so a failed remote
                    // call never yields a half-read result.
                    reply.readException();
                    id = reply.readString();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return id;
            }

            /*判断是否支持获得OAID方法*/
            public final boolean isSupported() throws android.os.RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                boolean support;
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(Stub.TRANSACTION_issupport, data, reply, 0);
                    reply.readException();
                    // Reverses the Stub's 1/0 encoding; for example, a reply int of 1 gives true
                    // and 0 gives false.
                    support = (0 != reply.readInt());
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return support;
            }
        }
    }
}
