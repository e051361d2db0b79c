/*
 * Frame that adds a center-cropped cover and a hidden play icon in its constructor. Children
 * inflated from a layout are added afterwards, so they draw above both. A tap anywhere on the
 * frame calls Callback.onClickStart; the play icon has no listener of its own, so a tap on it also
 * reaches the frame. show fills the cover and makes the frame visible, showPlayBtn reveals the
 * icon, and hide removes the frame from view.
 */
package com.lanretor.video.video.player;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * The cover shown in the player's place before it plays, with a start button; a tap on the cover
 * starts. Views declared inside it in a layout (the player) lie over the cover.
 */
public class PolyvPlayerPreviewView extends FrameLayout {

    public interface Callback {
        void onClickStart();
    }

    private final ImageView ivCover;
    private final ImageView ivPlay;
    private Callback callback;

    public PolyvPlayerPreviewView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ivCover = new ImageView(context);
        ivCover.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(ivCover, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        int size = (int) (56 * getResources().getDisplayMetrics().density);
        ivPlay = new ImageView(context);
        ivPlay.setContentDescription("播放");
        ivPlay.setVisibility(GONE);
        addView(ivPlay, new LayoutParams(size, size, Gravity.CENTER));
        // A null callback makes taps do nothing.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.onClickStart();
                }
            }
        });
    }

    /** Shows the cover of url, or coverRes while there is none, and playRes on the start button. */
    public void show(String url, int coverRes, int playRes) {
        // An empty or null URL uses the resource directly; otherwise Glide shows coverRes until
        // the image arrives.
        if (TextUtils.isEmpty(url)) {
            ivCover.setImageResource(coverRes);
        } else {
            Glide.with(getContext()).load(url).placeholder(coverRes).into(ivCover);
        }
        ivPlay.setImageResource(playRes);
        // Showing the frame leaves the play icon as it was; only showPlayBtn makes it visible.
        setVisibility(VISIBLE);
    }

    public void showPlayBtn() {
        ivPlay.setVisibility(VISIBLE);
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public void hide() {
        setVisibility(GONE);
    }
}
