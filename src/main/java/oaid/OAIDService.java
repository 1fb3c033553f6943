/*
 * Binder interface whose two calls register and unregister a callback object with a remote
 * service. Proxy implements both on the caller's side: it writes the interface token and the
 * callback as a strong binder into a request parcel, transacts with a fixed code (3 to register, 2
 * to unregister), then reads the reply parcel. Both parcels come from the pool and are recycled in
 * finally, so they are returned even when the transaction throws. The codes and the token must
 * match what the remote side expects.
 */
package oaid;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface OAIDService extends IInterface {
    void registerCallback(com.hihonor.ads.identifier.a_2.b bVar) throws RemoteException;

    void unregisterCallback(com.hihonor.ads.identifier.a_2.a_3 aVar) throws RemoteException;

    public static abstract class Stub extends Binder implements OAIDService {
        public static final int defaultCode = 0;

        public static final class Proxy implements OAIDService {
            public final IBinder remote;

            public Proxy(IBinder iBinder) {
                this.remote = iBinder;
            }

            @Override
            public final IBinder asBinder() {
                return this.remote;
            }

            @Override
            public final void registerCallback(com.hihonor.ads.identifier.a_2.b bVar) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken("com.hihonor.cloudservice.oaid.IOAIDService");
                    // A null callback is written as a null binder, so the remote side receives
                    // null instead of the call failing here.
                    obtain.writeStrongBinder(bVar == null ? null : bVar);
                    if (!this.remote.transact(3, obtain, obtain2, 0)) {
                        int code = Stub.defaultCode;
                    }
                    // Must come after transact: it turns an exception recorded by the remote side
                    // into one thrown here.
                    obtain2.readException();
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            @Override
            public final void unregisterCallback(com.hihonor.ads.identifier.a_2.a_3 aVar) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken("com.hihonor.cloudservice.oaid.IOAIDService");
                    obtain.writeStrongBinder(aVar == null ? null : aVar);
                    if (!this.remote.transact(2, obtain, obtain2, 0)) {
                        int code = Stub.defaultCode;
                    }
                    obtain2.readException();
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }
        }
    }
}
