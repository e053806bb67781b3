// Stand-in for Google sign-in, a service that is not rebuilt here: nobody answers the sign-in screen,
// so only a result handed back with an account name (AccountManager.KEY_ACCOUNT_NAME) signs in.
// The account is kept in memory for the running application until signOut.
package com.google.android.gms.auth.api.signin;

import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;

public final class GoogleSignIn {
    public static final int SIGN_IN_REQUIRED = 4;
    static final int SIGN_IN_CANCELLED = 12501;
    private static Context application;
    private static GoogleSignInAccount account;

    private GoogleSignIn() {
    }

    public static GoogleSignInClient getClient(Activity activity, GoogleSignInOptions options) {
        // Ties the kept account to this application, so that a new one starts signed out.
        getLastSignedInAccount(activity);
        return new GoogleSignInClient();
    }

    /** A new application starts signed out. */
    public static synchronized GoogleSignInAccount getLastSignedInAccount(Context context) {
        // The account is cleared whenever the application object changes, as it does between
        // Robolectric tests; the real library keeps the last sign-in on the device across
        // restarts.
        if (context.getApplicationContext() != application) {
            application = context.getApplicationContext();
            account = null;
        }
        return account;
    }

    public static synchronized Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        String name = data == null ? null : data.getStringExtra(AccountManager.KEY_ACCOUNT_NAME);
        if (name == null) {
            return new Task<>(null, new ApiException(SIGN_IN_CANCELLED, ""));
        }
        account = new GoogleSignInAccount(name);
        return new Task<>(account, null);
    }

    static synchronized GoogleSignInAccount current() {
        return account;
    }

    static synchronized void signOut() {
        account = null;
    }
}
