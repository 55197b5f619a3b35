package Jack.WewinPrinterHelper;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Interface of the H50 print service (action "com.wewin.server.Printer"), in the form the AIDL
 * compiler gives for: interface IService { String callMethodInService(); }
 */
public interface IService extends IInterface {

	public static abstract class Stub extends android.os.Binder implements IService {
		private static final String DESCRIPTOR = "Jack.WewinPrinterHelper.IService";

		static final int TRANSACTION_callMethodInService = IBinder.FIRST_CALL_TRANSACTION + 0;

		/**
		 * The local object when the service runs in this process, otherwise a proxy that calls the
		 * remote one. Null gives null.
		 */
		public static IService asInterface(IBinder obj) {
			if (obj == null) {
				return null;
			}
			IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
			if (iin != null && iin instanceof IService) {
				return (IService) iin;
			}
			return new Stub.Proxy(obj);
		}

		private static class Proxy implements IService {
			private IBinder mRemote;

			Proxy(IBinder remote) {
				mRemote = remote;
			}

			@Override
			public IBinder asBinder() {
				return mRemote;
			}

			@Override
			public String callMethodInService() throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				String result;
				try {
					data.writeInterfaceToken(DESCRIPTOR);
					mRemote.transact(Stub.TRANSACTION_callMethodInService, data, reply, 0);
					reply.readException();
					result = reply.readString();
				} finally {
					reply.recycle();
					data.recycle();
				}
				return result;
			}
		}
	}

	public String callMethodInService() throws RemoteException;
}
