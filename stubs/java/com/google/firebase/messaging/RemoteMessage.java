// Stand-in for Firebase Cloud Messaging (see FirebaseMessaging): a received message.
package com.google.firebase.messaging;

public class RemoteMessage {
}
