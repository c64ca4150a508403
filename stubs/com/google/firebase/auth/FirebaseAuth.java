/* Stand-in for Firebase Authentication, a sign-in service: one user, always signed in. */
package com.google.firebase.auth;

public class FirebaseAuth {

    private static final FirebaseAuth INSTANCE = new FirebaseAuth();
    private final FirebaseUser user = new FirebaseUser();

    public static FirebaseAuth getInstance() {
        return INSTANCE;
    }

    public FirebaseUser getCurrentUser() {
        return user;
    }
}
