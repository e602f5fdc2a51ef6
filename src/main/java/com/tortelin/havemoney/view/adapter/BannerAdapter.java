/*
 * Banner page holder for ConvenientBanner. createView builds one stretched ImageView per holder,
 * and UpdateUI has Glide load the page's url into that same view.
 */
package com.tortelin.havemoney.view.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.bumptech.glide.Glide;

/**
 * Home banner page: shows the image at the page's url.
 */
public class BannerAdapter implements Holder<String> {
    private ImageView mImageView;

    @Override
    public View createView(Context context) {
        mImageView = new ImageView(context);
        mImageView.setScaleType(ImageView.ScaleType.FIT_XY);
        return mImageView;
    }

    @Override
    public void UpdateUI(Context context, int position, String url) {
        Glide.with(context).load(url).into(mImageView);
    }
}
