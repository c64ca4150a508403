/* Stand-in for Firebase Realtime Database: the value at one path of the in-memory tree. */
package com.google.firebase.database;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.List;

public class DataSnapshot {

    private final Gson gson;
    private final JsonElement value;

    DataSnapshot(Gson gson, JsonElement value) {
        this.gson = gson;
        this.value = value;
    }

    public boolean exists() {
        return value != null && !value.isJsonNull();
    }

    public <T> T getValue(Class<T> type) {
        return exists() ? gson.fromJson(value, type) : null;
    }

    /**
     * Children come in the JSON object's stored order in this stub; Firebase's getChildren gives
     * them sorted by key.
     */
    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> children = new ArrayList<>();
        if (exists() && value.isJsonObject()) {
            for (JsonElement child : value.getAsJsonObject().asMap().values()) {
                children.add(new DataSnapshot(gson, child));
            }
        }
        return children;
    }
}
