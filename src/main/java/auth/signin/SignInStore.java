/*
 * Reads the signed-in Google account from a SharedPreferences store. getInstance lazily creates
 * one shared instance under a static lock, bound to the application context. getSignedInAccount
 * reads the default account id and uses it to build the key of that account's stored JSON, which
 * it parses. Each preference read goes through readPref, which serializes access with a
 * per-instance lock.
 */
package auth.signin;

import com.google.android.gms.common.internal.Preconditions;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import org.json.JSONException;

public class SignInStore {

    private static SignInStore instance;
    private static final Lock instanceLock = new ReentrantLock();

    private final Lock prefsLock = new ReentrantLock();

    private final SharedPreferences prefs;

    SignInStore(Context appContext) {
        prefs = appContext.getSharedPreferences("com.google.android.gms.signin", 0);
    }


    public static SignInStore getInstance(Context context) {
        Preconditions.checkNotNull(context);
        Lock lock = instanceLock;
        lock.lock();
        try {
            if (instance == null) {
                // Keeping the application context, not the caller's, stops the static instance
                // from holding on to an activity.
                instance = new SignInStore(context.getApplicationContext());
            }
            SignInStore mInstance = instance;
            return mInstance;
        } finally {
            instanceLock.unlock();
        }
    }

    /**
     * Joins key and id with a colon: ("googleSignInAccount", "42") gives "googleSignInAccount:42".
     * A null id becomes the text "null" through String.valueOf.
     */
    private static final String buildKey(String key, String userId) {
        String secondPart =String.valueOf(userId);
        StringBuilder sb = new StringBuilder(key.length() + 1 + secondPart.length());
        sb.append(key);
        sb.append(":");
        sb.append(secondPart);
        return sb.toString();
    }

    public GoogleSignInAccount getSignedInAccount() {
        String accountId = readPref("defaultGoogleSignInAccount");
        // An empty or missing default id gives null. So does a stored id whose JSON entry is
        // absent, or whose JSON fails to parse, so callers never see the JSONException.
        if (!TextUtils.isEmpty(accountId)) {
            String accountJson = readPref(buildKey("googleSignInAccount", accountId));
            if (accountJson != null) {
                try {
                    return GoogleSignInAccount.zab(accountJson);
                } catch (JSONException e) {
                    return null;
                }
            }
        }
        return null;
    }

    protected final String readPref(String key) {
        prefsLock.lock();
        try {
            return prefs.getString(key, null);
        } finally {
            prefsLock.unlock();
        }
    }
}
