/*
 * Declares a binder contract for a remote service, plus the client-side Proxy that turns each call
 * into a Parcel sent with a numeric transaction code. Stub.asInterface converts an IBinder into an
 * ITsmService: it returns the same-process object when there is one, and otherwise wraps the
 * binder in Proxy. Every Proxy method follows one sequence: write the interface descriptor, write
 * the arguments in a fixed order, call transact synchronously, rethrow any exception carried in
 * the reply, then read the int result. The 32 methods use transaction codes 1 through 32, each
 * exactly once. Those numbers, not the order in which methods are declared, decide which handler
 * on the receiving side runs for a call.
 */
package tsm.binder;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.unionpay.tsmservice.request.AppDataUpdateRequestParams;
import com.unionpay.tsmservice.request.AppDeleteRequestParams;
import com.unionpay.tsmservice.request.AppDownloadApplyRequestParams;
import com.unionpay.tsmservice.request.AppDownloadRequestParams;
import com.unionpay.tsmservice.request.AppLockRequestParams;
import com.unionpay.tsmservice.request.AppUnlockRequestParams;
import com.unionpay.tsmservice.request.CheckSSamsungPayRequestParams;
import com.unionpay.tsmservice.request.CloseChannelRequestParams;
import com.unionpay.tsmservice.request.ECashTopUpRequestParams;
import com.unionpay.tsmservice.request.EncryptDataRequestParams;
import com.unionpay.tsmservice.request.ExecuteCmdRequestParams;
import com.unionpay.tsmservice.request.GetAccountBalanceRequestParams;
import com.unionpay.tsmservice.request.GetAccountInfoRequestParams;
import com.unionpay.tsmservice.request.GetAppDetailRequestParams;
import com.unionpay.tsmservice.request.GetAppListRequestParams;
import com.unionpay.tsmservice.request.GetAppStatusRequestParams;
import com.unionpay.tsmservice.request.GetAssociatedAppRequestParams;
import com.unionpay.tsmservice.request.GetCardInfoBySpayRequestParams;
import com.unionpay.tsmservice.request.GetCardInfoRequestParams;
import com.unionpay.tsmservice.request.GetDefaultCardRequestParams;
import com.unionpay.tsmservice.request.GetSMSAuthCodeRequestParams;
import com.unionpay.tsmservice.request.GetSeAppListRequestParams;
import com.unionpay.tsmservice.request.GetSeIdRequestParams;
import com.unionpay.tsmservice.request.GetTransElementsRequestParams;
import com.unionpay.tsmservice.request.GetTransRecordRequestParams;
import com.unionpay.tsmservice.request.HideAppApplyRequestParams;
import com.unionpay.tsmservice.request.InitRequestParams;
import com.unionpay.tsmservice.request.OpenChannelRequestParams;
import com.unionpay.tsmservice.request.SendApduRequestParams;
import com.unionpay.tsmservice.request.SetDefaultCardRequestParams;

/**
 * Callers get an instance through Stub.asInterface, because Proxy is private. Each method returns
 * an int read from the binder reply. Where a method takes a TsmCallback, it crosses the process
 * boundary as a binder reference the remote side can call into, not as a copy of an object.
 */
public interface ITsmService extends IInterface {
    int init(InitRequestParams params, TsmCallback callback) throws RemoteException;

    /**
     * cardNumbers is an out-parameter. Only its length is sent, and the proxy overwrites its
     * elements from the reply, so the caller allocates it with as many slots as entries it expects
     * back.
     */
    int getCardNumbers(String resType, String[] cardNumbers) throws RemoteException;

    /**
     * Has the same out-array shape as getCardNumbers, but is keyed by an int. In the proxy it uses
     * code 2 and getCardNumbers uses 3, so the declaration order here says nothing about
     * transaction codes.
     */
    int getEnvInfo(int infoType, String[] info) throws RemoteException;

    /**
     * One of four methods that add a ServiceConfig after the callback; downloadApp, deleteApp and
     * updateAppData are the others. All four write it as a second strong binder, directly after
     * the callback binder.
     */
    int executeCmd(ExecuteCmdRequestParams params, TsmCallback callback, ServiceConfig serviceConfig) throws RemoteException;

    int encryptData(EncryptDataRequestParams params, TsmCallback callback) throws RemoteException;

    int getSeId(GetSeIdRequestParams params, TsmCallback callback) throws RemoteException;

    int getAppList(GetAppListRequestParams params, TsmCallback callback) throws RemoteException;

    int getSeAppList(GetSeAppListRequestParams params, TsmCallback callback) throws RemoteException;

    int getAssociatedApp(GetAssociatedAppRequestParams params, TsmCallback callback) throws RemoteException;

    int getAppStatus(GetAppStatusRequestParams params, TsmCallback callback) throws RemoteException;

    int applyAppDownload(AppDownloadApplyRequestParams params, TsmCallback callback) throws RemoteException;

    int getAppDetail(GetAppDetailRequestParams params, TsmCallback callback) throws RemoteException;

    int getTransElements(GetTransElementsRequestParams params, TsmCallback callback) throws RemoteException;

    int downloadApp(AppDownloadRequestParams params, TsmCallback callback, ServiceConfig serviceConfig) throws RemoteException;

    int deleteApp(AppDeleteRequestParams params, TsmCallback callback, ServiceConfig serviceConfig) throws RemoteException;

    int updateAppData(AppDataUpdateRequestParams params, TsmCallback callback, ServiceConfig serviceConfig) throws RemoteException;

    int applyHideApp(HideAppApplyRequestParams params, TsmCallback callback) throws RemoteException;

