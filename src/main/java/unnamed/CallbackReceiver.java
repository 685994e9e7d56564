/*
 * Carries a result callback across a Parcel as a binder. The first writeToParcel lazily creates a
 * local ReceiverStub and writes its binder. On the other side, createFromParcel wraps that binder
 * as an IResultReceiver proxy in callback, so a send made there reaches this object's stub.
 * Because handler is final and null, each send calls onResult directly on the calling binder
 * thread and never posts a ResultRunnable.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.os.IResultReceiver;

@SuppressLint("BanParcelableUsage")
public class CallbackReceiver implements Parcelable {
    public IResultReceiver callback;
    public final Handler handler = null;

    public CallbackReceiver(Parcel in) {
        callback = IResultReceiver.Stub.asInterface(in.readStrongBinder());
    }

    /**
     * Receives every delivered result. The body is empty, so results are dropped unless a subclass
     * overrides it.
     */
    public void onResult(int resultCode, Bundle resultData){}

    @Override
    public int describeContents() {
        return 0;
    }

    public class ReceiverStub extends IResultReceiver.Stub {
        @Override public void send(int resultCode, Bundle resultData) {
            if (handler != null) {
                handler.post(new ResultRunnable(resultCode, resultData));
            } else {
                onResult(resultCode, resultData);
            }
        }
    }

    public class ResultRunnable implements Runnable {
        public final int resultCode;
        public final Bundle resultData;

        public ResultRunnable(int resultCode, Bundle resultData) {
            this.resultCode = resultCode;
            this.resultData = resultData;
        }

        @Override public void run() {
            onResult(resultCode, resultData);
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        synchronized (this) {
            // Synchronized so two concurrent writes cannot create two stubs; later writes reuse
            // the one binder.
            if (callback == null) {
                callback = new ReceiverStub();
            }
            dest.writeStrongBinder(callback.asBinder());
        }
    }

    public static final Parcelable.Creator<CallbackReceiver> CREATOR
            = new Parcelable.Creator<CallbackReceiver>() {
        public CallbackReceiver createFromParcel(Parcel in) {
            return new CallbackReceiver(in);
        }

        public CallbackReceiver[] newArray(int size) {
            return new CallbackReceiver[size];
        }
    };
}
