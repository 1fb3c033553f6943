// Stand-in for the Network Kit's OkHttp fork transmitter (the kit is not served): the call's deadline (okio's
// watchdog: when it passes, the call's socket is closed) and whether the call left it early (a web-socket upgrade).
package app.net2;

import java.net.Socket;
import java.util.concurrent.TimeUnit;

import okio.AsyncTimeout;

public final class CallTransmitter {
    public final Deadline timeout;
    public boolean earlyExit;

    public CallTransmitter(Socket socket, long callTimeoutMillis) {
        timeout = new Deadline(socket);
        timeout.timeout(callTimeoutMillis, TimeUnit.MILLISECONDS);
        timeout.enter();
    }

    public static final class Deadline extends AsyncTimeout {
        private final Socket socket;

        Deadline(Socket socket) {
            this.socket = socket;
        }

        @Override
        protected void timedOut() {
            ConnectionUtils.closeQuietly(socket);
        }

        /** the call no longer runs out: its deadline is dropped */
        public void stop() {
            exit();
        }
    }
}
