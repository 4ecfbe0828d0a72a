// Stand-in for Firebase instance ids (see FirebaseInstanceId): the id task's result.
package com.google.firebase.iid;

public class InstanceIdResult {
    private final String token;

    InstanceIdResult(String token) { this.token = token; }

    public String getToken() { return token; }
}
