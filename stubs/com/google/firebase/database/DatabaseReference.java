// Stand-in for a Firebase Realtime Database reference: one node of the JSON tree.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import org.json.JSONObject;

import java.util.Iterator;

public class DatabaseReference {
    private final JSONObject node;
    private final Handler main = new Handler(Looper.getMainLooper());

    DatabaseReference(JSONObject node) {
        this.node = node;
    }

    public ChildEventListener addChildEventListener(ChildEventListener listener) {
        if (node != null) {
            // Children arrive on the main thread after this call returns, as in Firebase.
            main.postAtTime(() -> {
                String previous = null;
                for (Iterator<String> keys = node.keys(); keys.hasNext(); ) {
                    String key = keys.next();
                    listener.onChildAdded(new DataSnapshot(node.opt(key)), previous);
                    previous = key;
                }
            }, listener, SystemClock.uptimeMillis());
        }
        return listener;
    }

    public void removeEventListener(ChildEventListener listener) {
        main.removeCallbacksAndMessages(listener);
    }
}
