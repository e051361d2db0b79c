/*
 * EditText with only the inflation constructor, so it can be declared in layouts but not built in
 * code from a context alone.
 */
package com.lanretor.edittext;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * The input field of the login and register forms.
 */
public class SuperEditText extends EditText {

    public SuperEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
