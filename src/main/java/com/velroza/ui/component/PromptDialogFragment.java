/*
 * Shows an alert dialog whose message and button labels are string resource ids kept in the
 * fragment's arguments, and turns a button press into an IntPair posted on the host activity's
 * bus. The fragment must be created with newInstance, since onCreateDialog reads every value from
 * the arguments bundle. Arguments are restored with the fragment, so a dialog rebuilt after
 * recreation still reports the same request code.
 */
package com.velroza.ui.component;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.velroza.ui.BaseActivity;

import app.model.holder.IntPair;

/**
 * A message with two buttons. The answer goes out on the host activity's bus as an IntPair: first
 * is the button (0 positive, 1 negative) and second the request code the dialog was made with.
 */
public class PromptDialogFragment extends DialogFragment {
    private static final String ARG_REQUEST_CODE = "arg_request_code";
    private static final String ARG_MESSAGE = "arg_message";
    private static final String ARG_POSITIVE = "arg_positive";
    private static final String ARG_NEGATIVE = "arg_negative";

    /**
     * All four ints are resource ids except requestCode, which is passed back untouched so the
     * receiver can tell its dialogs apart.
     */
    public static PromptDialogFragment newInstance(int requestCode, int message, int positiveButton, int negativeButton) {
        Bundle args = new Bundle();
        args.putInt(ARG_REQUEST_CODE, requestCode);
        args.putInt(ARG_MESSAGE, message);
        args.putInt(ARG_POSITIVE, positiveButton);
        args.putInt(ARG_NEGATIVE, negativeButton);
        PromptDialogFragment fragment = new PromptDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Bundle args = getArguments();
        return new AlertDialog.Builder(requireContext())
                .setMessage(args.getInt(ARG_MESSAGE))
                .setPositiveButton(args.getInt(ARG_POSITIVE), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        postAnswer(0, args.getInt(ARG_REQUEST_CODE));
                    }
                })
                .setNegativeButton(args.getInt(ARG_NEGATIVE), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        postAnswer(1, args.getInt(ARG_REQUEST_CODE));
                    }
                })
                .create();
    }

    /**
     * The host must be a BaseActivity, because the cast fails for any other activity. Closing the
     * dialog without pressing a button posts nothing, since only the two buttons post.
     */
    private void postAnswer(int button, int requestCode) {
        ((BaseActivity) requireActivity()).bus.post(new IntPair(button, requestCode));
    }
}
