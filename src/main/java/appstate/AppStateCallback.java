/*
 * Carries string events from one process to another. The receiving side subclasses Stub and
 * implements onEvent. The sending side passes the IBinder it holds to asInterface and calls
 * onEvent on the result. A call through Proxy is written into a Parcel, sent with transact, and
 * decoded by Stub.onTransact, which then calls the subclass's onEvent.
 */
package appstate;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder interface through which AppStateProvider tells other processes of app state events, in
 * the form aidl gives it.
 */
public interface AppStateCallback extends IInterface {
    void onEvent(String event) throws RemoteException;

    abstract class Stub extends Binder implements AppStateCallback {
        /**
         * Written at the start of every call and checked on receipt, so both sides must use this
         * exact string.
         */
        private static final String DESCRIPTOR = "appstate.AppStateCallback";
        static final int TRANSACTION_onEvent = IBinder.FIRST_CALL_TRANSACTION;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /** The local object when the binder lives in this process, else a proxy to it. */
        public static AppStateCallback asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            // A caller in the same process gets the Stub itself, so onEvent runs directly without
            // any Parcel.
            IInterface local = obj.queryLocalInterface(DESCRIPTOR);
            if (local instanceof AppStateCallback) {
                return (AppStateCallback) local;
            }
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code == TRANSACTION_onEvent) {
                // Rejects a Parcel whose interface token is not DESCRIPTOR before anything is read
                // from it.
                data.enforceInterface(DESCRIPTOR);
                onEvent(data.readString());
                // Lets the caller's readException see that the call ended without error.
                reply.writeNoException();
                return true;
            }
            // Codes other than onEvent's go to Binder's default handling.
            return super.onTransact(code, data, reply, flags);
        }

        private static class Proxy implements AppStateCallback {
            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public void onEvent(String event) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(event);
                    // Flags 0 makes this a blocking call that waits for the reply.
                    remote.transact(TRANSACTION_onEvent, data, reply, 0);
                    // Rethrows an exception that the remote side wrote into the reply.
                    reply.readException();
                } finally {
                    // Both Parcels are recycled even when transact throws.
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
