/*
 * Server-side base for Binder interfaces: it registers itself under a descriptor and checks that
 * token on incoming user-range calls before passing them to dispatchTransaction, which subclasses
 * override.
 */
package remote;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class RemoteStub extends Binder implements IInterface {
    protected RemoteStub(String str) {
        attachInterface(this, str);
    }

    public final IBinder asBinder() {
        return this;
    }

    public final boolean onTransact(int i, Parcel parcel, Parcel parcel2, int i2) throws RemoteException {
        // Codes above the user range are first offered to Binder's own handling.
        if (i > 16777215) {
            if (super.onTransact(i, parcel, parcel2, i2)) {
                return true;
            }
        } else {
            // enforceInterface throws SecurityException when the caller's token does not match.
            parcel.enforceInterface(getInterfaceDescriptor());
        }
        // Higher codes that Binder does not claim also arrive here, without the token check.
        return dispatchTransaction(i, parcel, parcel2, i2);
    }

    /**
     * Returning false reports the transaction code as unhandled.
     */
    protected boolean dispatchTransaction(int i, Parcel parcel, Parcel parcel2, int i2) {
        return false;
    }
}
