package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

/** Part of the Firebase database replacement: one node of the JSON tree, read once from the file. */
public class DatabaseReference {

    private final String path;

    DatabaseReference(String path) {
        this.path = path;
    }

    /** Calls back on the main thread with the node's snapshot, or onCancelled when the file can't be read. */
    public ValueEventListener addValueEventListener(final ValueEventListener listener) {
        // Reads the file once; Firebase keeps calling back on every later change.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                JSONObject root;
                try {
                    root = new JSONObject(new String(Files.readAllBytes(Paths.get(System.getProperty("firebase.database.file"))), StandardCharsets.UTF_8));
                } catch (Exception e) {
                    listener.onCancelled(new DatabaseError(e.toString()));
                    return;
                }
                listener.onDataChange(new DataSnapshot(root.opt(path)));
            }
        });
        return listener;
    }
}
