package com.telbevan.college.widget;

import com.bumptech.glide.load.resource.bitmap.CircleCrop;

/**
 * Glide transform: crops the picture to a circle.
 */
public class GlideCircleTransform extends CircleCrop {
}
