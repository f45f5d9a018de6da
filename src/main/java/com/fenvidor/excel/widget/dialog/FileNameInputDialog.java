/*
 * Builds one AlertDialog from an inflated layout with a name field and confirm and cancel buttons,
 * and passes the two taps to an OnInputListener. The dialog is created once in the constructor and
 * opened by show(). Each tap closes it before calling the listener, except a blank name, which
 * only shows a toast and leaves the dialog open.
 */
package com.fenvidor.excel.widget.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.brarefen.common.utils.ToastUtil;
import com.smchat.nzhyyy.R;

/**
 * Asks for the name of a new file. Confirm hands over the trimmed name (an empty one is refused);
 * cancel closes the dialog.
 */
public class FileNameInputDialog {

    public interface OnInputListener {
        void onConfirm(String result);

        void onCancel();
    }

    /**
     * Assigned before either click listener is set, so a tap always finds the dialog to dismiss.
     */
    private final AlertDialog dialog;

    public FileNameInputDialog(Context context, OnInputListener listener) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_file_name_input, null);
        EditText etName = view.findViewById(R.id.et_file_name);
        dialog = new AlertDialog.Builder(context).setView(view).create();
        view.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimming makes a name of only spaces count as empty: "  " becomes "" and is
                // refused.
                String name = etName.getText().toString().trim();
                if (name.isEmpty()) {
                    ToastUtil.show("请输入文件名");
                    return;
                }
                // Dismissed before the callback, so the listener runs with this dialog already
                // closed.
                dialog.dismiss();
                listener.onConfirm(name);
            }
        });
        view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                listener.onCancel();
            }
        });
    }

    public void show() {
        dialog.show();
    }
}
