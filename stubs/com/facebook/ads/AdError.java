package com.facebook.ads;

/** Stand-in for Audience Network's AdError; the placeholder ads here never fail. */
public class AdError {
}
