/*
 * Drives the account screens end to end against the server: registration, login, password reset
 * and change, logout, the personal centre, avatar upload and account info. Each test opens screens
 * with open or build, finds the intents the app starts with started, and delivers a finished
 * screen's result to its opener with giveBack. Toasts and dialogs are awaited by running the main
 * looper through waitForToast and confirm. server.state() is then read to check what the app
 * stored. The static helpers at the end are also used by BuyTest and GestureTest.
 */
package com.tortelin.havemoney.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.tortelin.havemoney.AppTest;
import com.tortelin.havemoney.R;
import com.tortelin.havemoney.utils.EncryptUtil;
import com.tortelin.havemoney.utils.SP;
import com.tortelin.havemoney.view.fragment.AssetsFragment;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

public class AccountTest extends AppTest {

    @Test
    public void registerSendsACodeAndCreatesTheAccount() throws Exception {
        LoginActivity login = open(LoginActivity.class);
        login.loginEtextPwd.setText("secret");
        login.loginTxtRegister.performClick();
        // started only takes the intent; build then creates RegisterActivity from that same
        // intent, so the new screen gets the extras the app put in.
        Intent toRegister = started(RegisterActivity.class);
        RegisterActivity reg = build(toRegister);

        // Ten digits draw the wrong-number toast; eleven digits get the sent toast, after which
        // the button stops taking clicks.
        reg.etTel.setText("1360000000");
        reg.btnGetCode.performClick();
        waitForToast("手机号不正确");
        reg.etTel.setText("13600000000");
        reg.btnGetCode.performClick();
        waitForToast("已发送");
        assertFalse(reg.btnGetCode.isClickable());
        // The button label turns into a seconds countdown, which shows up only as waitFor advances
        // the looper clock.
        waitFor("countdown", () -> reg.btnGetCode.getText().toString().endsWith("（s）"));

        // Tapping the invite field pops up a list; idling lets it show, and then the first
        // ListView under the window's decor view is that list. Position 2 picks its third code.
        reg.etInviteCode.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ListView codes = find(reg.getWindow().getDecorView(), ListView.class);
        codes.performItemClick(null, 2, 2);
        assertEquals("YCQ0003", reg.etInviteCode.getText().toString());

        reg.llProtocol.performClick();
        // The protocol row opens WebActivity with the agreement address in its "url" extra.
        assertEquals("https://www.company.example/index.php/text", started(WebActivity.class).getStringExtra("url"));

        reg.etCode.setText("12345");
        reg.etFirstPwd.setText("abc123");
        reg.etConfirmPwd.setText("abc123");
        reg.etReferrerTel.setText("13800000000");
        reg.cbRegister.setChecked(true);
        // The first commit uses a made-up code to draw the server's wrong-code toast; the second
        // uses the code the server recorded for that number.
        reg.registerBtnCommit.performClick();
        waitForToast("验证码错误");
        reg.etCode.setText(server.lastCode("13600000000"));
        reg.registerBtnCommit.performClick();
        waitForToast("注册成功");
        assertTrue(reg.isFinishing());
        JsonObject user = user("13600000000");
        assertEquals(EncryptUtil.md5("abc123"), user.get("password").getAsString());
        // The referrer is stored by id rather than by phone: 13800000000 is user "1", which
        // loginChecksThenSignsInAndRemembersThePassword also shows through SP.getId.
        assertEquals("1", user.get("referrer").getAsString());

        // Once registration finishes, the login screen gets the result and clears the password
        // that was typed there beforehand.
        giveBack(reg, login, toRegister);
        assertEquals("", login.loginEtextPwd.getText().toString());
    }

