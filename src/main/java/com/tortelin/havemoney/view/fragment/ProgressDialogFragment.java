/*
 * Downloads an APK from the URL in the fragment arguments, shows the download progress as a
 * percentage in a title-less dialog, and installs the file only if it matches the running app.
 * onCreateView starts the download into the external storage root through UpdateUtils, then
 * registers a progress listener whose values are moved to the main thread before they reach the
 * bar. On completion, isSignedLikeThisApp compares the archive's package name and signatures with
 * the installed app's; a mismatch shows the same toast as a download error. onDestroyView tells
 * UpdateUtils the view is going before unbinding.
 */
package com.tortelin.havemoney.view.fragment;

import android.app.Dialog;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.tortelin.havemoney.R;
import com.tortelin.havemoney.utils.L;
import com.tortelin.havemoney.utils.T;
import com.tortelin.havemoney.utils.UpdateUtils;
import com.daimajia.numberprogressbar.NumberProgressBar;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;

import okhttp3.Request;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

public class ProgressDialogFragment extends DialogFragment {
    /**
     * Argument key for the download address. onCreateView reads it from getArguments(), so the
     * fragment must be created with an arguments Bundle that holds it.
     */
    public static final String URL = "url";
    @Bind(R.id.number_progress_bar)
    NumberProgressBar numberProgressBar;
    private UpdateUtils updateUtils;
    private final boolean isDestroy = true;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawableResource(R.drawable.trans2);
        View view = inflater.inflate(R.layout.fragment_progress_dialog, container, false);
        ButterKnife.bind(this, view);
        final String url = getArguments().getString(URL);
        updateUtils = new UpdateUtils(getActivity());
        try {
            updateUtils.downloadApk(url, Environment.getExternalStorageDirectory().getAbsolutePath(), new UpdateUtils.ResultCallback() {
                @Override
                public void onError(Request request, IOException e) {
                    T.showShort(getActivity(), "下载失败,请重试");
                }

                @Override
                public void onResponse(String response) {
                    // response is used as the path of the downloaded file, and nothing is
                    // installed until the archive at that path passes the check below.
                    File apk = new File(response);
                    if (!isSignedLikeThisApp(apk)) {
                        T.showShort(getActivity(), "下载失败,请重试");
                        return;
                    }
                    updateUtils.installApk(apk);
                }
            });
            updateUtils.setProgressListener(new UpdateUtils.ProgressListener() {

                @Override
                public void onProgress(long max, long progress) {
                    // Multiplying before dividing keeps partial values from truncating to 0. For
                    // example, 512 of 2048 gives 100*512/2048 = 25, whereas 512/2048 alone would
                    // be 0.
                    final int percent = (int) (100 * progress / max);
                    // progress bar updates go to the main thread, in the order the download makes them
                    Observable.create(new Observable.OnSubscribe<Integer>() {
                        @Override
                        public void call(Subscriber<? super Integer> subscriber) {
                            subscriber.onNext(percent);
                            subscriber.onCompleted();
                        }
                    }).observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Observer<Integer>() {
                                @Override
                                public void onCompleted() {

                                }

                                @Override
                                public void onError(Throwable e) {
                                    L.e("tag", e.getMessage());
                                }

                                @Override
                                public void onNext(Integer percent) {
                                    // This runs on the main thread because of observeOn, so the
                                    // view is only touched there, whatever thread reported the
                                    // progress.
                                    numberProgressBar.setProgress(percent);
                                }
                            });
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        return view;
    }

    /**
     * Returns true only when the archive parses, carries at least one signature, declares this
     * app's package name, and has a signature array equal, element by element and in order, to the
     * installed package's. An unparsable archive or a missing installed package yields false.
     */
    private boolean isSignedLikeThisApp(File apk) {
        PackageManager pm = getActivity().getPackageManager();
        String packageName = getActivity().getPackageName();
        PackageInfo archive = pm.getPackageArchiveInfo(apk.getAbsolutePath(), PackageManager.GET_SIGNATURES);
        if (archive == null || archive.signatures == null || archive.signatures.length == 0
                || !packageName.equals(archive.packageName)) {
            return false;
        }
        try {
            PackageInfo installed = pm.getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
            return Arrays.equals(archive.signatures, installed.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return super.onCreateDialog(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // UpdateUtils is told of the teardown while numberProgressBar is still bound; unbind then
        // nulls the bar.
        updateUtils.setDestroy(isDestroy);
        ButterKnife.unbind(this);
    }
}
