package com.telbevan.college.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * The SMS code input: one box per digit; when every box is filled the InputCallBack gets the code.
 */
public class PswInputView extends EditText {
    /** The backend's SMS codes have four digits. */
    private static final int COUNT = 4;
    private final Paint boxPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private InputCallBack inputCallBack;

    public PswInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInputType(InputType.TYPE_CLASS_NUMBER);
        // The length filter caps input at COUNT, so the callback's length check can only match on
        // the last digit.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(COUNT)});
        // The boxes show where the next digit goes, so the caret is hidden.
        setCursorVisible(false);
        setBackgroundColor(Color.TRANSPARENT);
        boxPaint.setStyle(Paint.Style.STROKE);
        boxPaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        boxPaint.setColor(Color.GRAY);
        textPaint.setColor(Color.BLACK);
        textPaint.setTextAlign(Paint.Align.CENTER);
        // The digit size copies the text size at construction; a later setTextSize does not reach
        // textPaint.
        textPaint.setTextSize(getTextSize());
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Fires each time the text becomes exactly COUNT long, so deleting a digit and
                // retyping it reports the code again; nothing is sent while no callback is set.
                if (s.length() == COUNT && inputCallBack != null) {
                    inputCallBack.onInputFinish(s.toString());
                }
            }
        });
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // super.onDraw is not called, so the EditText draws none of its own text; only the boxes
        // and digits below appear. At 400 by 100 px each cell is 100 px wide and each box is 80
        // px, set 10 px in from its cell's sides.
        float cell = (float) getWidth() / COUNT;
        float size = Math.min(cell, getHeight()) * 0.8f;
        float top = (getHeight() - size) / 2;
        CharSequence text = getText();
        for (int i = 0; i < COUNT; i++) {
            float left = i * cell + (cell - size) / 2;
            canvas.drawRect(left, top, left + size, top + size, boxPaint);
            // Only as many boxes get a digit as there are characters; the rest stay empty.
            if (i < text.length()) {
                // Subtracting half of ascent plus descent from the middle height centres the digit
                // vertically.
                canvas.drawText(text.subSequence(i, i + 1).toString(), left + size / 2,
                        getHeight() / 2f - (textPaint.descent() + textPaint.ascent()) / 2, textPaint);
            }
        }
    }

    public void setInputCallBack(InputCallBack inputCallBack) {
        this.inputCallBack = inputCallBack;
    }

    public interface InputCallBack {
        void onInputFinish(String code);
    }
}