    int lockApp(AppLockRequestParams params, TsmCallback callback) throws RemoteException;

    int unlockApp(AppUnlockRequestParams params, TsmCallback callback) throws RemoteException;

    int getSmsAuthCode(GetSMSAuthCodeRequestParams params, TsmCallback callback) throws RemoteException;

    int getCardInfo(GetCardInfoRequestParams params, TsmCallback callback) throws RemoteException;

    int getTransRecord(GetTransRecordRequestParams params, TsmCallback callback) throws RemoteException;

    int topUpECash(ECashTopUpRequestParams params, TsmCallback callback) throws RemoteException;

    int getAccountInfo(GetAccountInfoRequestParams params, TsmCallback callback) throws RemoteException;

    int getAccountBalance(GetAccountBalanceRequestParams params, TsmCallback callback) throws RemoteException;

    int getCardInfoBySpay(GetCardInfoBySpayRequestParams params, TsmCallback callback) throws RemoteException;

    int setDefaultCard(SetDefaultCardRequestParams params, TsmCallback callback) throws RemoteException;

    int getDefaultCard(GetDefaultCardRequestParams params, TsmCallback callback) throws RemoteException;

    /**
     * openChannel, sendApdu and closeChannel map to the consecutive codes 26, 27 and 28 in the
     * proxy. Their marshalling is identical, so only the code tells the receiver which of them was
     * called.
     */
    int openChannel(OpenChannelRequestParams params, TsmCallback callback) throws RemoteException;

    int sendApdu(SendApduRequestParams params, TsmCallback callback) throws RemoteException;

    int closeChannel(CloseChannelRequestParams params, TsmCallback callback) throws RemoteException;

    int checkSamsungPay(CheckSSamsungPayRequestParams params, TsmCallback callback) throws RemoteException;

    /**
     * Abstract base for an implementation that lives in the service process. Extending Binder
     * makes an instance a binder object, and the static asInterface is the client entry point that
     * chooses between such a local object and a Proxy.
     */
    public static abstract class Stub extends Binder implements ITsmService {
        /**
         * Returns null for a null binder. It returns the local implementation when the binder is
         * in this process and registered under the same descriptor, and a new Proxy in every other
         * case. For example, a binder received from a service in another process has no local
         * interface, so the caller gets a Proxy whose calls go through transact.
         */
        public static ITsmService asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            // This descriptor string must equal the token every Proxy method writes. If a local
            // object was registered under a different string, this lookup returns null and the
            // call falls through to the Proxy path.
            IInterface iInterface = obj.queryLocalInterface("com.unionpay.tsmservice.ITsmService");
            // The instanceof check covers a local object registered under this descriptor that
            // does not implement this interface. Such an object is wrapped in a Proxy instead of
            // being cast, which avoids a ClassCastException.
            if (iInterface == null || !(iInterface instanceof ITsmService)) {
                return new Proxy(obj);
            }
            return (ITsmService) iInterface;
        }

        /**
         * Holds only the remote binder and turns each interface call into exactly one synchronous
         * transaction. It keeps no other state between calls, so each call stands alone.
         */
        private static final class Proxy implements ITsmService {
            /**
             * Assigned once in the constructor and never reassigned. Every transact call and
             * asBinder go through this reference.
             */
            private IBinder remote;

            Proxy(IBinder iBinder) {
                remote = iBinder;
            }

            /**
             * Returning the wrapped binder, rather than this, lets the proxy be written into
             * another parcel or compared by identity with other references to the same remote
             * object.
             */
            @Override
            public final IBinder asBinder() {
                return remote;
            }

            /**
             * Sends code 1 with an optional params object and the callback binder. The steps here
             * are the template that every params-based method in Proxy repeats; they differ only
             * in parameter type, transaction code and whether a ServiceConfig binder follows.
             */
            @Override
            public final int init(InitRequestParams initRequestParams, TsmCallback tsmCallback) throws RemoteException {
                // Two pooled parcels per call: parcel holds the request and parcel2 receives the
                // reply. Both go back to the pool in the finally block, even when transact or
                // readException throws.
                Parcel parcel = Parcel.obtain();
                Parcel parcel2 = Parcel.obtain();
                try {
                    // The token is written first so the receiving side can check the descriptor
                    // before it reads any argument. Every later write is positional, so this must
                    // stay the first write.
                    parcel.writeInterfaceToken("com.unionpay.tsmservice.ITsmService");
                    // A 1 followed by the flattened params, or a lone 0 for null, lets the
                    // receiver tell a null argument apart from an object with empty fields.
                    // writeToParcel gets flags 0 because the object is an input only.
                    if (initRequestParams != null) {
                        parcel.writeInt(1);
                        initRequestParams.writeToParcel(parcel, 0);
                    } else {
                        parcel.writeInt(0);
                    }
                    // A null callback is still written, as a null binder, rather than skipped.
                    // This keeps the slot count fixed, so anything written after it stays where
                    // the receiver expects it.
                    parcel.writeStrongBinder(tsmCallback != null ? tsmCallback.asBinder() : null);
                    // Flags 0 makes this a blocking two-way call: the calling thread waits until
                    // the service writes a reply. If the remote process has died, transact throws
                    // DeadObjectException, a subclass of RemoteException, and no reply is read.
                    remote.transact(1, parcel, parcel2, 0);
                    // Must run before readInt. The reply starts with an exception header, and if
                    // the service threw, this rethrows the exception here instead of letting the
                    // header be misread as the result.
                    parcel2.readException();
                    // The return value is evaluated inside try, before the finally block recycles
                    // parcel2, so the int is read while the reply is still valid.
                    return parcel2.readInt();
                } finally {
                    // The reply is recycled before the request. Neither parcel may be used after
                    // recycle, because the pool can hand it to another caller.
                    parcel2.recycle();
                    parcel.recycle();
                }
            }

