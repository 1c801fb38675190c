/*
 * Server side of the same Binder interface: attaches itself under the descriptor so that local
 * lookups return this object, checks the interface token on incoming calls and passes them to
 * dispatchTransact for subclasses to handle.
 */
package installreferrer;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class InstallReferrerStub extends Binder implements IInterface
{
    protected InstallReferrerStub() {
        attachInterface(this, "com.google.android.finsky.externalreferrer.IGetInstallReferrerService");
    }

    @Override
    public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // Codes above LAST_CALL_TRANSACTION are system codes that Binder's own handling gets
        // first; in the user range, a call must carry the matching interface token or
        // enforceInterface throws SecurityException.
        if (code > IBinder.LAST_CALL_TRANSACTION) {
            if (super.onTransact(code, data, reply, flags)) {
                return true;
            }
        } else {
            data.enforceInterface(getInterfaceDescriptor());
        }

        return dispatchTransact(code, data, reply);
    }

    // Subclasses handle the actual transaction codes.
    protected boolean dispatchTransact(int code, Parcel data, Parcel reply) throws RemoteException {
        throw null;
    }

    @Override
    public final IBinder asBinder() {
        return this;
    }
}
