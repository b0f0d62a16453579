package app.util.callback;

/**
 * Plain-text calls of the reward server. None are used yet.
 */
public interface TaskApiService {
}
