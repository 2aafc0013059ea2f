// Stand-in for Firebase Realtime Database (not served by any registry): a path in the in-memory tree.
package com.google.firebase.database;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.Arrays;

public class DatabaseReference extends Query {
    private static long lastPushTime;
    private static int pushCounter;

    DatabaseReference(FirebaseDatabase database, String[] path) {
        super(database, path);
    }

    public DatabaseReference child(String pathString) {
        String[] parts = pathString.split("/");
        String[] result = Arrays.copyOf(path, path.length + parts.length);
        System.arraycopy(parts, 0, result, path.length, parts.length);
        return new DatabaseReference(database, result);
    }

    /** A child with a new key; keys sort in the order they were made. */
    public DatabaseReference push() {
        synchronized (DatabaseReference.class) {
            long now = System.currentTimeMillis();
            pushCounter = now == lastPushTime ? pushCounter + 1 : 0;
            lastPushTime = now;
            return child(String.format("-%013d%06d", now, pushCounter));
        }
    }

    public String getKey() {
        return path.length == 0 ? null : path[path.length - 1];
    }

    public Task<Void> setValue(Object value) {
        database.tree.set(path, Tree.toTree(value));
        TaskCompletionSource<Void> source = new TaskCompletionSource<>();
        source.setResult(null);
        return source.getTask();
    }
}
