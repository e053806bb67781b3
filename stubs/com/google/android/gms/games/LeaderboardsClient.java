// Part of the Play Games stand-in: see Games.
package com.google.android.gms.games;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.tasks.Task;

public class LeaderboardsClient extends SignedInClient {
    public static final String ACTION_SHOW_LEADERBOARDS = "com.google.android.gms.games.SHOW_LEADERBOARDS";

    LeaderboardsClient(Context context, GoogleSignInAccount account) {
        super(context, account);
    }

    /**
     * Only logs here, whereas the real client submits the score to Play Games.
     */
    public void submitScore(String leaderboardId, long score) {
        Log.i(Games.TAG, "submitScore " + leaderboardId + " " + score + " for " + account.getDisplayName());
    }

    public Task<Intent> getAllLeaderboardsIntent() {
        return screen(ACTION_SHOW_LEADERBOARDS);
    }
}
