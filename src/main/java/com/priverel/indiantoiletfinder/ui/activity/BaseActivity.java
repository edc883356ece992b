/*
 * Runs the Google sign-in flow for activities built on BaseLocationActivity. onCreate builds a
 * GoogleApiClient with the sign-in and app indexing APIs, and every onStart connects it and tries
 * a silent sign-in. Interactive sign-in, started by startSignIn, returns through onActivityResult.
 * Both paths end in handleSignInResult, which records the account and registers a first-time user
 * with the backend, along with the stored FCM token and Mixpanel super properties, before calling
 * the subclass hooks. signOut and revokeAccess clear the stored user at once and drop the account
 * only when Google reports success.
 */
package com.priverel.indiantoiletfinder.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import com.google.android.material.snackbar.Snackbar;
import android.util.Log;
import android.view.View;

import com.priverel.indiantoiletfinder.R;
import com.priverel.indiantoiletfinder.api.ApiClient;
import com.priverel.indiantoiletfinder.models.fcm.FCMToken;
import com.priverel.indiantoiletfinder.models.user.User;
import com.priverel.indiantoiletfinder.utils.AppUtils;
import com.priverel.indiantoiletfinder.utils.DebugLog;
import com.priverel.indiantoiletfinder.utils.PrefUtils;
import com.crashlytics.android.Crashlytics;
import com.google.android.gms.appindexing.AppIndex;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.OptionalPendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.mixpanel.android.mpmetrics.MixpanelAPI;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Shared base for screens that need Google sign-in and analytics. Subclasses supply the hooks
 * this class calls when the API client connects and to react to sign-in and sign-out.
 */