            /**
             * Sends a string plus an array length instead of a params object, and reads strings
             * back into the caller's array. It is one of only two methods whose reply carries more
             * than the status int.
             */
            @Override
            public final int getCardNumbers(String resType, String[] cardNumbers) throws RemoteException {
                Parcel parcel = Parcel.obtain();
                Parcel parcel2 = Parcel.obtain();
                try {
                    parcel.writeInterfaceToken("com.unionpay.tsmservice.ITsmService");
                    // resType may be null; writeString records a null marker that the receiver
                    // reads back as null, not as an empty string.
                    parcel.writeString(resType);
                    // Only the length is sent, never the contents: -1 marks a null array. An array
                    // of length 3 sends 3, and the reply must then carry exactly 3 strings for the
                    // read below to line up.
                    if (cardNumbers == null) {
                        parcel.writeInt(-1);
                    } else {
                        parcel.writeInt(cardNumbers.length);
                    }
                    // Code 3, not 2: getEnvInfo owns code 2 even though it is declared after this
                    // method.
                    remote.transact(3, parcel, parcel2, 0);
                    parcel2.readException();
                    // The status int comes before the string array in the reply, so it has to be
                    // read first or the array read would consume it as a length.
                    int val = parcel2.readInt();
                    // Copies the returned strings into the caller's own array instead of
                    // allocating a new one. Like any out-array read this way, the count in the
                    // reply has to match cardNumbers.length.
                    parcel2.readStringArray(cardNumbers);
                    // The status is returned only after the array read, so a caller that gets a
                    // value back also has its out-array populated.
                    return val;
                } finally {
                    parcel2.recycle();
                    parcel.recycle();
                }
            }

            /**
             * Mirrors getCardNumbers with an int key and code 2. The same length rule applies to
             * info: for example, a one-element array asks for exactly one string back.
             */
            @Override
            public final int getEnvInfo(int infoType, String[] info) throws RemoteException {
                Parcel parcel = Parcel.obtain();
                Parcel parcel2 = Parcel.obtain();
                try {
                    parcel.writeInterfaceToken("com.unionpay.tsmservice.ITsmService");
                    // infoType is written before the array length, matching the parameter order;
                    // the receiver has to read them in the same order.
                    parcel.writeInt(infoType);
                    if (info == null) {
                        // -1 again stands for a null array; otherwise info.length tells the
                        // service how many entries to return.
                        parcel.writeInt(-1);
                    } else {
                        parcel.writeInt(info.length);
                    }
                    remote.transact(2, parcel, parcel2, 0);
                    parcel2.readException();
                    int val = parcel2.readInt();
                    // Fills info in place after the status has been read, with the same length
                    // match required as in getCardNumbers.
                    parcel2.readStringArray(info);
                    return val;
                } finally {
                    parcel2.recycle();
                    parcel.recycle();
                }
            }

            /**
             * Code 30. Writes the params behind a presence flag, then the callback binder, then
             * the ServiceConfig binder, and reads back only the status int.
             */
            @Override
            public final int executeCmd(ExecuteCmdRequestParams executeCmdRequestParams, TsmCallback tsmCallback, ServiceConfig serviceConfig) throws RemoteException {
                Parcel parcel = Parcel.obtain();
                Parcel parcel2 = Parcel.obtain();
                try {
                    parcel.writeInterfaceToken("com.unionpay.tsmservice.ITsmService");
                    if (executeCmdRequestParams != null) {
                        parcel.writeInt(1);
                        executeCmdRequestParams.writeToParcel(parcel, 0);
                    } else {
                        parcel.writeInt(0);
                    }
                    parcel.writeStrongBinder(tsmCallback != null ? tsmCallback.asBinder() : null);
                    // The ServiceConfig binder follows the callback binder. Swapping these two
                    // writes would put each object in the other's slot on the receiving side,
                    // because binder slots carry no names.
                    parcel.writeStrongBinder(serviceConfig != null ? serviceConfig.asBinder() : null);
                    remote.transact(30, parcel, parcel2, 0);
                    parcel2.readException();
                    return parcel2.readInt();
                } finally {
                    parcel2.recycle();
                    parcel.recycle();
                }
            }

            /**
             * Code 27. Everything the request carries is written by requestParams.writeToParcel;
             * the proxy itself adds only the presence flag and the callback binder.
             */
            @Override
            public final int sendApdu(SendApduRequestParams requestParams, TsmCallback tsmCallback) throws RemoteException {
                Parcel parcel = Parcel.obtain();
                Parcel parcel2 = Parcel.obtain();
                try {
                    parcel.writeInterfaceToken("com.unionpay.tsmservice.ITsmService");
                    if (requestParams != null) {
                        parcel.writeInt(1);
                        requestParams.writeToParcel(parcel, 0);
                    } else {
                        parcel.writeInt(0);
                    }
                    parcel.writeStrongBinder(tsmCallback != null ? tsmCallback.asBinder() : null);
                    // Sits between openChannel at 26 and closeChannel at 28. Like every call here,
                    // it blocks until the service replies.
                    remote.transact(27, parcel, parcel2, 0);
                    parcel2.readException();
                    return parcel2.readInt();
                } finally {
                    parcel2.recycle();
                    parcel.recycle();
                }
            }