    @Test
    public void loginChecksThenSignsInAndRemembersThePassword() throws Exception {
        // Checking the assets tab while logged out makes MainActivity start LoginActivity instead
        // of showing the tab.
        MainActivity main = open(MainActivity.class);
        main.rbtnAssets.setChecked(true);
        Intent toLogin = started(LoginActivity.class);
        LoginActivity login = build(toLogin);
        login.loginEtextPhone.setText("13800000000");
        // A phone with no password draws the empty-password toast, and a wrong password draws the
        // wrong-password toast.
        login.loginBtnLogin.performClick();
        waitForToast("密码不能为空");
        login.loginEtextPwd.setText("654321");
        login.loginBtnLogin.performClick();
        waitForToast("密码错误");
        // Failed attempts leave the screen below in place: backing out returns to it, on the financing tab.
        assertFalse(main.isFinishing());
        login.onBackPressed();
        giveBack(login, main, toLogin);
        // After backing out of login, MainActivity moves to the financing tab rather than staying
        // on assets.
        assertTrue(main.rbtnFinancing.isChecked());

        main.rbtnAssets.setChecked(true);
        login = build(started(LoginActivity.class));
        login.loginEtextPhone.setText("13800000000");
        login.loginEtextPwd.setText("123456");
        // With remember checked, a successful login keeps the phone, the box state and the hashed
        // password, and a newly opened LoginActivity refills all three.
        login.loginRememberCbox.setChecked(true);
        login.loginBtnLogin.performClick();
        waitForToast("登录成功");
        next(MainActivity.class);
        assertTrue(login.isFinishing());
        assertEquals("1", SP.getId(app()));

        LoginActivity again = open(LoginActivity.class);
        assertEquals("13800000000", again.loginEtextPhone.getText().toString());
        assertTrue(again.loginRememberCbox.isChecked());
        // The password is kept as its hash, not as typed, and the refilled field still logs in.
        assertEquals(EncryptUtil.md5("123456"), SP.get(app(), "pwd", ""));
        again.loginBtnLogin.performClick();
        next(MainActivity.class);
    }

    @Test
    public void loggingInFromTheAssetsTabOpensIt() throws Exception {
        MainActivity main = open(MainActivity.class);
        // The toolbar's first ImageButton opens the personal centre. Backing out of it first shows
        // that the toolbar entry leaves the later assets-tab flow unaffected.
        find(main.toolbar, ImageButton.class).performClick();
        build(started(PersonalActivity.class)).onBackPressed();
        main.rbtnAssets.setChecked(true);
        Intent toLogin = started(LoginActivity.class);
        LoginActivity login = build(toLogin);
        login.loginEtextPhone.setText("13900000000");
        login.loginEtextPwd.setText("123456");
        login.loginBtnLogin.performClick();
        waitForToast("登录成功");
        // A login that began on the assets tab hands its result back to MainActivity, which then
        // shows AssetsFragment.
        giveBack(login, main, toLogin);
        assertTrue(StartTest.fragment(main, AssetsFragment.class).isVisible());
    }

    @Test
    public void forgottenPasswordIsResetWithACode() throws Exception {
        LoginActivity login = open(LoginActivity.class);
        login.loginEtextPwd.setText("123456");
        // The reset follows the same shape as registration: an unregistered number is refused, a
        // registered one gets a code, and committing without the code draws the empty-code toast.
        login.loginTxtFind.performClick();
        Intent toForget = started(ForgetPwdActivity.class);
        ForgetPwdActivity forget = build(toForget);
        forget.etTel.setText("13600000000");
        forget.btnGetCode.performClick();
        waitForToast("该手机号未注册");
        forget.etTel.setText("13900000000");
        forget.btnGetCode.performClick();
        waitForToast("已发送");
        forget.etFirstPwd.setText("888888");
        forget.etConfirmPwd.setText("888888");
        forget.cbRegister.setChecked(true);
        forget.btnCommit.performClick();
        waitForToast("验证码不能为空");
        forget.etCode.setText(server.lastCode("13900000000"));
        forget.btnCommit.performClick();
        waitForToast("找回密码成功");
        // The reset stores the md5 of the new password on the server's user record.
        assertEquals(EncryptUtil.md5("888888"), user("13900000000").get("password").getAsString());
        giveBack(forget, login, toForget);
        assertEquals("", login.loginEtextPwd.getText().toString());
    }

