// Stand-in for Google Sign-In (com.google.android.gms.auth.api.Auth): there are no Google accounts
// on the device, so nobody is signed in until a sign-in result intent carries an account. The
// sign-in intent (action com.google.android.gms.auth.GOOGLE_SIGN_IN) is answered by whoever plays
// the user; the result intent names the account in these String extras:
//   "email"       the account's e-mail (required: without it the sign-in is cancelled, 12501)
//   "givenName"   the first name
//   "familyName"  the last name
// The account read from a result is kept for this process, so silentSignIn finds it at once;
// without one, silentSignIn later reports SIGN_IN_REQUIRED (4). signOut and revokeAccess forget it.
package com.google.android.gms.auth.api;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInApi;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.OptionalPendingResult;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;

public final class Auth {

    public static final Api<GoogleSignInOptions> GOOGLE_SIGN_IN_API = new Api<>();

    public static final GoogleSignInApi GoogleSignInApi = new SignInApi();

    private Auth() {
    }

    private static final class SignInApi implements GoogleSignInApi {

        private static final int SIGN_IN_REQUIRED = 4;
        private static final int SIGN_IN_CANCELLED = 12501;

        private GoogleSignInAccount account;

        @Override
        public Intent getSignInIntent(GoogleApiClient client) {
            return new Intent("com.google.android.gms.auth.GOOGLE_SIGN_IN");
        }

        @Override
        public GoogleSignInResult getSignInResultFromIntent(Intent data) {
            String email = data == null ? null : data.getStringExtra("email");
            if (email == null) {
                return new GoogleSignInResult(null, new Status(SIGN_IN_CANCELLED));
            }
            GoogleSignInAccount signedIn = new GoogleSignInAccount(email,
                    data.getStringExtra("givenName"), data.getStringExtra("familyName"));
            synchronized (this) {
                // Held in memory only, so after a restart silentSignIn reports SIGN_IN_REQUIRED;
                // Google Sign-In keeps the last account on the device.
                account = signedIn;
            }
            return new GoogleSignInResult(signedIn, new Status(0));
        }

        @Override
        public OptionalPendingResult<GoogleSignInResult> silentSignIn(GoogleApiClient client) {
            GoogleSignInAccount cached;
            synchronized (this) {
                cached = account;
            }
            if (cached != null) {
                return new Result<>(new GoogleSignInResult(cached, new Status(0)), true);
            }
            return new Result<>(new GoogleSignInResult(null, new Status(SIGN_IN_REQUIRED)), false);
        }

        @Override
        public PendingResult<Status> signOut(GoogleApiClient client) {
            return forget();
        }

        @Override
        public PendingResult<Status> revokeAccess(GoogleApiClient client) {
            // Same as signOut in this stub; Google Sign-In also revokes the access granted to the
            // app.
            return forget();
        }

        private PendingResult<Status> forget() {
            synchronized (this) {
                account = null;
            }
            return new Result<>(new Status(0), false);
        }
    }

    /** A result that is either ready now (done) or handed over on the main thread. */
    private static final class Result<R> extends OptionalPendingResult<R> {

        private final R result;
        private final boolean done;

        Result(R result, boolean done) {
            this.result = result;
            this.done = done;
        }

        @Override
        public boolean isDone() {
            return done;
        }

        @Override
        public R get() {
            return result;
        }

        @Override
        public void setResultCallback(final ResultCallback<? super R> callback) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    callback.onResult(result);
                }
            });
        }
    }
}
