/**
 * Single-method callback that takes an int id and an arbitrary value.
 */
public interface Callback {
    void accept(int id, Object value);
}
