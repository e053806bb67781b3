// Stand-in for the sign-in client: see GoogleSignIn.
package com.google.android.gms.auth.api.signin;

import android.content.Intent;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;

public class GoogleSignInClient {
    public static final String ACTION_SIGN_IN = "com.google.android.gms.auth.GOOGLE_SIGN_IN";

    GoogleSignInClient() {
    }

    public Intent getSignInIntent() {
        return new Intent(ACTION_SIGN_IN);
    }

    /** Succeeds only while an account is signed in. */
    public Task<GoogleSignInAccount> silentSignIn() {
        GoogleSignInAccount account = GoogleSignIn.current();
        return account != null ? new Task<>(account, null)
                : new Task<>(null, new ApiException(GoogleSignIn.SIGN_IN_REQUIRED, "Sign in required"));
    }

    public Task<Void> signOut() {
        // Clears the account at once and returns a finished task, where the real sign-out
        // completes later.
        GoogleSignIn.signOut();
        return new Task<>(null, null);
    }
}
