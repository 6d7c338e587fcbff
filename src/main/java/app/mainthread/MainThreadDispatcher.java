/*
 * Keeps one shared dispatcher, created on the first getInstance call, whose Handler runs on the
 * main looper. Messages with what == 0 are handled by checking, under the shared lock, that they
 * carry a PendingTask.
 */
package app.mainthread;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public final class MainThreadDispatcher {
    public static MainThreadDispatcher instance;
    public final Object lock = new Object();

    // Messages with what == 0 carry a PendingTask; a missing task fails with a NullPointerException.
    public final Handler mainHandler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
        @Override
        public final boolean handleMessage(Message msg) {
            // Returning false for any other code lets the Handler pass the message on to its own
            // handleMessage.
            if (msg.what != 0)
                return false;
            PendingTask task = (PendingTask) msg.obj;
            synchronized (lock) {
                if (task == null) {
                    throw new NullPointerException();
                }
            }
            return true;
        }

    });

    public static final class PendingTask {
    }

    public static MainThreadDispatcher getInstance() {
        // Later calls return the same object.
        if (instance == null)
            instance = new MainThreadDispatcher();
        return instance;
    }

}
