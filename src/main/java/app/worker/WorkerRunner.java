/*
 * Declares a way to run a Task and get back its value, marked for use on a worker thread.
 */
package app.worker;

import androidx.annotation.WorkerThread;

@WorkerThread
public interface WorkerRunner {

    public interface Task<T> {
        T execute();
    }

    public abstract <T> T runTask(Task<T> task);
}
