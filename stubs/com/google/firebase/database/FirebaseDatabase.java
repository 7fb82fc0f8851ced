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
            return new DatabaseReference(new JSONObject(file == null ? "{}"
                    : new String(Files.readAllBytes(Paths.get(file)), "UTF-8")).optJSONObject(path));
        } catch (Exception e) {
            throw new IllegalStateException(file, e);
        }
    }
}
