package throttle;

/**
 * Receives a choice made in a list: its position and its item.
 */
public interface ResultCallback<T> {
    void onResult(int position, T item);
}
