// Stand-in for a step of the Network Kit's network-diagnosis chain (the kit is not served): a step runs its probe on
// the executor it is given and fills the result it holds.
package app.net2;

import java.util.concurrent.Executor;

public abstract class Interceptor2 {
    public Executor executor;

    public final Result result = new DetectResult();

    public abstract Result detect(DetectChain chain);
}
