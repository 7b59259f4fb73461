/*
 * Client-side helper for Binder interfaces: it wraps a remote IBinder and its interface
 * descriptor, builds request parcels stamped with that descriptor, and sends them either
 * synchronously with a reply or one-way.
 */
package remote;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class RemoteProxy implements IInterface {
    private final IBinder remote;
    private final String descriptor;

    protected RemoteProxy(IBinder remote, String str) {
        this.remote = remote;
        this.descriptor = str;
    }

    public final IBinder asBinder() {
        return this.remote;
    }

    /**
     * Flag 0 makes the call wait for a reply, and readException rethrows an exception that the
     * remote side wrote. The request is always recycled, the reply only on failure, so the caller
     * must recycle the returned parcel.
     */
    protected final Parcel transactAndReadException(int i, Parcel parcel) throws RemoteException {
        Parcel obtain = Parcel.obtain();
        try {
            this.remote.transact(i, parcel, obtain, 0);
            obtain.readException();
            return obtain;
        } catch (RuntimeException e) {
            obtain.recycle();
            throw e;
        } finally {
            parcel.recycle();
        }
    }

    protected final void transactOneway(int i, Parcel parcel) throws RemoteException {
        try {
            // Flag 1 makes the call one-way, so no reply parcel is passed.
            this.remote.transact(i, parcel, null, 1);
        } finally {
            parcel.recycle();
        }
    }

    protected final Parcel obtainRequestParcel() {
        Parcel obtain = Parcel.obtain();
        // The token lets the receiving stub check the descriptor with enforceInterface.
        obtain.writeInterfaceToken(this.descriptor);
        return obtain;
    }
}
