/*
 * Receives the outcome of an asynchronous request: a failure, progress reports, or a typed result.
 */
package app.separation;

import materials.cut.MaterialsCutColumnResp;

public interface MaterialsCallback<T> {
    void onFailure(Exception exc);

    void onProgress(MaterialsCutColumnResp materialsCutColumnResp);

    void onSuccess(T t);
}
