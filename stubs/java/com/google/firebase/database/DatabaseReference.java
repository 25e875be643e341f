// Stand-in for firebase-database's DatabaseReference (not served): a path in the in-process store
// of FirebaseDatabase; push() makes keys in creation order, setValue stores a copy.
package com.google.firebase.database;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.gson.Gson;

public class DatabaseReference {

    private static long pushCount;

    private final FirebaseDatabase database;
    private final String path;

    DatabaseReference(FirebaseDatabase database, String path) {
        this.database = database;
        this.path = path;
    }

    /** A child path; as in Firebase, a null one is refused. */
    public DatabaseReference child(String pathString) {
        if (pathString == null) {
            throw new NullPointerException("Can't pass null for argument 'pathString' in child()");
        }
        return new DatabaseReference(database, path + "/" + pathString);
    }

    /** A child with a new key that sorts by creation: the time, then a counter. */
    public DatabaseReference push() {
        return child(String.format("%013d%06d", System.currentTimeMillis(), ++pushCount));
    }

    /** The last part of the path. */
    public String getKey() {
        return path.substring(path.lastIndexOf('/') + 1);
    }

    /** Stores a copy of value (its fields as Firebase would serialize them) at this path. */
    public Task<Void> setValue(Object value) {
        database.values.put(path, new Gson().toJsonTree(value));
        return Tasks.forResult(null);
    }
}