            /**
             * Code 26, one below sendApdu. A null requestParams still produces a complete
             * transaction with a 0 flag, and the result is whatever int the service returns for
             * it.
             */
            @Override
            public final int openChannel(OpenChannelRequestParams requestParams, TsmCallback tsmCallback) throws RemoteException {
                Parcel parcel = Parcel.obtain();
                Parcel parcel2 = Parcel.obtain();
                try {
                    parcel.writeInterfaceToken("com.unionpay.tsmservice.ITsmService");
                    if (requestParams != null) {
                        parcel.writeInt(1);
                        requestParams.writeToParcel(parcel, 0);
                    } else {
                        parcel.writeInt(0);
                    }
                    parcel.writeStrongBinder(tsmCallback != null ? tsmCallback.asBinder() : null);
                    remote.transact(26, parcel, parcel2, 0);
                    parcel2.readException();
                    return parcel2.readInt();
                } finally {
                    parcel2.recycle();
                    parcel.recycle();
                }
            }

            /**
             * Code 28, which closes the 26-to-28 run with openChannel and sendApdu. The
             * marshalling is the same as theirs, so a wrong code here would silently run a
             * different operation.
             */
            @Override
            public final int closeChannel(CloseChannelRequestParams requestParams, TsmCallback tsmCallback) throws RemoteException {
                Parcel parcel = Parcel.obtain();
                Parcel parcel2 = Parcel.obtain();
                try {
                    parcel.writeInterfaceToken("com.unionpay.tsmservice.ITsmService");
                    if (requestParams != null) {
                        parcel.writeInt(1);
                        requestParams.writeToParcel(parcel, 0);
                    } else {
                        parcel.writeInt(0);
                    }
                    parcel.writeStrongBinder(tsmCallback != null ? tsmCallback.asBinder() : null);
                    remote.transact(28, parcel, parcel2, 0);
                    parcel2.readException();
                    return parcel2.readInt();
                } finally {
                    parcel2.recycle();
                    parcel.recycle();
                }
            }

            /**
             * Code 4, the lowest code after init that uses the params-then-callback layout. Both
             * codes 2 and 3 belong to the array-based methods.
             */
            @Override
            public final int encryptData(EncryptDataRequestParams encryptDataRequestParams, TsmCallback tsmCallback) throws RemoteException {
                Parcel parcel = Parcel.obtain();
                Parcel parcel2 = Parcel.obtain();
                try {
                    parcel.writeInterfaceToken("com.unionpay.tsmservice.ITsmService");
                    if (encryptDataRequestParams != null) {
                        parcel.writeInt(1);
                        encryptDataRequestParams.writeToParcel(parcel, 0);
                    } else {
                        parcel.writeInt(0);
                    }
                    parcel.writeStrongBinder(tsmCallback != null ? tsmCallback.asBinder() : null);
                    // Any exception the service reports travels in the reply and is rethrown by
                    // readException on the next line, not by transact itself.
                    remote.transact(4, parcel, parcel2, 0);
                    parcel2.readException();
                    return parcel2.readInt();
                } finally {
                    parcel2.recycle();
                    parcel.recycle();
                }
            }

            /**
             * Code 5. The flag int is written even for a non-null object, so a receiver reading
             * this layout always consumes one int before it decides whether to read params.
             */
            @Override
            public final int getSeId(GetSeIdRequestParams seIdRequestParams, TsmCallback tsmCallback) throws RemoteException {
                Parcel parcel = Parcel.obtain();
                Parcel parcel2 = Parcel.obtain();
                try {
                    parcel.writeInterfaceToken("com.unionpay.tsmservice.ITsmService");
                    if (seIdRequestParams != null) {
                        parcel.writeInt(1);
                        seIdRequestParams.writeToParcel(parcel, 0);
                    } else {
                        parcel.writeInt(0);
                    }
                    parcel.writeStrongBinder(tsmCallback != null ? tsmCallback.asBinder() : null);
                    remote.transact(5, parcel, parcel2, 0);
                    parcel2.readException();
                    return parcel2.readInt();
                } finally {
                    parcel2.recycle();
                    parcel.recycle();
                }
            }

            /**
             * Code 8, although it is declared before getSeAppList (7) and getAssociatedApp (6).
             * Reordering these methods in the source is harmless, but changing this number would
             * send the call to another handler.
             */
            @Override
            public final int getAppList(GetAppListRequestParams getAppListRequestParams, TsmCallback tsmCallback) throws RemoteException {
                Parcel parcel = Parcel.obtain();
                Parcel parcel2 = Parcel.obtain();
                try {
                    parcel.writeInterfaceToken("com.unionpay.tsmservice.ITsmService");
                    if (getAppListRequestParams != null) {
                        parcel.writeInt(1);
                        getAppListRequestParams.writeToParcel(parcel, 0);
                    } else {
                        parcel.writeInt(0);
                    }
                    parcel.writeStrongBinder(tsmCallback != null ? tsmCallback.asBinder() : null);
                    remote.transact(8, parcel, parcel2, 0);
                    parcel2.readException();
                    return parcel2.readInt();
                } finally {
                    parcel2.recycle();
                    parcel.recycle();
                }
            }

            /**
             * Code 7, between getAssociatedApp at 6 and getAppList at 8. The layout is the same
             * params flag plus callback binder used by its neighbours.
             */
            @Override
            public final int getSeAppList(GetSeAppListRequestParams seAppListRequestParams, TsmCallback tsmCallback) throws RemoteException {
                Parcel parcel = Parcel.obtain();
                Parcel parcel2 = Parcel.obtain();
                try {
                    parcel.writeInterfaceToken("com.unionpay.tsmservice.ITsmService");
                    if (seAppListRequestParams != null) {
                        parcel.writeInt(1);
                        seAppListRequestParams.writeToParcel(parcel, 0);
                    } else {
                        parcel.writeInt(0);
                    }
                    parcel.writeStrongBinder(tsmCallback != null ? tsmCallback.asBinder() : null);
                    remote.transact(7, parcel, parcel2, 0);
                    parcel2.readException();
                    return parcel2.readInt();
                } finally {
                    parcel2.recycle();
                    parcel.recycle();
                }
            }

