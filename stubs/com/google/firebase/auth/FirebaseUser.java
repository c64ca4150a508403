/* Stand-in for Firebase Authentication: the one signed-in user, with a fixed uid. */
package com.google.firebase.auth;

public class FirebaseUser {

    public String getUid() {
        return "local-user";
    }
}
