/* Stand-in for Cloud Firestore's ListenerRegistration (firebase-firestore is not served). The app only
 * keeps a field of this type and never registers a Firestore listener, so it has no members. */
package com.google.firebase.firestore;

public interface ListenerRegistration {
}
