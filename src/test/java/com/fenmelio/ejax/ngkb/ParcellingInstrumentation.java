/*
 * Both execStartActivity overloads, the one aimed at an Activity and the one aimed at a String
 * target, pass the intent through parcelled before delegating to ShadowInstrumentation, so what is
 * started is the re-read copy rather than the caller's object.
 */
package com.fenmelio.ejax.ngkb;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowInstrumentation;

/**
 * Android's startActivity hands the intent to the system through a Parcel at once, so the
 * extras the activity started with are a copy; this does the same in Robolectric.
 */
@Implements(Instrumentation.class)
public class ParcellingInstrumentation extends ShadowInstrumentation {
    @Implementation
    protected Instrumentation.ActivityResult execStartActivity(Context who, IBinder contextThread,
            IBinder token, Activity target, Intent intent, int requestCode, Bundle options) {
        return super.execStartActivity(who, contextThread, token, target, parcelled(intent), requestCode, options);
    }

    @Implementation
    protected Instrumentation.ActivityResult execStartActivity(Context who, IBinder contextThread,
            IBinder token, String target, Intent intent, int requestCode, Bundle options) {
        return super.execStartActivity(who, contextThread, token, target, parcelled(intent), requestCode, options);
    }

    /**
     * Writes the intent into a pooled Parcel, rewinds to position 0 so CREATOR reads from the
     * start rather than past the written data, and builds a new Intent from it; an extra that
     * cannot be parcelled throws here instead of passing through.
     */
    private static Intent parcelled(Intent intent) {
        Parcel parcel = Parcel.obtain();
        try {
            intent.writeToParcel(parcel, 0);
            parcel.setDataPosition(0);
            return Intent.CREATOR.createFromParcel(parcel);
        } finally {
            // The recycle sits in finally so the Parcel goes back to the pool even when writing or
            // reading throws.
            parcel.recycle();
        }
    }
}
