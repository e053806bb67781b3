// Part of the Play Games stand-in: a client answers only while its account is still the signed-in one.
package com.google.android.gms.games;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;

class SignedInClient {
    final Context context;
    final GoogleSignInAccount account;

    SignedInClient(Context context, GoogleSignInAccount account) {
        this.context = context;
        this.account = account;
    }

    <T> Task<T> answer(T result) {
        if (GoogleSignIn.getLastSignedInAccount(context) != account) {
            return new Task<>(null, new ApiException(GoogleSignIn.SIGN_IN_REQUIRED, "Sign in required"));
        }
        return new Task<>(result, null);
    }

    Task<Intent> screen(String action) {
        return answer(new Intent(action));
    }
}
