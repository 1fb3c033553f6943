/*
 * Maps one input according to kind: kind 1 logs the given throwable and returns null, while every
 * other kind reads a finished CompletableFuture and returns its TaskResult or throws its failure.
 */
package app.decision;

import app.common.AppHelper;

import download.TaskResult;

import function.Mapper;

import java.util.concurrent.CancellationException;

import java8.util.concurrent.CompletableFuture;
import java8.util.concurrent.CompletionException;

public final class ExceptionMappingFunction implements com.google.android.exoplayer2.a_2.a_3, Mapper {
    public final int kind;


    public ExceptionMappingFunction(int kind) {
        this.kind = kind;
    }
    @Override
    public Object apply(Object obj) {
        switch (kind) {
            case 1:
                AppHelper.logErrorWithThrowable("DecisionTreeManager", "predictException", (Throwable) obj);
                return null;
            default:
                // 等待 future 完成并取出结果，异常结果按原样或包装后抛出
                CompletableFuture future = (CompletableFuture) obj;
                Object result = future.a;
                // Field a is null until the future holds a result, and only then is p(false) used
                // to get one.
                if (result == null) {
                    result = future.p(false);
                }
                if (result instanceof CompletableFuture.AltResult) {
                    Throwable th = ((CompletableFuture.AltResult) result).a;
                    if (th != null) {
                        if (th instanceof CancellationException) {
                            throw ((CancellationException) th);
                        } else if (th instanceof CompletionException) {
                            throw ((CompletionException) th);
                        } else {
                            // Other causes are wrapped, so callers only see CancellationException
                            // or CompletionException.
                            throw new CompletionException(th);
                        }
                    }
                    // An AltResult with no throwable stands for a completed null value, so null is
                    // returned.
                    return null;
                }
                return (TaskResult) result;
        }
    }
}
