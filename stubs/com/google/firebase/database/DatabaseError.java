package com.google.firebase.database;

/** Part of the Firebase database replacement: why a read failed. */
public class DatabaseError {

    private final String message;

    DatabaseError(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return message;
    }
}
