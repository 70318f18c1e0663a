/*
 * Runs a fingerprint scan in a dialog and ties it to an AES key held in the Android keystore. In
 * enrollment mode onCreate generates the key and sets the cipher up for encryption, saving its IV;
 * in sign-in mode it sets the cipher up for decryption with the saved IV. onViewCreated starts the
 * scan with that cipher, and on success the unlocked cipher either encrypts and stores the refresh
 * token or decrypts it for a login. Outcomes go out on the bus; pause cancels the scan and resume
 * restarts it through onViewCreated.
 */
package com.velroza.ui.verification;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.velroza.DispatchApplication;
import com.velroza.R;
import com.velroza.ui.BaseActivity;
import com.velroza.ui.landing.login.LoginActivity;

import androidx.core.hardware.fingerprint.FingerprintManagerCompat;

import app.data.UserRepository;
import app.session.SessionManager;
import app.ui.BusFragment;
import app.model.holder.FingerprintAuthErrorEvent;
import app.model.holder.EnabledFlag;
import app.fingerprint.FingerprintResultForwarder;
import app.fingerprint.FingerprintStorage;

import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;
import java.security.spec.InvalidParameterSpecException;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;

public class FingerprintDialogFragment extends BusFragment {

    @Bind(R.id.frag_dialog_fingerprint_iv_status) public ImageView ivFingerprintIcon;
    @Bind(R.id.frag_dialog_fingerprint_tv_status) public TextView tvFingerprintStatus;

    public SessionManager sessionManager;
    public UserRepository userRepository;
    public FingerprintStorage fingerprintStorage;

    private static final String ARG_IS_ENROLLMENT_MODE = "arg_is_enrollment_mode";
    /**
     * Enrollment generates a key under this alias and sign-in reads the key back by the same
     * alias.
     */
    private static final String DEFAULT_KEY_NAME = "DISPATCH_KEY";
    public Cipher cipher;
    public KeyStore keyStore;
    public KeyGenerator keyGenerator;
    /**
     * Replaced each time a scan starts; onResume checks its cancelled state to decide whether to
     * restart.
     */
    public androidx.core.os.CancellationSignal cancellationHolder;

    /**
     * Taken from the arguments in onCreate; false when no arguments or no such entry were set.
     */
    public boolean enrollmentMode;
    public boolean authenticating;

    /**
     * The mode goes into the arguments, which the fragment keeps when it is re-created.
     */
    public static FingerprintDialogFragment newInstance(boolean enrollMode) {
        final Bundle args = new Bundle();
        args.putBoolean(ARG_IS_ENROLLMENT_MODE, enrollMode);

        final FingerprintDialogFragment f = new FingerprintDialogFragment();
        f.setArguments(args);
        return f;
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        DispatchApplication.appComponent.fingerprintDialogInjector.inject(this);

        setStyle(STYLE_NO_TITLE, R.style.Theme_AppCompat_Light_Dialog);
        // A retained fragment skips onCreate on configuration changes, so the key and cipher set
        // up below are not rebuilt on rotation.
        setRetainInstance(true);

        final Bundle args = getArguments();
        if (args != null) {
            enrollmentMode = args.getBoolean(ARG_IS_ENROLLMENT_MODE, false);
        }
        try {
            keyStore = KeyStore.getInstance("AndroidKeyStore");
            // load(null) must be called before the AndroidKeyStore can be read or written.
            keyStore.load(null);
            if (enrollmentMode) {
                keyGenerator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, "AndroidKeyStore");
                // setUserAuthenticationRequired(true) makes the key usable only after a successful
                // fingerprint scan, which is why the cipher goes through authenticate before use.
                // CBC with PKCS7 here must match the cipher transformation below.
                keyGenerator.init(new KeyGenParameterSpec.Builder(DEFAULT_KEY_NAME,
                    KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                    .setBlockModes(KeyProperties.BLOCK_MODE_CBC)
                    .setUserAuthenticationRequired(true)
                    .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_PKCS7)
                    .build());
                keyGenerator.generateKey();
            }
        } catch (KeyStoreException
            | NoSuchAlgorithmException
            | NoSuchProviderException
            | InvalidAlgorithmParameterException
            | CertificateException
            | IOException exc) {
            // Errors here are only logged, and setup continues into the cipher block.
            exc.printStackTrace();
        }