            /**
             * Code 6. A null params writes only the 0 flag, so for this call the request after the
             * token is two fields: the flag and the callback binder.
             */
            @Override
            public final int getAssociatedApp(GetAssociatedAppRequestParams getAssociatedAppRequestParams, TsmCallback tsmCallback) throws RemoteException {
                Parcel parcel = Parcel.obtain();
                Parcel parcel2 = Parcel.obtain();
                try {
                    parcel.writeInterfaceToken("com.unionpay.tsmservice.ITsmService");
                    if (getAssociatedAppRequestParams != null) {
                        parcel.writeInt(1);
                        getAssociatedAppRequestParams.writeToParcel(parcel, 0);
                    } else {
                        parcel.writeInt(0);
                    }
                    parcel.writeStrongBinder(tsmCallback != null ? tsmCallback.asBinder() : null);
                    remote.transact(6, parcel, parcel2, 0);
                    parcel2.readException();
                    return parcel2.readInt();
                } finally {
                    parcel2.recycle();
                    parcel.recycle();
                }
            }

            /**
             * Code 9, directly after the 6-to-8 group, with the same two-field layout after the
             * token.
             */
            @Override
            public final int getAppStatus(GetAppStatusRequestParams getAppStatusRequestParams, TsmCallback tsmCallback) throws RemoteException {
                Parcel parcel = Parcel.obtain();
                Parcel parcel2 = Parcel.obtain();
                try {
                    parcel.writeInterfaceToken("com.unionpay.tsmservice.ITsmService");
                    if (getAppStatusRequestParams != null) {
                        parcel.writeInt(1);
                        getAppStatusRequestParams.writeToParcel(parcel, 0);
                    } else {
                        parcel.writeInt(0);
                    }
                    parcel.writeStrongBinder(tsmCallback != null ? tsmCallback.asBinder() : null);
                    remote.transact(9, parcel, parcel2, 0);
                    parcel2.readException();
                    return parcel2.readInt();
                } finally {
                    parcel2.recycle();
                    parcel.recycle();
                }
            }

            /**
             * Code 12. getAppDetail and getTransElements, declared after it, use the lower codes
             * 10 and 11.
             */
            @Override
            public final int applyAppDownload(AppDownloadApplyRequestParams appDownloadApplyRequestParams, TsmCallback tsmCallback) throws RemoteException {
                Parcel parcel = Parcel.obtain();
                Parcel parcel2 = Parcel.obtain();
                try {
                    parcel.writeInterfaceToken("com.unionpay.tsmservice.ITsmService");
                    if (appDownloadApplyRequestParams != null) {
                        parcel.writeInt(1);
                        appDownloadApplyRequestParams.writeToParcel(parcel, 0);
                    } else {
                        parcel.writeInt(0);
                    }
                    parcel.writeStrongBinder(tsmCallback != null ? tsmCallback.asBinder() : null);
                    remote.transact(12, parcel, parcel2, 0);
                    parcel2.readException();
                    return parcel2.readInt();
                } finally {
                    parcel2.recycle();
                    parcel.recycle();
                }
            }

            /**
             * Code 10. The status int is the only thing read from the reply; anything else the
             * service produces has to reach the caller through the callback binder.
             */
            @Override
            public final int getAppDetail(GetAppDetailRequestParams getAppDetailRequestParams, TsmCallback tsmCallback) throws RemoteException {
                Parcel parcel = Parcel.obtain();
                Parcel parcel2 = Parcel.obtain();
                try {
                    parcel.writeInterfaceToken("com.unionpay.tsmservice.ITsmService");
                    if (getAppDetailRequestParams != null) {
                        parcel.writeInt(1);
                        getAppDetailRequestParams.writeToParcel(parcel, 0);
                    } else {
                        parcel.writeInt(0);
                    }
                    parcel.writeStrongBinder(tsmCallback != null ? tsmCallback.asBinder() : null);
                    remote.transact(10, parcel, parcel2, 0);
                    parcel2.readException();
                    return parcel2.readInt();
                } finally {
                    parcel2.recycle();
                    parcel.recycle();
                }
            }

            /**
             * Code 11. The parcels are recycled in finally, so a RemoteException from transact or
             * readException still returns both to the pool.
             */
            @Override
            public final int getTransElements(GetTransElementsRequestParams getTransElementsRequestParams, TsmCallback tsmCallback) throws RemoteException {
                Parcel parcel = Parcel.obtain();
                Parcel parcel2 = Parcel.obtain();
                try {
                    parcel.writeInterfaceToken("com.unionpay.tsmservice.ITsmService");
                    if (getTransElementsRequestParams != null) {
                        parcel.writeInt(1);
                        getTransElementsRequestParams.writeToParcel(parcel, 0);
                    } else {
                        parcel.writeInt(0);
                    }
                    parcel.writeStrongBinder(tsmCallback != null ? tsmCallback.asBinder() : null);
                    remote.transact(11, parcel, parcel2, 0);
                    parcel2.readException();
                    return parcel2.readInt();
                } finally {
                    parcel2.recycle();
                    parcel.recycle();
                }
            }