public abstract class BaseActivity extends BaseLocationActivity
        implements GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener {

    /**
     * Auto-managed by this activity, and also connected in onStart and disconnected in onStop.
     */
    protected GoogleApiClient googleApiClient;
    /**
     * Set from a successful sign-in result and cleared on a successful sign-out or revoke;
     * buildUser reads it.
     */
    protected GoogleSignInAccount signedInAccount;
    public FirebaseAnalytics firebaseAnalytics;
    private MixpanelAPI mixpanel;
    /**
     * Pending backend calls are held here so onStop can cancel them.
     */
    private Call<User> userCall;
    private Call<FCMToken> tokenCall;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate, which restores fragments that use it in their onCreate.
        firebaseAnalytics = FirebaseAnalytics.getInstance(BaseActivity.this);
        super.onCreate(savedInstanceState);
        mixpanel = MixpanelAPI.getInstance(this, "YOUR_MIXPANEL_TOKEN");


        // Email is requested because buildUser sends the account's email to the backend and
        // saveFcmToken ties the token to it.
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .build();

        googleApiClient = new GoogleApiClient.Builder(this)
                .enableAutoManage(this, this)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .addApi(Auth.GOOGLE_SIGN_IN_API, gso)
                .addApi(AppIndex.API).build();
    }

    protected abstract void onSignedOut();

    protected abstract void onAccessRevoked();

    @Override
    public void onConnected(Bundle bundle) {
        // Subclasses are told only once the API client has connected, with the bundle the client
        // provides.
        onApiClientConnected(bundle);
    }

    protected abstract void onApiClientConnected(Bundle bundle);

    protected abstract void onSignedIn();

    @Override
    public void onConnectionSuspended(int i) {
        Log.i("BaseActivity", "Connection suspended");
        // Reconnects right away after a suspension.
        googleApiClient.connect();
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        Log.i("BaseActivity", "Connection failed: ConnectionResult.getErrorCode() = " + connectionResult.getErrorCode());
        // Only errors with no resolution get the Play services error dialog; a resolvable failure
        // is logged and otherwise left alone.
        if (!connectionResult.hasResolution()) {
            int error = connectionResult.getErrorCode();
            Dialog dialog = GooglePlayServicesUtil.getErrorDialog(error, this, 0);
            dialog.show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request code passed to startSignIn picks the branch. 1402 handles success and offers
        // a retry snackbar on cancel, while 1403 handles success only and ignores a cancel. Both
        // pass notify true, so the user sees a "signed in" message.
        if (requestCode == 1402) {
            if (resultCode == RESULT_OK) {
                GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
                handleSignInResult(result, true);
            } else if (resultCode == RESULT_CANCELED) {
                // User failed to login but may succeed at a later time
                showMessageWithAction(R.string.sign_in_to_continue, Snackbar.LENGTH_LONG, R.string.sign_in, view -> onSignInRetry(view));
            }
        } else if (requestCode == 1403) {
            if (resultCode == RESULT_OK) {
                GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
                handleSignInResult(result, true);
            }
        }
    }

    private void onSignInRetry(final View view) {
        // The retry goes back through the 1402 branch, so cancelling again shows the retry offer
        // again.
        startSignIn(1402);
    }

    @Override
    protected void onStart() {
        super.onStart();
        googleApiClient.connect();
        // Runs right after connect() on every start, so a returning user with valid cached
        // credentials is signed in without any UI.
        OptionalPendingResult<GoogleSignInResult> opr = Auth.GoogleSignInApi.silentSignIn(googleApiClient);
        if (opr.isDone()) {
            // If the user's cached credentials are valid, the OptionalPendingResult will be "done"
            // and the GoogleSignInResult will be available instantly.
            Log.d("BaseActivity", "Got cached sign-in");
            GoogleSignInResult result = opr.get();
            // notify is false for silent results, so no "signed in" snackbar appears on each
            // start.
            handleSignInResult(result, false);
        } else {
            // Otherwise wait for the asynchronous silent sign-in attempt.
            opr.setResultCallback(new ResultCallback<GoogleSignInResult>() {
                @Override
                public void onResult(GoogleSignInResult googleSignInResult) {
                    onSilentSignInResult(googleSignInResult);
                }

                public void onSilentSignInResult(GoogleSignInResult googleSignInResult) {
                    handleSignInResult(googleSignInResult, false);
                }
            });
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
        if (userCall != null) {
            userCall.cancel();
        }
        if (tokenCall != null) {
            tokenCall.cancel();
        }

        // Disconnects only a connected client; the next onStart connects it again.
        if (googleApiClient.isConnected()) {
            googleApiClient.disconnect();
        }
    }

    @Override
    protected void onDestroy() {
        // Flushed before super.onDestroy so queued Mixpanel events are pushed out while the
        // activity still exists.
        mixpanel.flush();
        super.onDestroy();
    }

    /**
     * The caller's request code decides how onActivityResult handles the result.
     */
    public void startSignIn(final int requestCode) {
        AppUtils.trackEvent(this, "signInClicked", "clicked", "userAction");
        Intent signInIntent = Auth.GoogleSignInApi.getSignInIntent(googleApiClient);
        startActivityForResult(signInIntent, requestCode);
    }

    protected void signOut() {
        AppUtils.trackEvent(this, "signOutClicked", "clicked", "userAction");
        Auth.GoogleSignInApi.signOut(googleApiClient).setResultCallback(
                new ResultCallback<Status>() {
                    @Override
                    public void onResult(Status status) {
                        handleSignOutStatus(status);
                    }

                    public void handleSignOutStatus(Status status) {
                        if (status.isSuccess()) {
                            signedInAccount = null;
                            onSignedOut();
                        }
                    }
                });
        // Runs immediately, not in the callback, so the stored user is cleared even when the
        // Google sign-out fails.
        PrefUtils.clearUser(this);
    }

    protected void revokeAccess() {
        AppUtils.trackEvent(this, "revokeAccessClicked", "clicked", "userAction");
        Auth.GoogleSignInApi.revokeAccess(googleApiClient).setResultCallback(
                new ResultCallback<Status>() {
                    @Override
                    public void onResult(Status status) {
                        handleRevokeStatus(status);
                    }

                    public void handleRevokeStatus(Status status) {
                        if (status.isSuccess()) {
                            signedInAccount = null;
                            onAccessRevoked();
                        }
                    }
                });
        // As with sign-out, the stored user is cleared before the revoke result arrives.
        PrefUtils.clearUser(this);
    }

    /**
     * Only tracks and logs the outcome; nothing is stored locally.
     */
    private Callback<FCMToken> tokenSaveCallback = new Callback<FCMToken>() {
        @Override
        public void onResponse(Call<FCMToken> call, Response<FCMToken> response) {
            AppUtils.trackEvent(BaseActivity.this, "fcm_token_saved", "success", "fcm_token_saved");
            DebugLog.logDebug("BaseActivity", "TOKEN: saved successfully");
        }

        @Override
        public void onFailure(Call<FCMToken> call, Throwable t) {
            AppUtils.trackEvent(BaseActivity.this, "fcm_token_saved", "failure", "fcm_token_saved");
            DebugLog.logDebug("BaseActivity", "TOKEN: saving failed");
        }
    };

    private Callback<User> userCallback = new Callback<User>() {
        @Override
        public void onResponse(Call<User> call, Response<User> response) {
            // Saves the backend's user through PrefUtils; handleSignInResult registers a user only
            // when PrefUtils returns none.
            PrefUtils.saveUser(BaseActivity.this, response.body());
        }

        @Override
        public void onFailure(Call<User> call, Throwable t) {
            DebugLog.logError("BaseActivity", "Error while saving user " + t.getLocalizedMessage());
        }
    };

    private void handleSignInResult(GoogleSignInResult result, boolean notify) {
        Log.d("BaseActivity", "handleSignInResult:" + result.isSuccess());
        if (result.isSuccess()) {
            signedInAccount = result.getSignInAccount();
            // Registration happens only when PrefUtils has no user, so a later silent sign-in does
            // not create the user again. The user call and the token save are sent side by side,
            // not one after the other.
            if (PrefUtils.getUserWithLoginPrompt(BaseActivity.this, false) == null) {
                User user = buildUser();
                userCall = ApiClient.getInstance().createUser(user);
                userCall.enqueue(userCallback);
                saveFcmToken(user.email);
                AppUtils.registerMixpanelSuperProperties(BaseActivity.this, user, PrefUtils.getSavedLocale(BaseActivity.this, "en"));
            }
            // Only interactive sign-ins pass notify true.
            if (notify) {
                showMessage(R.string.signed_in, Snackbar.LENGTH_SHORT);
            }
            // Success runs the signed-in hook, and failure runs the signed-out hook. Subclasses
            // decide what each one does.
            onSignedIn();
        } else {
            // A failed result, including a silent sign-in with no cached account, reports
            // signed-out.
            onSignedOut();
        }
    }

    /**
     * Sends nothing when no token is stored. Any exception is logged to Crashlytics and swallowed,
     * so sign-in handling continues.
     */
    private void saveFcmToken(final String email) {
        try {
            String token = PrefUtils.getFcmToken(BaseActivity.this);
            if (token != null) {
                FCMToken tokenModel = new FCMToken();
                tokenModel.setFcmToken(token);
                tokenModel.setUserEmail(email);
                ApiClient.getInstance().registerFcmToken(tokenModel).enqueue(tokenSaveCallback);
            }
        } catch (Exception e) {
            Crashlytics.logException(e);
            DebugLog.logError("BaseActivity", "Error while saving fcm token against email " + e.getLocalizedMessage());
        }
    }

    /**
     * Must run after signedInAccount is set; handleSignInResult assigns it just before calling
     * this.
     */
    private User buildUser() {
        User user = new User();
        user.setEmail(signedInAccount.getEmail());
        user.setFirstName(signedInAccount.getGivenName());
        user.setLastname(signedInAccount.getFamilyName());
        return user;
    }

    private void showMessage(int message, int length) {
        // No listener is passed, so the snackbar has no click handling.
        showMessageWithAction(message, length, R.string.empty_string, null);
    }

    private void showMessageWithAction(final int message,
                                       final int length,
                                       final int positiveText,
                                       final View.OnClickListener listener) {
        // The window's content root anchors the snackbar, so it works in any subclass layout.
        View view = getWindow().getDecorView().findViewById(android.R.id.content);
        Snackbar.make(view, message, length).setAction(positiveText, listener).show();
    }
}
