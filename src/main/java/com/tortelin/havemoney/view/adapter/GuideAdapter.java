/*
 * Guide page holder for ConvenientBanner. createView makes one ImageView per holder, and UpdateUI
 * sets the page's drawable resource id on it.
 */
package com.tortelin.havemoney.view.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;

/**
 * Guide page: shows one full-screen image resource.
 */
public class GuideAdapter implements Holder<Integer> {
    private ImageView mImageView;

    @Override
    public View createView(Context context) {
        mImageView = new ImageView(context);
        // FIT_XY stretches the image to the page size and ignores its aspect ratio.
        mImageView.setScaleType(ImageView.ScaleType.FIT_XY);
        return mImageView;
    }

    @Override
    public void UpdateUI(Context context, int position, Integer resId) {
        mImageView.setImageResource(resId);
    }
}
