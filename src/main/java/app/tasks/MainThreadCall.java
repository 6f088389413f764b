package app.tasks;

/** Work handed to the main thread whose result the caller waits for. */
public interface MainThreadCall {
    Object call() throws Exception;
}
