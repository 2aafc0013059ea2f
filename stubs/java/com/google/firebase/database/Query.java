// Stand-in for Firebase Realtime Database (not served by any registry): listeners on a path.
package com.google.firebase.database;

public class Query {
    final FirebaseDatabase database;
    final String[] path;

    Query(FirebaseDatabase database, String[] path) {
        this.database = database;
        this.path = path;
    }

    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        database.tree.listen(this, listener, false);
        return listener;
    }

    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        database.tree.listen(this, listener, true);
    }

    public void removeEventListener(ValueEventListener listener) {
        database.tree.unlisten(listener);
    }
}
