// Stand-in for two bases the app's code names Interceptor2 (the Network Kit and the ad SDK's downloader are not
// served): a step of the kit's network-diagnosis chain, which runs its probe on the executor it is given and fills
// the result it holds, and the downloader's install source (SourceFactory), which tells whether it can install here.
package app.net2;

import java.util.concurrent.Executor;

public abstract class Interceptor2 {
    public Executor executor;

    public final Result result = new DetectResult();

    public Result detect(DetectChain chain) {
        return result;
    }

    public boolean isAvailable() {
        return false;
    }
}
