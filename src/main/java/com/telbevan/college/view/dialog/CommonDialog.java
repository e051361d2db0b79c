/*
 * Holds the texts and the listener set through chained setters, and applies them in onCreate,
 * which Dialog runs on the first show(). The buttons only forward clicks to the listener and never
 * dismiss the dialog themselves, so the listener has to call dismiss().
 */
package com.telbevan.college.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.telbevan.college.R;

/**
 * A prompt with a title, a message and two buttons (negative on the left, positive on the
 * right), or only the positive one when single. The texts are set before show().
 */
public class CommonDialog extends Dialog {
    private String title;
    private String message;
    private String positive;
    private String negtive;
    private boolean isSingle;
    private OnClickBottomListener onClickBottomListener;

    public CommonDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_common);
        // Touches outside never close the dialog; the back key still can unless
        // setCancelable(false) is called, as AgreementDialog does.
        setCanceledOnTouchOutside(false);
        ((TextView) findViewById(R.id.tv_dialog_title)).setText(title);
        ((TextView) findViewById(R.id.tv_dialog_message)).setText(message);
        Button btnPositive = findViewById(R.id.btn_dialog_positive);
        Button btnNegtive = findViewById(R.id.btn_dialog_negtive);
        // Texts set after the first show() are not applied, because these views are filled only
        // here.
        btnPositive.setText(positive);
        btnNegtive.setText(negtive);
        btnNegtive.setVisibility(isSingle ? View.GONE : View.VISIBLE);
        btnPositive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, both buttons do nothing.
                if (onClickBottomListener != null) {
                    onClickBottomListener.onPositiveClick();
                }
            }
        });
        btnNegtive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickBottomListener != null) {
                    onClickBottomListener.onNegtiveClick();
                }
            }
        });
    }

    /**
     * For String arguments this overload is chosen over Dialog's setTitle(CharSequence); it only
     * stores the text for the layout's title view and returns this for chaining.
     */
    public CommonDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    public CommonDialog setMessage(String message) {
        this.message = message;
        return this;
    }

    public CommonDialog setPositive(String positive) {
        this.positive = positive;
        return this;
    }

    public CommonDialog setNegtive(String negtive) {
        this.negtive = negtive;
        return this;
    }

    public CommonDialog setSingle(boolean single) {
        isSingle = single;
        return this;
    }

    public CommonDialog setOnClickBottomListener(OnClickBottomListener onClickBottomListener) {
        this.onClickBottomListener = onClickBottomListener;
        return this;
    }

    /**
     * Both callbacks must be implemented, although onNegtiveClick can only fire when the dialog is
     * not single.
     */
    public interface OnClickBottomListener {
        void onPositiveClick();

        void onNegtiveClick();
    }
}
