package http;

import java.util.concurrent.Executor;

import app.concurrent.ExecutorProvider;
import okhttp3.OkHttpClient;

/**
 * Holds the one OkHttp client that requests go through (the one the Application hands in, else a
 * default one) and the executor that brings their results to the main thread.
 */
public final class HttpManager {
    private static volatile HttpManager instance;

    public final OkHttpClient client;
    public final ExecutorProvider executors = ExecutorProvider.INSTANCE;
    private final Executor delivery = executors.createExecutor();

    private HttpManager(OkHttpClient client) {
        this.client = client != null ? client : new OkHttpClient();
    }

    /** The manager; the first call fixes its client ({@code null} for a default one). */
    public static HttpManager getInstance(OkHttpClient client) {
        if (instance == null) {
            synchronized (HttpManager.class) {
                if (instance == null) {
                    instance = new HttpManager(client);
                }
            }
        }
        return instance;
    }

    public void deliver(Runnable result) {
        delivery.execute(result);
    }
}
