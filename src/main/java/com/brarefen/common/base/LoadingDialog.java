package com.brarefen.common.base;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.widget.ProgressBar;

/**
 * The spinner shown by BaseActivity and BaseFragment while a request runs. The user cannot
 * dismiss it; the screen hides it.
 */
class LoadingDialog extends Dialog {

    LoadingDialog(Context context) {
        super(context);
        // This must come before setContentView, or the window throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(new ProgressBar(context));
        setCancelable(false);
        // The transparent window shows only the spinner, with no dialog box around it.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }
}
