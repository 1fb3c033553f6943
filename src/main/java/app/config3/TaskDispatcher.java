package app.config3;

import app.model3.BaseTask;

public final class TaskDispatcher {

    /**
     * One instance is created eagerly when the class loads.
     */
    public volatile static TaskDispatcher INSTANCE = new TaskDispatcher();
    public volatile boolean mInit;

    /** Runs the task on a new thread. */
    public final void dispatch(BaseTask task) {
        // Every call starts a new thread, with no pool and no limit on how many run at once.
        new Thread(new androidx.camera.camera2.interop.a_2(2, this, task)).start();
    }
}