    @Test
    public void changedPasswordAsksToLogInAgain() throws Exception {
        // signIn stores the session directly, so the test starts logged in. MainActivity is kept
        // as a controller so that a later intent can be delivered to the running instance with
        // newIntent.
        signIn("13800000000", "123456");
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        open(AccountInfoActivity.class).safeguardExchangePwd.performClick();
        ChangePwdActivity change = next(ChangePwdActivity.class);
        change.etNewPwd.setText("654321");
        change.cb.setChecked(true);
        // The checkbox switches the new-password field between plain text and masked input.
        assertFalse(change.etNewPwd.getTransformationMethod() instanceof PasswordTransformationMethod);
        change.cb.setChecked(false);
        assertTrue(change.etNewPwd.getTransformationMethod() instanceof PasswordTransformationMethod);

        change.etOldPwd.setText("111111");
        change.etNewPwdConfirm.setText("654321");
        change.btnCommit.performClick();
        waitForToast("原密码错误");
        // Waits past the commit button's guard against quick repeat taps, the same way
        // BuyTest.click does.
        Thread.sleep(600);
        change.etOldPwd.setText("123456");
        change.btnCommit.performClick();
        waitFor("dialog", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        // Confirming the success dialog logs the user out, so the stored id becomes empty.
        confirm("修改成功，请重新登录", DialogInterface.BUTTON_POSITIVE);
        assertEquals("", SP.getId(app()));

        // The app restarts MainActivity. Delivering that intent to the running instance makes it
        // finish and start LoginActivity, where the new password works.
        main.newIntent(started(MainActivity.class));
        assertTrue(main.get().isFinishing());
        LoginActivity login = next(LoginActivity.class);
        login.loginEtextPhone.setText("13800000000");
        login.loginEtextPwd.setText("654321");
        login.loginBtnLogin.performClick();
        waitForToast("登录成功");
    }

    @Test
    public void logoutClearsTheUserAndReturnsToLogin() throws Exception {
        signIn("13800000000", "123456");
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        AccountInfoActivity info = open(AccountInfoActivity.class);
        info.btnLogout.performClick();
        // The negative button keeps the session, so the id stays "1"; the positive one clears both
        // the id and the phone.
        confirm("确认退出登录？", DialogInterface.BUTTON_NEGATIVE);
        assertEquals("1", SP.getId(app()));
        info.btnLogout.performClick();
        confirm("确认退出登录？", DialogInterface.BUTTON_POSITIVE);
        assertEquals("", SP.getId(app()));
        assertEquals("", SP.getTel(app()));
        main.newIntent(started(MainActivity.class));
        next(LoginActivity.class);
        assertTrue(open(PersonalActivity.class).llLoginIn.getVisibility() == View.GONE);
    }

    @Test
    public void personalCentreShowsTheUserAndGatesItsEntries() throws Exception {
        // Logged out, the logged-in panel is hidden. Grid item 0 and the avatar lead to login,
        // while item 4 opens the product notice without a login.
        PersonalActivity out = open(PersonalActivity.class);
        assertEquals(View.GONE, out.llLoginIn.getVisibility());
        out.gvNo.performItemClick(null, 0, 0);
        started(LoginActivity.class);
        out.gvNo.performItemClick(null, 4, 4);
        started(ProductNoticeAcitivity.class);
        out.ivHead.performClick();
        started(LoginActivity.class);

        signIn("13800000000", "123456");
        PersonalActivity in = open(PersonalActivity.class);
        assertEquals(View.GONE, in.llLoginOut.getVisibility());
        assertEquals("张三", in.txtUserName.getText().toString());
        assertEquals("13800000000", in.txtTel.getText().toString());
        // Item 2 depends on the user: 13800000000 reaches the card bag, and 13900000000 reaches
        // pay-account registration. 13900000000 is the user that BuyTest shows has no pay account.
        in.gvNo.performItemClick(null, 2, 2);
        started(MyCardBagActivity.class);
        signIn("13900000000", "123456");
        open(PersonalActivity.class).gvNo.performItemClick(null, 2, 2);
        started(PayRegisterActivity.class);
    }

    @Test
    public void avatarFromTheAlbumIsCroppedAndUploaded() throws Exception {
        signIn("13800000000", "123456");
        PersonalActivity personal = open(PersonalActivity.class);
        // Tapping the avatar pops up a chooser in the window; idling shows it so that its album
        // entry can be found by id.
        personal.ivHead.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        personal.findViewById(R.id.txt_photo_album).performClick();
        // started(null) takes whatever intent comes next without checking its class, because the
        // pick and crop intents name no activity of the app.
        Intent pick = started(null);
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, pick.getData());

        // The device's part: the album hands back a picture, the crop writes its output file.
        File picked = File.createTempFile("picked", ".png");
        // These bytes are only a payload; they must come back unchanged from the uploaded photo's
        // URL.
        byte[] image = {(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10, 1, 2, 3};
        Files.write(picked.toPath(), image);
        // The picked file's URI goes back to PersonalActivity, which answers with a crop request
        // on that same URI.
        shadowOf(personal).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        Intent crop = started(null);
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        assertEquals(Uri.fromFile(picked), crop.getData());
        // The crop intent's "output" extra names the file the app uploads, so the test writes the
        // payload there as the crop tool would.
        Files.write(new File(((Uri) crop.getParcelableExtra("output")).getPath()).toPath(), image);
        shadowOf(personal).receiveResult(crop, Activity.RESULT_OK, null);

        waitForToast("头像上传成功");
        // The server keeps a photo URL, the app saves the same URL locally, and reading that URL
        // must give back the written bytes.
        String photo = user("13800000000").get("photo").getAsString();
        assertEquals(photo, SP.getPhoto(app()));
        try (java.io.InputStream in = new java.net.URL(photo).openStream()) {
            assertTrue(Arrays.equals(image, in.readAllBytes()));
        }
    }

    @Test
    public void accountInfoIsMaskedAndItsRowsOpenTheirScreens() throws Exception {
        signIn("13800000000", "123456");
        open(PersonalActivity.class).gvNo.performItemClick(null, 0, 0);
        AccountInfoActivity info = next(AccountInfoActivity.class);
        // The details arrive from the server after the screen opens, so the test waits until the
        // account text is filled.
        waitFor("details", () -> info.txtAccount.getText().length() > 0);
        // Each masked value keeps only its ends and stars out the middle.
        assertEquals("13*****0000", info.txtAccount.getText().toString());
        assertEquals("*三", info.txtRealName.getText().toString());
        assertEquals("1101*****234", info.txtIdcard.getText().toString());
        info.safeguardAccount.performClick();
        started(PayQueryUserInfoActivity.class);
        info.safeguardRealname.performClick();
        started(PayRealNameActivity.class);
        info.safeguardDentity.performClick();
        started(IdentityConfirmActivity.class);
    }

    // ---- helpers

    static JsonObject user(String tel) {
        // Searches the users array in the server state by phone; a missing phone fails the test
        // with an AssertionError.
        for (com.google.gson.JsonElement u : server.state().getAsJsonArray("users")) {
            if (u.getAsJsonObject().get("tel").getAsString().equals(tel)) {
                return u.getAsJsonObject();
            }
        }
        throw new AssertionError("no user " + tel);
    }

    /** The next intent the app starts (of the given activity, if one is named), not yet opened. */
    static Intent started(Class<? extends Activity> type) throws Exception {
        // A one-element array lets the lambda hand the intent out.
        final Intent[] found = new Intent[1];
        // Any started intent ends the wait, and only then is its class checked. An unexpected
        // activity therefore fails the test, whereas AppTest.next skips it.
        waitFor("start of " + (type == null ? "an activity" : type.getSimpleName()), () -> {
            found[0] = shadowOf(app()).getNextStartedActivity();
            return found[0] != null;
        });
        if (type != null) {
            assertEquals(type.getName(), found[0].getComponent().getClassName());
        }
        return found[0];
    }

    static <T extends Activity> T build(Intent intent) throws Exception {
        @SuppressWarnings("unchecked")
        Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Hands the finished activity's result to the one that started it for a result, as Android would. */
    static void giveBack(Activity from, Activity to, Intent request) {
        // from must already be finishing; its result code and data are whatever it passed to
        // setResult.
        assertTrue(from.isFinishing());
        shadowOf(to).receiveResult(request, shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
        // Idling runs the work the receiver posted while handling the result.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void confirm(String message, int button) {
        // The latest dialog must still be showing and carry the expected message. Clicking the
        // button and then idling runs its listener before the next assertion.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(message, ((android.widget.TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

}
