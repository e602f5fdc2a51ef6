/*
 * Tests of the in-app update check. Each sets the server's version name, points the
 * "havemoney.apk" property at the build's resources apk, and confirms the update dialog that Main
 * must show. The download lands as update.apk in external storage. An archive signed like the app
 * is installed through an ACTION_VIEW intent, and one that is not gives a failure toast.
 */
package com.tortelin.havemoney.view.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Environment;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import com.daimajia.numberprogressbar.NumberProgressBar;
import com.tortelin.havemoney.AppTest;
import com.tortelin.havemoney.R;

import java.io.File;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class UpdateTest extends AppTest {
    /** The resources apk the build makes: an archive with this app's package. */
    private final File apk = new File("target/resources.ap_");
    /**
     * The install intent's Uri ends in this file's name.
     */
    private final File download = new File(Environment.getExternalStorageDirectory(), "update.apk");

    @After
    public void dropApk() {
        // System properties last for the whole JVM, so clearing this one keeps the apk path out of
        // later tests.
        System.clearProperty("havemoney.apk");
    }

    @Test
    public void newerVersionIsDownloadedWithProgressAndInstalled() throws Exception {
        // Robolectric reads no signatures: the app and the archive get the same one, as a release would.
        Signature key = new Signature("0102030405");
        PackageManager pm = app().getPackageManager();
        // The installed app and the archive info read from the resources apk get the same key.
        // That info is registered under the download path, so the downloaded file appears signed
        // like the app.
        shadowOf(pm).getInternalMutablePackageInfo(app().getPackageName()).signatures = new Signature[]{key};
        PackageInfo archive = pm.getPackageArchiveInfo(apk.getAbsolutePath(), 0);
        archive.signatures = new Signature[]{key};
        shadowOf(pm).setPackageArchiveInfo(download.getAbsolutePath(), archive);

        MainActivity main = confirmUpdate("1.1");
        Intent install = AccountTest.started(null);
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("update.apk", install.getData().getLastPathSegment());
        // The saved file matches the resources apk byte for byte.
        assertArrayEquals(Files.readAllBytes(apk.toPath()), Files.readAllBytes(download.toPath()));
        // The progress dialog belongs to the fragment tagged "progress", and its bar must reach
        // 100.
        Dialog progress = ((DialogFragment) main.getSupportFragmentManager().findFragmentByTag("progress")).getDialog();
        final NumberProgressBar bar = progress.findViewById(R.id.number_progress_bar);
        waitFor("progress 100", () -> bar.getProgress() == 100);
    }

    @Test
    public void archiveNotSignedLikeTheAppIsNotInstalled() throws Exception {
        // With no signatures set up, the archive does not match the app, so the retry toast
        // appears and no activity is started.
        confirmUpdate("1.1");
        waitForToast("下载失败,请重试");
        assertNull(shadowOf(app()).getNextStartedActivity());
    }

    @Test
    public void versionsCompareAsNumbers() throws Exception {
        shadowOf(app().getPackageManager()).getInternalMutablePackageInfo(app().getPackageName()).versionName = "1.9";
        // As strings, "1.10" sorts before "1.9", but as numbers 10 is greater than 9, so the
        // update dialog must still show; confirmUpdate waits for it.
        confirmUpdate("1.10");
    }

    /** Opens Main with the server at the given version and confirms the update dialog that it shows. */
    private MainActivity confirmUpdate(String version) throws Exception {
        server.state().getAsJsonObject("version").addProperty("name", version);
        System.setProperty("havemoney.apk", apk.getAbsolutePath());
        MainActivity main = open(MainActivity.class);
        // A one-element array lets the lambda keep the dialog it finds; the last AlertDialog still
        // showing wins.
        final AlertDialog[] dialog = new AlertDialog[1];
        waitFor("update dialog", () -> {
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                if (d instanceof AlertDialog && d.isShowing()) dialog[0] = (AlertDialog) d;
            }
            return dialog[0] != null;
        });
        assertEquals("1. 首页改版\n2. 修复已知问题", ((TextView) dialog[0].findViewById(android.R.id.message)).getText().toString());
        dialog[0].getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        return main;
    }
}
