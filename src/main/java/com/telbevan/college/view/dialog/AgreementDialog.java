package com.telbevan.college.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.telbevan.college.R;

/**
 * The privacy agreement: a title, a message, 同意 and, unless single, 不同意. It cannot be
 * dismissed without an answer.
 */
public class AgreementDialog extends Dialog {
    private String title;
    private String message;
    private boolean isSingle;
    private OnClickBottomListener onClickBottomListener;

    public AgreementDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_agreement);
        setCancelable(false);
        ((TextView) findViewById(R.id.tv_agreement_title)).setText(title);
        ((TextView) findViewById(R.id.tv_agreement_message)).setText(message);
        Button btnNegtive = findViewById(R.id.btn_agreement_negtive);
        btnNegtive.setVisibility(isSingle ? View.GONE : View.VISIBLE);
        findViewById(R.id.btn_agreement_positive).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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

    public AgreementDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    public AgreementDialog setMessage(String message) {
        this.message = message;
        return this;
    }

    public AgreementDialog setSingle(boolean single) {
        isSingle = single;
        return this;
    }

    public AgreementDialog setOnClickBottomListener(OnClickBottomListener onClickBottomListener) {
        this.onClickBottomListener = onClickBottomListener;
        return this;
    }

    public interface OnClickBottomListener {
        void onPositiveClick();

        void onNegtiveClick();
    }
}
