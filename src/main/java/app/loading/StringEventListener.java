/*
 * Callback interface that is told when a keyed string entry is added or removed.
 */
package app.loading;

public interface StringEventListener {
    void onEntryRemoved(String key, String model);

    void onEntryAdded(String key, String model);
}
