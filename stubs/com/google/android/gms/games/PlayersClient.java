// Part of the Play Games stand-in: the current player is the signed-in account.
package com.google.android.gms.games;

import android.content.Context;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.tasks.Task;

public class PlayersClient extends SignedInClient {
    PlayersClient(Context context, GoogleSignInAccount account) {
        super(context, account);
    }

    public Task<Player> getCurrentPlayer() {
        return answer(new Player(account.getDisplayName()));
    }
}
