// Stand-in for the Firebase Realtime Database: its tree is the JSON file the property firebase.database names.
package com.google.firebase.database;

import org.json.JSONObject;

import java.nio.file.Files;
import java.nio.file.Paths;

public class FirebaseDatabase {

    public static FirebaseDatabase getInstance() {
        return new FirebaseDatabase();
    }

    public DatabaseReference getReference(String path) {
        String file = System.getProperty("firebase.database");
        try {
            JSONObject node = new JSONObject(file == null ? "{}" : new String(Files.readAllBytes(Paths.get(file)), "UTF-8"));
            for (String key : path.split("/")) {
                node = node == null ? null : node.optJSONObject(key);
            }
            return new DatabaseReference(node);
        } catch (Exception e) {
            throw new IllegalStateException("cannot read the database " + file, e);
        }
    }
}
