/*
 * Client side of a Binder interface. createRequestParcel starts a parcel stamped with the fixed
 * interface descriptor, and transact sends it to the remote binder and returns the reply. A
 * subclass writes its arguments between these two calls and reads results from the reply.
 */
package installreferrer;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class InstallReferrerProxy implements IInterface
{
    private final String descriptor;
    private final IBinder remote;

    protected final Parcel createRequestParcel() {
        Parcel parcel = Parcel.obtain();
        parcel.writeInterfaceToken(descriptor);
        return parcel;
    }

    @Override
    public final IBinder asBinder() {
        return remote;
    }

    /**
     * Data is recycled here whether or not the call succeeds; the reply is recycled on failure and
     * otherwise returned, so the caller owns it and must recycle it. readException rethrows an
     * exception the remote side wrote into the reply.
     */
    protected final Parcel transact(Parcel data) throws RemoteException {
        Parcel reply = Parcel.obtain();
        try {
            // Every call uses FIRST_CALL_TRANSACTION, so all requests through this proxy share one
            // transaction code.
            remote.transact(IBinder.FIRST_CALL_TRANSACTION, data, reply, 0);
            reply.readException();
        } catch (RuntimeException | RemoteException e) {
            reply.recycle();
            throw e;
        } finally {
            data.recycle();
        }
        return reply;
    }

    protected InstallReferrerProxy(IBinder remote) {
        this.remote = remote;
        this.descriptor = "com.google.android.finsky.externalreferrer.IGetInstallReferrerService";
    }
}
