/*
 * Downloads a file over OkHttp to dir/update.apk, writing and reporting progress on OkHttp's
 * thread and posting the path or error to the main thread. setDestroy(true) cancels the current
 * call and turns every later report into a no-op; this is checked both while copying and when the
 * posted result runs. installApk then opens the file with the package installer.
 */
package com.tortelin.havemoney.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Downloads the update APK, reporting progress, and hands the file to the package installer.
 * Results come on the main thread, progress on the download thread; after setDestroy(true) the
 * download stops and nothing more is reported.
 */
public class UpdateUtils {

    public interface ResultCallback {
        void onError(Request request, IOException e);

        void onResponse(String response);
    }

    public interface ProgressListener {
        void onProgress(long max, long progress);
    }

    private final Context mContext;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * volatile because the copy loop reads these on the download thread while the UI sets them.
     */
    private volatile ProgressListener mProgressListener;
    private volatile boolean mDestroy;
    /**
     * Only the latest download's call; setDestroy cancels just that one.
     */
    private Call mCall;

    public UpdateUtils(Context context) {
        mContext = context;
    }

    public void setProgressListener(ProgressListener progressListener) {
        mProgressListener = progressListener;
    }

    public void setDestroy(boolean destroy) {
        mDestroy = destroy;
        // Cancelling sends the call to onFailure, whose report deliverError then drops because
        // mDestroy is already set.
        if (destroy && mCall != null) mCall.cancel();
    }

    /** Saves the file at url as dir/update.apk; onResponse gets its path. */
    public void downloadApk(String url, String dir, final ResultCallback callback) {
        final Request request = new Request.Builder().url(url).build();
        final File file = new File(dir, "update.apk");
        mCall = new OkHttpClient().newCall(request);
        mCall.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliverError(callback, request, e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    // Non-2xx answers take the same error path as network failures.
                    if (!response.isSuccessful()) throw new IOException("HTTP " + response.code());
                    // contentLength is -1 when unknown, and progress is then not reported.
                    long max = response.body().contentLength(), progress = 0;
                    InputStream in = response.body().byteStream();
                    OutputStream out = new FileOutputStream(file);
                    try {
                        byte[] buf = new byte[8192];
                        for (int n; (n = in.read(buf)) != -1; ) {
                            // Stopping here still runs the finally, closing the file and response;
                            // nothing is reported, and the file keeps what was written so far.
                            if (mDestroy) return;
                            out.write(buf, 0, n);
                            progress += n;
                            // One read of the volatile field, so the null check and the call use
                            // the same listener.
                            ProgressListener listener = mProgressListener;
                            if (listener != null && max > 0) listener.onProgress(max, progress);
                        }
                    } finally {
                        out.close();
                        response.close();
                    }
                    // Posted only after the file is closed, so the path handed on names a complete
                    // file.
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // Checked again on the main thread, since destroy may come between
                            // post and run.
                            if (!mDestroy) callback.onResponse(file.getAbsolutePath());
                        }
                    });
                } catch (IOException e) {
                    deliverError(callback, request, e);
                }
            }
        });
    }

    private void deliverError(final ResultCallback callback, final Request request, final IOException e) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!mDestroy) callback.onError(request, e);
            }
        });
    }

    /** Opens the installer on the file (through the app's FileProvider from Android 7 on). */
    public void installApk(File apk) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri uri;
        // From Android 7 on, a file: Uri passed to another app throws, so the file goes through a
        // FileProvider whose authority must be the package name plus .fileprovider.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(mContext, mContext.getPackageName() + ".fileprovider", apk);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(apk);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        // Needed because mContext may not be an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }
}
