// Stand-in for Firebase Cloud Messaging (not served here): needs FirebaseApp.initializeApp first, hands out a
// token of its own; no message ever arrives.
package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseApp;

import java.util.UUID;

public class FirebaseMessaging {
    private static FirebaseMessaging instance;
    private final String token = UUID.randomUUID().toString().replace("-", "");

    private FirebaseMessaging() { }

    public static synchronized FirebaseMessaging getInstance() {
        FirebaseApp.getInstance();
        if (instance == null) instance = new FirebaseMessaging();
        return instance;
    }

    public Task<String> getToken() { return Task.forResult(token); }
}
