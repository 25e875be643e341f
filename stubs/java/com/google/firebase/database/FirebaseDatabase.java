// Stand-in for firebase-database's FirebaseDatabase (not served; no Google server): an in-process
// store of the values written through its references, keyed by path.
package com.google.firebase.database;

import com.google.gson.JsonElement;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class FirebaseDatabase {

    private static final FirebaseDatabase INSTANCE = new FirebaseDatabase();
    /** Written values by path ("Message/a/b/-Nxyz"), each a copy taken when it was written. */
    final Map<String, JsonElement> values = new ConcurrentHashMap<>();

    public static FirebaseDatabase getInstance() {
        return INSTANCE;
    }

    public DatabaseReference getReference(String path) {
        return new DatabaseReference(this, path);
    }
}
