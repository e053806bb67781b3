// Part of the Play Games stand-in: see Games.
package com.google.android.gms.games;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.tasks.Task;

public class AchievementsClient extends SignedInClient {
    public static final String ACTION_SHOW_ACHIEVEMENTS = "com.google.android.gms.games.SHOW_ACHIEVEMENTS";

    AchievementsClient(Context context, GoogleSignInAccount account) {
        super(context, account);
    }

    /**
     * Only logs here, whereas the real client sends the unlock to Play Games.
     */
    public void unlock(String achievementId) {
        Log.i(Games.TAG, "unlock " + achievementId + " for " + account.getDisplayName());
    }

    public Task<Intent> getAchievementsIntent() {
        return screen(ACTION_SHOW_ACHIEVEMENTS);
    }
}
