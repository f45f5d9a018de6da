package com.brarefen.common.utils;

import android.app.AlertDialog;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.Map;

/**
 * Asks for runtime permissions after telling the user why.
 */
public class PermissionUtils {

    public interface PermissionCallback {
        void onPermissionResult(boolean granted);
    }

    public static void requestPermissionsWithPrompt(Fragment fragment, boolean showPrompt, boolean requestAll,
                                                    String title, String message, boolean cancelable, String prompt,
                                                    PermissionCallback callback, String... permissions) {
        // requireActivity throws when the fragment is not attached.
        requestPermissionsWithPrompt(fragment.requireActivity(), showPrompt, requestAll, title, message,
                cancelable, prompt, callback, permissions);
    }

    /**
     * When every permission is held already the callback gets true at once. Otherwise a dialog
     * shows the message and the prompt (skipped when showPrompt is false); OK goes on to the system
     * request, cancel (or dismissing a cancelable dialog) gives false. The system's answer gives
     * true when all were granted, or with requestAll false when at least one was.
     */
    public static void requestPermissionsWithPrompt(FragmentActivity activity, boolean showPrompt, boolean requestAll,
                                                    String title, String message, boolean cancelable, String prompt,
                                                    PermissionCallback callback, String... permissions) {
        // An empty permission list also counts as held, so the callback gets true and no dialog
        // appears.
        if (hasPermissions(activity, permissions)) {
            callback.onPermissionResult(true);
            return;
        }
        if (!showPrompt) {
            request(activity, requestAll, callback, permissions);
            return;
        }
        // With an empty prompt, only the message is shown, with no blank lines after it.
        String text = TextUtils.isEmpty(prompt) ? message : message + "\n\n" + prompt;
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setMessage(text)
                .setCancelable(cancelable)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> request(activity, requestAll, callback, permissions))
                .setNegativeButton(android.R.string.cancel, (dialog, which) -> callback.onPermissionResult(false))
                .setOnCancelListener(dialog -> callback.onPermissionResult(false));
        // An empty title leaves the dialog with only its message.
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }
        builder.show();
    }

    private static boolean hasPermissions(FragmentActivity activity, String... permissions) {
        for (String permission : permissions) {
            // Stops at the first permission not granted.
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * The system request is made by a fragment of its own (it has no view), so it works whatever
     * state the caller is in; the fragment removes itself once the answer is in.
     */
    private static void request(FragmentActivity activity, boolean requestAll, PermissionCallback callback,
                                String... permissions) {
        RequestFragment fragment = new RequestFragment();
        // These are set before the commit because onCreate reads them.
        fragment.permissions = permissions;
        fragment.requestAll = requestAll;
        fragment.callback = callback;
        // Added without a tag or container, since the fragment has no view.
        activity.getSupportFragmentManager().beginTransaction().add(fragment, null).commitAllowingStateLoss();
    }

    public static class RequestFragment extends Fragment {
        private String[] permissions;
        private boolean requestAll;
        private PermissionCallback callback;

        /**
         * Registered as a field, before the fragment is created; registering later in its
         * lifecycle throws.
         */
        private final ActivityResultLauncher<String[]> launcher = registerForActivityResult(
                new ActivityResultContracts.RequestMultiplePermissions(), this::onResult);

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Made again by the system after the app was killed: nobody waits for an answer.
            if (callback == null) {
                getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
                return;
            }
            // Launched once, from onCreate; the answer arrives in onResult.
            launcher.launch(permissions);
        }

        private void onResult(Map<String, Boolean> result) {
            // Removed before the callback runs, so a callback that asks again adds a new fragment
            // of its own.
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            int granted = 0;
            // A denied entry adds nothing to the count; an empty result counts 0.
            for (Boolean value : result.values()) {
                if (Boolean.TRUE.equals(value)) {
                    granted++;
                }
            }
            // A fragment made again by the system may still receive the pending answer, but it has
            // no callback to give it to.
            if (callback != null) {
                // E.g. with 3 asked and 2 granted: true when requestAll is false, false when it is
                // true.
                callback.onPermissionResult(requestAll ? granted == permissions.length : granted > 0);
            }
        }
    }
}
