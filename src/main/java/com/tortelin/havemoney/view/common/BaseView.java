/*
 * Declares the loading and toast callbacks that a screen implements.
 */
package com.tortelin.havemoney.view.common;

public interface BaseView {

    void showLoading();

    void hideLoading();

    void showToast(String content, int duration);
}
