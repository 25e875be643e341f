// Stand-in for firebase-auth's FirebaseAuth (not served; Google's sign-in is not rebuilt): the
// device's user is signed in as a local user with a uid made once per app process.
package com.google.firebase.auth;

import java.util.UUID;

public class FirebaseAuth {

    private static final FirebaseAuth INSTANCE = new FirebaseAuth();
    private final FirebaseUser currentUser = new FirebaseUser(UUID.randomUUID().toString().replace("-", ""));

    public static FirebaseAuth getInstance() {
        return INSTANCE;
    }

    public FirebaseUser getCurrentUser() {
        return currentUser;
    }
}
