package com.google.firebase.database;

/** Part of the Firebase database replacement: told of a node's data. */
public interface ValueEventListener {
    void onDataChange(DataSnapshot dataSnapshot);

    void onCancelled(DatabaseError databaseError);
}