        try {
            // The transformation must match the key's block mode and padding, or cipher.init
            // rejects the key.
            cipher = Cipher.getInstance(KeyProperties.KEY_ALGORITHM_AES + "/" + KeyProperties.BLOCK_MODE_CBC + "/" + KeyProperties.ENCRYPTION_PADDING_PKCS7);
            if (enrollmentMode) {
                keyStore.load(null);
                SecretKey key = (SecretKey) keyStore.getKey(DEFAULT_KEY_NAME, null);
                // Initialising for encryption without an IV lets the cipher pick one, which is
                // read back below.
                cipher.init(Cipher.ENCRYPT_MODE, key);
                IvParameterSpec spec = cipher.getParameters().getParameterSpec(IvParameterSpec.class);
                byte[] iv = spec.getIV();
                // Saved so a later sign-in can decrypt with the same IV; a new enrollment replaces
                // it.
                fingerprintStorage.setCryptoIv(iv);
            } else {
                SecretKey key = (SecretKey) keyStore.getKey(DEFAULT_KEY_NAME, null);
                // Pairs the keystore key with the IV saved at enrollment; decryption needs both.
                byte[] savedIv = fingerprintStorage.getCryptoIv();
                IvParameterSpec spec = new IvParameterSpec(savedIv);
                cipher.init(Cipher.DECRYPT_MODE, key, spec);
            }
        } catch (InvalidAlgorithmParameterException
            | InvalidParameterSpecException
            | NoSuchPaddingException
            | KeyStoreException
            | CertificateException
            | UnrecoverableKeyException
            | IOException
            | NoSuchAlgorithmException
            | InvalidKeyException exc) {
            // the key can't be used, so fall back to a fresh login without fingerprint
            Activity activity = getActivity();
            // Outside a BaseActivity host nothing is launched and the fragment carries on.
            if (activity instanceof BaseActivity) {
                Intent loginIntent = new Intent(activity, LoginActivity.class);
                loginIntent.putExtra("EXTRA_SUPPRESS_FINGERPRINT", true);
                loginIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                activity.startActivity(loginIntent);
                activity.finish();
            }
        }
    }

    public final void handleFailure(Throwable throwable) {
        // Drops the stored token, then posts an empty FingerprintAuthErrorEvent on the bus.
        sessionManager.clearStoredToken();
        bus.post(new FingerprintAuthErrorEvent());
    }

    @Override public Dialog onCreateDialog(Bundle savedInstanceState) {
        super.onCreateDialog(savedInstanceState).setCanceledOnTouchOutside(false);
        // setCancelable(false) blocks Back and outside touches, so the dialog closes only through
        // the cancel button or a successful scan.
        setCancelable(false);
        return super.onCreateDialog(savedInstanceState);
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return createView(inflater, container, R.layout.fragment_dialog_fingerprint);
    }

    @Override public void onPause() {
        super.onPause();
        // Cancels any pending scan on pause, and onResume starts it again. The holder is null only
        // before the view is first created.
        if (cancellationHolder != null) {
            cancellationHolder.cancel();
        }
    }

    @Override public void onResume() {
        super.onResume();
        // The view is kept while paused, so the scan cancelled on pause is started again here.
        if (cancellationHolder != null && cancellationHolder.isCanceled()) {
            onViewCreated(getView(), null);
        }
    }

    @Override public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // A new holder each time the scan starts, so a cancel from an earlier pause does not
        // carry over.
        cancellationHolder = new androidx.core.os.CancellationSignal();
        // A local copy, so the signal taken below comes from the holder made for this scan even if
        // a later call replaces the field.
        final androidx.core.os.CancellationSignal holder = cancellationHolder;
        FingerprintManager.AuthenticationCallback authenticationCallback = new FingerprintManager.AuthenticationCallback() {
            /**
             * The scan unlocked the cipher. Enrollment stores the refresh token encrypted with it
             * and turns fingerprint sign-in on; sign-in decrypts the stored token and signs in with
             * it, and the forwarder or handleFailure reports the outcome on the bus.
             */
            @Override
            public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
                FingerprintManagerCompat.CryptoObject unlocked = new FingerprintManagerCompat.CryptoObject(result.getCryptoObject().getCipher());
                // Dismissed before the token work, so the dialog is gone whatever the following
                // login returns.
                dismiss();
                if (enrollmentMode) {
                    sessionManager.storeEncryptedToken(unlocked);
                    // Fingerprint sign-in is marked on only after the encrypted token has been
                    // stored.
                    fingerprintStorage.preferences.edit().putBoolean("fingerprint_auth_enabled", true).apply();
                    bus.post(new EnabledFlag(true));
                } else {
                    sessionManager.loadEncryptedToken(unlocked);
                    userRepository.login(sessionManager.getRefreshToken())
                        .subscribe(new FingerprintResultForwarder(FingerprintDialogFragment.this),
                            FingerprintDialogFragment.this::handleFailure);
                }
            }

            // Errors do not dismiss the dialog; the message stays shown until the user cancels.
            // The platform also reports a cancelled scan here, as after a pause.
            @Override
            public void onAuthenticationError(int errMsgId, CharSequence errString) {
                showError(FingerprintDialogFragment.this, errString);
            }
        };
        // Without a fingerprint manager no scan starts, and the dialog shows its layout until
        // cancelled.
        final FingerprintManager fingerprintManager = FingerprintStorage.fingerprintManager(getContext());
        if (fingerprintManager == null) {
            return;
        }
        final CancellationSignal signal;
        if (holder == null) {
            signal = null;
        } else {
            // create the platform signal once, cancelling it right away if cancel was already requested
            synchronized (holder) {
                signal = (CancellationSignal) holder.getCancellationSignalObject();
            }
        }
        // Passing the cipher ties the scan to the key, so a successful result hands back the
        // cipher unlocked.
        final FingerprintManager.CryptoObject cryptoObject = cipher == null ? null : new FingerprintManager.CryptoObject(cipher);
        // flags must be 0, and a null handler delivers the callbacks on the main looper.
        fingerprintManager.authenticate(
            cryptoObject,
            signal,
            0,
            authenticationCallback,
            null);
    }

    /**
     * In enrollment mode any error turns fingerprint off in storage before the message is shown.
     */
    public static void showError(final FingerprintDialogFragment instance, final CharSequence text) {
        if (instance.enrollmentMode) {
            instance.fingerprintStorage.disableFingerprint();
        }
        // The binder sets and clears the text view and the icon together, so the null check on the
        // text covers both: before binding and after unbind nothing is updated.
        if (instance.tvFingerprintStatus != null) {
            instance.tvFingerprintStatus.setText(text);
            instance.tvFingerprintStatus.setTextColor(Color.RED);
            instance.ivFingerprintIcon.setImageResource(R.drawable.ic_fingerprint_error);
        }
    }
}