            /**
             * Code 13, the first of the consecutive codes 13 to 15 that add a ServiceConfig binder
             * after the callback. A null config writes a null binder in that slot rather than
             * dropping it.
             */
            @Override
            public final int downloadApp(AppDownloadRequestParams appDownloadRequestParams, TsmCallback tsmCallback, ServiceConfig serviceConfig) throws RemoteException {
                Parcel parcel = Parcel.obtain();
                Parcel parcel2 = Parcel.obtain();
                try {
                    parcel.writeInterfaceToken("com.unionpay.tsmservice.ITsmService");
                    if (appDownloadRequestParams != null) {
                        parcel.writeInt(1);
                        appDownloadRequestParams.writeToParcel(parcel, 0);
                    } else {
                        parcel.writeInt(0);
                    }
                    parcel.writeStrongBinder(tsmCallback != null ? tsmCallback.asBinder() : null);
                    // The config goes after the callback, the same order executeCmd, deleteApp and
                    // updateAppData use, so all four share one request layout apart from the
                    // params type.
                    parcel.writeStrongBinder(serviceConfig != null ? serviceConfig.asBinder() : null);
                    remote.transact(13, parcel, parcel2, 0);
                    parcel2.readException();
                    return parcel2.readInt();
                } finally {
                    parcel2.recycle();
                    parcel.recycle();
                }
            }

            /**
             * Code 14. The request layout is token, flag, optional params, callback binder, config
             * binder, the same as downloadApp.
             */
            @Override
            public final int deleteApp(AppDeleteRequestParams deleteRequestParams, TsmCallback tsmCallback, ServiceConfig serviceConfig) throws RemoteException {
                Parcel parcel = Parcel.obtain();
                Parcel parcel2 = Parcel.obtain();
                try {
                    parcel.writeInterfaceToken("com.unionpay.tsmservice.ITsmService");
                    if (deleteRequestParams != null) {
                        parcel.writeInt(1);
                        deleteRequestParams.writeToParcel(parcel, 0);
                    } else {
                        parcel.writeInt(0);
                    }
                    parcel.writeStrongBinder(tsmCallback != null ? tsmCallback.asBinder() : null);
                    parcel.writeStrongBinder(serviceConfig != null ? serviceConfig.asBinder() : null);
                    remote.transact(14, parcel, parcel2, 0);
                    parcel2.readException();
                    return parcel2.readInt();
                } finally {
                    parcel2.recycle();
                    parcel.recycle();
                }
            }

            /**
             * Code 15, the last of the three consecutive config-taking methods. Its request layout
             * is identical to deleteApp's.
             */
            @Override
            public final int updateAppData(AppDataUpdateRequestParams appDataUpdateRequestParams, TsmCallback tsmCallback, ServiceConfig serviceConfig) throws RemoteException {
                Parcel parcel = Parcel.obtain();
                Parcel parcel2 = Parcel.obtain();
                try {
                    parcel.writeInterfaceToken("com.unionpay.tsmservice.ITsmService");
                    if (appDataUpdateRequestParams != null) {
                        parcel.writeInt(1);
                        appDataUpdateRequestParams.writeToParcel(parcel, 0);
                    } else {
                        parcel.writeInt(0);
                    }
                    parcel.writeStrongBinder(tsmCallback != null ? tsmCallback.asBinder() : null);
                    parcel.writeStrongBinder(serviceConfig != null ? serviceConfig.asBinder() : null);
                    remote.transact(15, parcel, parcel2, 0);
                    parcel2.readException();
                    return parcel2.readInt();
                } finally {
                    parcel2.recycle();
                    parcel.recycle();
                }
            }

            /**
             * Code 29, far from lockApp (16) and unlockApp (17) in the numbering. Only the number
             * matters for routing, not where the method sits in this class.
             */
            @Override
            public final int applyHideApp(HideAppApplyRequestParams hideAppApplyRequestParams, TsmCallback tsmCallback) throws RemoteException {
                Parcel parcel = Parcel.obtain();
                Parcel parcel2 = Parcel.obtain();
                try {
                    parcel.writeInterfaceToken("com.unionpay.tsmservice.ITsmService");
                    if (hideAppApplyRequestParams != null) {
                        parcel.writeInt(1);
                        hideAppApplyRequestParams.writeToParcel(parcel, 0);
                    } else {
                        parcel.writeInt(0);
                    }
                    parcel.writeStrongBinder(tsmCallback != null ? tsmCallback.asBinder() : null);
                    remote.transact(29, parcel, parcel2, 0);
                    parcel2.readException();
                    return parcel2.readInt();
                } finally {
                    parcel2.recycle();
                    parcel.recycle();
                }
            }

            /**
             * Code 16. The params object writes its own fields through writeToParcel with flags 0;
             * the proxy never inspects them.
             */
            @Override
            public final int lockApp(AppLockRequestParams appLockRequestParams, TsmCallback tsmCallback) throws RemoteException {
                Parcel parcel = Parcel.obtain();
                Parcel parcel2 = Parcel.obtain();
                try {
                    parcel.writeInterfaceToken("com.unionpay.tsmservice.ITsmService");
                    if (appLockRequestParams != null) {
                        parcel.writeInt(1);
                        appLockRequestParams.writeToParcel(parcel, 0);
                    } else {
                        parcel.writeInt(0);
                    }
                    parcel.writeStrongBinder(tsmCallback != null ? tsmCallback.asBinder() : null);
                    remote.transact(16, parcel, parcel2, 0);
                    parcel2.readException();
                    return parcel2.readInt();
                } finally {
                    parcel2.recycle();
                    parcel.recycle();
                }
            }

