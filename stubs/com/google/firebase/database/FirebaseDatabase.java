/*
 * Stand-in for Firebase Realtime Database, whose package and server can't be had here: one in-memory
 * JSON tree per process, mapped to and from beans by Gson. The system property firebase.database.json
 * names a JSON file that the tree starts with. Listeners are called later on the main looper, until removed.
 */
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.FileReader;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

public class FirebaseDatabase {

    private static FirebaseDatabase instance;

    final Gson gson = new Gson();
    private JsonObject root = new JsonObject();
    final Map<ValueEventListener, String> listeners = new LinkedHashMap<>();

    private FirebaseDatabase() {
        String file = System.getProperty("firebase.database.json");
        if (file != null) {
            try (FileReader reader = new FileReader(file)) {
                root = gson.fromJson(reader, JsonObject.class);
            } catch (IOException e) {
                throw new IllegalStateException("Cannot read " + file, e);
            }
        }
    }

    /**
     * Needs no setup in this stub; Firebase's getInstance throws unless a default FirebaseApp has
     * been initialized.
     */
    public static synchronized FirebaseDatabase getInstance() {
        if (instance == null) {
            instance = new FirebaseDatabase();
        }
        return instance;
    }

    public DatabaseReference getReference(String path) {
        // Only outer slashes are stripped here; Firebase rejects paths containing '.', '#', '$',
        // '[' or ']'.
        return new DatabaseReference(this, path.replaceAll("^/+|/+$", ""));
    }

    JsonElement get(String path) {
        JsonElement node = root;
        for (String key : keys(path)) {
            node = node != null && node.isJsonObject() ? node.getAsJsonObject().get(key) : null;
        }
        return node;
    }

    void set(String path, JsonElement value) {
        String[] keys = keys(path);
        if (keys.length == 0) {
            root = value != null && value.isJsonObject() ? value.getAsJsonObject() : new JsonObject();
        } else {
            JsonObject node = root;
            for (int i = 0; i < keys.length - 1; i++) {
                JsonElement next = node.get(keys[i]);
                if (next == null || !next.isJsonObject()) {
                    next = new JsonObject();
                    node.add(keys[i], next);
                }
                node = next.getAsJsonObject();
            }
            if (value == null || value.isJsonNull()) {
                node.remove(keys[keys.length - 1]);
            } else {
                node.add(keys[keys.length - 1], value);
            }
        }
        for (Map.Entry<ValueEventListener, String> listener : listeners.entrySet()) {
            String other = listener.getValue();
            if (other.isEmpty() || path.isEmpty() || other.equals(path)
                    || other.startsWith(path + "/") || path.startsWith(other + "/")) {
                deliver(other, listener.getKey());
            }
        }
    }

    /**
     * The map is keyed by listener, so adding one listener at a second path drops the first
     * registration; Firebase keeps both.
     */
    void listen(String path, ValueEventListener listener) {
        listeners.put(listener, path);
        deliver(path, listener);
    }

    private void deliver(final String path, final ValueEventListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listeners.containsKey(listener)) {
                    listener.onDataChange(new DataSnapshot(gson, get(path)));
                }
            }
        });
    }

    private static String[] keys(String path) {
        return path.isEmpty() ? new String[0] : path.split("/");
    }
}
