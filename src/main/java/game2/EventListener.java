/*
 * Single-method callback that receives an int id and an Object value.
 */
package game2;

public interface EventListener {
    void accept(int id, Object value);
}