            /**
             * Code 17, one above lockApp. The two calls differ only in params type and code.
             */
            @Override
            public final int unlockApp(AppUnlockRequestParams appUnlockRequestParams, TsmCallback tsmCallback) throws RemoteException {
                Parcel parcel = Parcel.obtain();
                Parcel parcel2 = Parcel.obtain();
                try {
                    parcel.writeInterfaceToken("com.unionpay.tsmservice.ITsmService");
                    if (appUnlockRequestParams != null) {
                        parcel.writeInt(1);
                        appUnlockRequestParams.writeToParcel(parcel, 0);
                    } else {
                        parcel.writeInt(0);
                    }
                    parcel.writeStrongBinder(tsmCallback != null ? tsmCallback.asBinder() : null);
                    remote.transact(17, parcel, parcel2, 0);
                    parcel2.readException();
                    return parcel2.readInt();
                } finally {
                    parcel2.recycle();
                    parcel.recycle();
                }
            }

            /**
             * Code 18. As with every method here, the calling thread blocks for the whole round
             * trip.
             */
            @Override
            public final int getSmsAuthCode(GetSMSAuthCodeRequestParams getSMSAuthCodeRequestParams, TsmCallback tsmCallback) throws RemoteException {
                Parcel parcel = Parcel.obtain();
                Parcel parcel2 = Parcel.obtain();
                try {
                    parcel.writeInterfaceToken("com.unionpay.tsmservice.ITsmService");
                    if (getSMSAuthCodeRequestParams != null) {
                        parcel.writeInt(1);
                        getSMSAuthCodeRequestParams.writeToParcel(parcel, 0);
                    } else {
                        parcel.writeInt(0);
                    }
                    parcel.writeStrongBinder(tsmCallback != null ? tsmCallback.asBinder() : null);
                    remote.transact(18, parcel, parcel2, 0);
                    parcel2.readException();
                    return parcel2.readInt();
                } finally {
                    parcel2.recycle();
                    parcel.recycle();
                }
            }

            /**
             * Code 23. Here the code is out of step with its declaration neighbours:
             * getTransRecord, declared next, uses 20.
             */
            @Override
            public final int getCardInfo(GetCardInfoRequestParams getCardInfoRequestParams, TsmCallback tsmCallback) throws RemoteException {
                Parcel parcel = Parcel.obtain();
                Parcel parcel2 = Parcel.obtain();
                try {
                    parcel.writeInterfaceToken("com.unionpay.tsmservice.ITsmService");
                    if (getCardInfoRequestParams != null) {
                        parcel.writeInt(1);
                        getCardInfoRequestParams.writeToParcel(parcel, 0);
                    } else {
                        parcel.writeInt(0);
                    }
                    parcel.writeStrongBinder(tsmCallback != null ? tsmCallback.asBinder() : null);
                    remote.transact(23, parcel, parcel2, 0);
                    parcel2.readException();
                    return parcel2.readInt();
                } finally {
                    parcel2.recycle();
                    parcel.recycle();
                }
            }

            /**
             * Code 20, while topUpECash, declared after it, uses 19.
             */
            @Override
            public final int getTransRecord(GetTransRecordRequestParams getTransRecordRequestParams, TsmCallback tsmCallback) throws RemoteException {
                Parcel parcel = Parcel.obtain();
                Parcel parcel2 = Parcel.obtain();
                try {
                    parcel.writeInterfaceToken("com.unionpay.tsmservice.ITsmService");
                    if (getTransRecordRequestParams != null) {
                        parcel.writeInt(1);
                        getTransRecordRequestParams.writeToParcel(parcel, 0);
                    } else {
                        parcel.writeInt(0);
                    }
                    parcel.writeStrongBinder(tsmCallback != null ? tsmCallback.asBinder() : null);
                    remote.transact(20, parcel, parcel2, 0);
                    parcel2.readException();
                    return parcel2.readInt();
                } finally {
                    parcel2.recycle();
                    parcel.recycle();
                }
            }

            /**
             * Code 19. A null eCashTopUpRequestParams is sent as the 0 flag; nothing in the proxy
             * rejects it before the call.
             */
            @Override
            public final int topUpECash(ECashTopUpRequestParams eCashTopUpRequestParams, TsmCallback tsmCallback) throws RemoteException {
                Parcel parcel = Parcel.obtain();
                Parcel parcel2 = Parcel.obtain();
                try {
                    parcel.writeInterfaceToken("com.unionpay.tsmservice.ITsmService");
                    if (eCashTopUpRequestParams != null) {
                        parcel.writeInt(1);
                        eCashTopUpRequestParams.writeToParcel(parcel, 0);
                    } else {
                        parcel.writeInt(0);
                    }
                    parcel.writeStrongBinder(tsmCallback != null ? tsmCallback.asBinder() : null);
                    remote.transact(19, parcel, parcel2, 0);
                    parcel2.readException();
                    return parcel2.readInt();
                } finally {
                    parcel2.recycle();
                    parcel.recycle();
                }
            }

            /**
             * Code 21, followed by getAccountBalance at 22. Each of the two writes its params and
             * callback with the shared template.
             */
            @Override
            public final int getAccountInfo(GetAccountInfoRequestParams accountInfoRequestParams, TsmCallback tsmCallback) throws RemoteException {
                Parcel parcel = Parcel.obtain();
                Parcel parcel2 = Parcel.obtain();
                try {
                    parcel.writeInterfaceToken("com.unionpay.tsmservice.ITsmService");
                    if (accountInfoRequestParams != null) {
                        parcel.writeInt(1);
                        accountInfoRequestParams.writeToParcel(parcel, 0);
                    } else {
                        parcel.writeInt(0);
                    }
                    parcel.writeStrongBinder(tsmCallback != null ? tsmCallback.asBinder() : null);
                    remote.transact(21, parcel, parcel2, 0);
                    parcel2.readException();
                    return parcel2.readInt();
                } finally {
                    parcel2.recycle();
                    parcel.recycle();
                }
            }

