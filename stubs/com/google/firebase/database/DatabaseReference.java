// Stand-in for a Firebase Realtime Database reference: one node of the JSON tree.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import java.util.Iterator;

public class DatabaseReference {
    private final JSONObject node;

    DatabaseReference(JSONObject node) {
        this.node = node;
    }

    public ChildEventListener addChildEventListener(ChildEventListener listener) {
        if (node != null) {
            // As the real client does, children arrive on the main thread after this call returns.
            new Handler(Looper.getMainLooper()).post(() -> {
                String previous = null;
                for (Iterator<String> keys = node.keys(); keys.hasNext(); ) {
                    String key = keys.next();
                    listener.onChildAdded(new DataSnapshot(node.opt(key)), previous);
                    previous = key;
                }
            });
        }
        return listener;
    }
}
