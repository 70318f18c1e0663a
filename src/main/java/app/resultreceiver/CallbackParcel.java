/*
 * Carries a result callback across processes as a binder inside a Parcel. Reading a parcel
 * rebuilds a ResultCallback from the binder. Writing creates a local ResultStub on first use and
 * sends its binder, so calls from the other side reach deliverResult through that stub.
 */
package app.resultreceiver;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcel;
import android.os.Parcelable;

@SuppressLint("BanParcelableUsage")
public class CallbackParcel implements Parcelable {
    /**
     * Final and null, so ResultStub never posts a ResultRunnable and always calls deliverResult on
     * the thread that delivered the call.
     */
    public final Handler handler = null;
    public ResultCallback service;

    public CallbackParcel(final Parcel in) {
        service = ResultCallback.Stub.asInterface(in.readStrongBinder());

    }

    public static final Creator<CallbackParcel> CREATOR = new Creator() {
        @Override
        public Object createFromParcel(final Parcel in) {
            return new CallbackParcel(in);
        }

        @Override
        public Object[] newArray(int size) {
            return new CallbackParcel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The lock makes concurrent writes share one lazily created stub instead of each creating
        // its own.
        synchronized (this) {
            if (service == null) {
                service = new ResultStub();
            }
            dest.writeStrongBinder(service.asBinder());
        }
    }

    public void deliverResult(int resultCode, Bundle resultData) {

    }

    public class ResultStub extends ResultCallback.Stub {
        @Override
        public void onResult(final int code, final Bundle data) {
            if (handler != null) {
                handler.post(new ResultRunnable(code, data));
            } else {
                deliverResult(code, data);
            }
        }
    }

    /**
     * Keeps the code and bundle so deliverResult can run later on a handler's thread.
     */
    public class ResultRunnable implements Runnable {
        public final int resultCode;
        public final Bundle resultData;
        public ResultRunnable(int code, Bundle data) {
            resultCode = code;
            resultData = data;
        }

        @Override
        public void run() {
            deliverResult(resultCode, resultData);
        }
    }
}
