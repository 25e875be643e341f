// Stand-in for firebase-auth's FirebaseUser (firebase-auth is not served): the user signed in on
// this device, known by its uid.
package com.google.firebase.auth;

public class FirebaseUser {

    private final String uid;

    FirebaseUser(String uid) {
        this.uid = uid;
    }

    public String getUid() {
        return uid;
    }
}
