/* Stand-in for Firebase Realtime Database: a path into FirebaseDatabase's in-memory tree. */
package com.google.firebase.database;

import java.util.Map;

public class DatabaseReference {

    private final FirebaseDatabase database;
    final String path;

    DatabaseReference(FirebaseDatabase database, String path) {
        this.database = database;
        this.path = path;
    }

    public DatabaseReference child(String key) {
        return new DatabaseReference(database, path.isEmpty() ? key : path + "/" + key);
    }

    /**
     * Does nothing in this stub; in Firebase it keeps the path's data synced in the local cache.
     */
    public void keepSynced(boolean keepSynced) {
    }

    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        database.listen(path, listener);
        return listener;
    }

    public void removeEventListener(ValueEventListener listener) {
        database.listeners.remove(listener);
    }

    public void setValue(Object value) {
        database.set(path, database.gson.toJsonTree(value));
    }

    public void updateChildren(Map<String, Object> values) {
        for (Map.Entry<String, Object> entry : values.entrySet()) {
            child(entry.getKey()).setValue(entry.getValue());
        }
    }
}
