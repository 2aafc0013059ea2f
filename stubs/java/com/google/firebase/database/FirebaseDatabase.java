// Stand-in for Firebase Realtime Database (not served by any registry): one in-memory tree per process.
// Seed data that the app reads but never writes comes from this stand-in's own setting: the system
// property (or environment variable) FIREBASE_DATABASE_SEED names a JSON file loaded at first use.
package com.google.firebase.database;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

public class FirebaseDatabase {
    private static FirebaseDatabase instance;
    final Tree tree = new Tree();

    public static synchronized FirebaseDatabase getInstance() {
        if (instance == null) {
            instance = new FirebaseDatabase();
            String seed = System.getProperty("FIREBASE_DATABASE_SEED", System.getenv("FIREBASE_DATABASE_SEED"));
            if (seed != null && Files.exists(Paths.get(seed))) {
                try {
                    String json = new String(Files.readAllBytes(Paths.get(seed)), StandardCharsets.UTF_8);
                    instance.tree.set(new String[0], Tree.fromJson(new JSONObject(json)));
                } catch (Exception e) {
                    throw new IllegalStateException("bad database seed " + seed, e);
                }
            }
        }
        return instance;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(this, new String[0]);
    }

    public DatabaseReference getReference(String path) {
        return getReference().child(path);
    }
}
