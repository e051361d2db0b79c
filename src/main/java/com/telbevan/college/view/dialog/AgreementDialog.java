/*
 * Presets the button texts to 同意 and 不同意 and turns off cancelling, so the back key cannot close
 * the dialog.
 */
package com.telbevan.college.view.dialog;

import android.content.Context;

/**
 * The privacy agreement: a CommonDialog with 同意 and, unless single, 不同意, that cannot be
 * dismissed without an answer.
 */
public class AgreementDialog extends CommonDialog {

    public AgreementDialog(Context context) {
        super(context);
        setPositive("同意").setNegtive("不同意");
        setCancelable(false);
    }
}
