package com.google.firebase.database;

/**
 * Replacement for the Firebase Realtime Database client, whose server can't be had here: the
 * database is a JSON tree in the file that the system property firebase.database.file names.
 */
public class FirebaseDatabase {

    public static FirebaseDatabase getInstance() {
        // A new instance per call; Firebase returns one shared instance.
        return new FirebaseDatabase();
    }

    public DatabaseReference getReference(String path) {
        return new DatabaseReference(path);
    }
}