            /**
             * Code 22. The returned int is passed back to the caller unchanged; the proxy attaches
             * no meaning to any value.
             */
            @Override
            public final int getAccountBalance(GetAccountBalanceRequestParams accountBalanceRequestParams, TsmCallback tsmCallback) throws RemoteException {
                Parcel parcel = Parcel.obtain();
                Parcel parcel2 = Parcel.obtain();
                try {
                    parcel.writeInterfaceToken("com.unionpay.tsmservice.ITsmService");
                    if (accountBalanceRequestParams != null) {
                        parcel.writeInt(1);
                        accountBalanceRequestParams.writeToParcel(parcel, 0);
                    } else {
                        parcel.writeInt(0);
                    }
                    parcel.writeStrongBinder(tsmCallback != null ? tsmCallback.asBinder() : null);
                    remote.transact(22, parcel, parcel2, 0);
                    parcel2.readException();
                    return parcel2.readInt();
                } finally {
                    parcel2.recycle();
                    parcel.recycle();
                }
            }

            /**
             * Code 31, next to last in the range. The layout is the shared params flag plus
             * callback binder.
             */
            @Override
            public final int getCardInfoBySpay(GetCardInfoBySpayRequestParams cardInfoBySpayRequestParams, TsmCallback tsmCallback) throws RemoteException {
                Parcel parcel = Parcel.obtain();
                Parcel parcel2 = Parcel.obtain();
                try {
                    parcel.writeInterfaceToken("com.unionpay.tsmservice.ITsmService");
                    if (cardInfoBySpayRequestParams != null) {
                        parcel.writeInt(1);
                        cardInfoBySpayRequestParams.writeToParcel(parcel, 0);
                    } else {
                        parcel.writeInt(0);
                    }
                    parcel.writeStrongBinder(tsmCallback != null ? tsmCallback.asBinder() : null);
                    remote.transact(31, parcel, parcel2, 0);
                    parcel2.readException();
                    return parcel2.readInt();
                } finally {
                    parcel2.recycle();
                    parcel.recycle();
                }
            }

            /**
             * Code 24, paired with getDefaultCard at 25. Both send only a params object and a
             * callback.
             */
            @Override
            public final int setDefaultCard(SetDefaultCardRequestParams setDefaultCardRequestParams, TsmCallback tsmCallback) throws RemoteException {
                Parcel parcel = Parcel.obtain();
                Parcel parcel2 = Parcel.obtain();
                try {
                    parcel.writeInterfaceToken("com.unionpay.tsmservice.ITsmService");
                    if (setDefaultCardRequestParams != null) {
                        parcel.writeInt(1);
                        setDefaultCardRequestParams.writeToParcel(parcel, 0);
                    } else {
                        parcel.writeInt(0);
                    }
                    parcel.writeStrongBinder(tsmCallback != null ? tsmCallback.asBinder() : null);
                    remote.transact(24, parcel, parcel2, 0);
                    parcel2.readException();
                    return parcel2.readInt();
                } finally {
                    parcel2.recycle();
                    parcel.recycle();
                }
            }

            /**
             * Code 25. Recycling happens in finally after the return value has been read, so the
             * int survives the reply parcel being returned to the pool.
             */
            @Override
            public final int getDefaultCard(GetDefaultCardRequestParams getDefaultCardRequestParams, TsmCallback tsmCallback) throws RemoteException {
                Parcel parcel = Parcel.obtain();
                Parcel parcel2 = Parcel.obtain();
                try {
                    parcel.writeInterfaceToken("com.unionpay.tsmservice.ITsmService");
                    if (getDefaultCardRequestParams != null) {
                        parcel.writeInt(1);
                        getDefaultCardRequestParams.writeToParcel(parcel, 0);
                    } else {
                        parcel.writeInt(0);
                    }
                    parcel.writeStrongBinder(tsmCallback != null ? tsmCallback.asBinder() : null);
                    remote.transact(25, parcel, parcel2, 0);
                    parcel2.readException();
                    return parcel2.readInt();
                } finally {
                    parcel2.recycle();
                    parcel.recycle();
                }
            }

            /**
             * Code 32, the highest in the range. It is written with the same template as init, so
             * codes 1 through 32 are each used exactly once across Proxy.
             */
            @Override
            public final int checkSamsungPay(CheckSSamsungPayRequestParams checkSSamsungPayRequestParams, TsmCallback tsmCallback) throws RemoteException {
                Parcel parcel = Parcel.obtain();
                Parcel parcel2 = Parcel.obtain();
                try {
                    parcel.writeInterfaceToken("com.unionpay.tsmservice.ITsmService");
                    if (checkSSamsungPayRequestParams != null) {
                        parcel.writeInt(1);
                        checkSSamsungPayRequestParams.writeToParcel(parcel, 0);
                    } else {
                        parcel.writeInt(0);
                    }
                    parcel.writeStrongBinder(tsmCallback != null ? tsmCallback.asBinder() : null);
                    // As with init, an exception raised by the service surfaces on the next line
                    // through readException, before any status is read.
                    remote.transact(32, parcel, parcel2, 0);
                    parcel2.readException();
                    return parcel2.readInt();
                } finally {
                    parcel2.recycle();
                    parcel.recycle();
                }
            }
        }
    }
}
