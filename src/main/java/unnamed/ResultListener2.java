/*
 * Receives a loaded detail; PageDataCallback calls it before the page's own completion handling.
 */
package unnamed;

public interface ResultListener2<E> {
    void onResult(E data);
}
