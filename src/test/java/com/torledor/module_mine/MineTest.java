/*
 * Exercises the mine tab and the screens behind it: profile editing, avatar upload, WeChat and
 * phone binding, the QR code, settings, password flows, account cancellation and the black list.
 * Each change is confirmed on screen and by reading the stored user's fields in the server's
 * Store. Most tests reach their screen through fromMine, which logs in, opens the mine tab, waits
 * for the profile and taps a row. Static helpers find the newest shown dialog that is not a
 * LoadingDialog, collect views of a type from a tree, fetch and type SMS codes, lay a view out at
 * a fixed size and run a SmartRefreshLayout's listener through reflection. The one test that edits
 * the shared version record puts it back in a finally block.
 */
package com.torledor.module_mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.library.android.utils.ToolUtil;
import com.library.android.widget.LoadingDialog;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.torledor.module_login.ui.LoginNewActivity;
import com.torledor.SocialApp.AppTestCase;
import com.torledor.SocialApp.ui.UserWebViewActivity;
import com.torledor.common_resources.utils.HawkUtils;
import com.torledor.module_main.ui.MainActivity;
import com.torledor.module_mine.ui.myWallet.WithdrawActivity;
import com.torledor.module_mine.ui.personInfo.*;
import com.torledor.module_mine.ui.privacy.*;
import com.torledor.module_mine.ui.setting.*;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.List;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;

import io.rong.imkit.notification.RongNotificationManager;
import io.rong.imkit.userinfo.RongUserInfoManager;
import io.rong.imlib.model.UserInfo;
import stubserver.MineRoutes;
import stubserver.Store;

/** The mine tab: profile, settings, passwords, privacy and the black list. */
public class MineTest extends AppTestCase {

    /** A 1x1 PNG: the picture the picker hands back after the crop. */
    static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8DwHwAFBQIAX8jx0gAAAABJRU5ErkJggg==");

    /** Logs in and opens the screen behind a row of the mine tab. */
    <T extends Activity> T fromMine(Store.User user, int row, Class<T> screen) {
        // The wait on the saved phone ensures the profile reply has arrived before the row is
        // tapped, because loading the profile is what stores the phone in HawkUtils.
        MainActivity main = loginAs(user);
        click(main, com.torledor.module_main.R.id.txt_tab_mine);
        waitFor("the profile", () -> user.phone.equals(HawkUtils.getPhone()));
        click(main, row);
        return next(screen);
    }

    /**
     * Polls until a non-loading dialog is showing and returns its decor view, so callers can use
     * findViewById or texts on it.
     */
    static View dialog() {
        waitFor("a dialog", () -> shown() != null);
        return shown().getWindow().getDecorView();
    }

    /**
     * Scans from newest to oldest and skips dialogs that are no longer showing and any
     * LoadingDialog, so a progress spinner opened by a request never hides the real dialog:
     * [confirm, loading] returns confirm. Returns null when none qualifies.
     */
    private static Dialog shown() {
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            if (dialogs.get(i).isShowing() && !(dialogs.get(i) instanceof LoadingDialog)) return dialogs.get(i);
        }
        return null;
    }

    /**
     * Depth-first with the parent before its children, so views come out in layout order; the
     * address test relies on that order when it reads wheel 0 and wheel 2.
     */
    static <T extends View> List<T> all(View view, Class<T> type) {
        List<T> list = new ArrayList<>();
        if (type.isInstance(view)) list.add(type.cast(view));
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) list.addAll(all(((ViewGroup) view).getChildAt(i), type));
        }
        return list;
    }

    static void waitForText(Activity activity, String text) {
        // The description names the text and the screen, for the timeout message.
        waitFor("\"" + text + "\" on " + activity.getClass().getSimpleName(), () -> screen(activity).contains(text));
    }

    static void resume(Activity activity) {
        // Calls onResume directly, so screens that reload in onResume pick up changes made on a
        // child screen without a full lifecycle pass.
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(activity);
    }

    /** Asks for an SMS code on the screen and types the one the server sent. */
    static void smsCode(Activity screen, String phone) {
        // Clearing old toasts first means an identical confirmation from an earlier step in the
        // same test cannot satisfy the wait.
        ShadowToast.reset();
        click(screen, R.id.btn_code);
        waitForToast("验证码发送成功，十分钟内有效！");
        type(screen, R.id.et_code, server.store().lastSmsCode(phone));
    }

    static void layOut(View view) {
        // Exact 720 by 4000 specs make a RecyclerView bind and attach its rows without a window;
        // 4000 leaves height for every row the tests use.
        view.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 720, 4000);
    }

    /** The user pulls the list down: its refresh listener runs. */
    static void pull(SmartRefreshLayout refresh) throws Exception {
        // Reads the private mRefreshListener and calls it directly instead of simulating the drag
        // gesture; if no listener was set, the call throws NullPointerException.
        Field listener = SmartRefreshLayout.class.getDeclaredField("mRefreshListener");
        listener.setAccessible(true);
        ((OnRefreshListener) listener.get(refresh)).onRefresh(refresh);
    }

    // ---- profile

    @Test
    public void profileShowsAndChangesNicknameGenderAndRegion() {
        Store.User user = newUser("abc123");
        MainActivity main = loginAs(user);
        click(main, com.torledor.module_main.R.id.txt_tab_mine);
        click(main, R.id.ll_person_info);
        PersonInfoActivity info = next(PersonInfoActivity.class);
        // The account appearing marks the profile reply as loaded.
        waitForText(info, user.account);
        // The phone is shown masked, as ToolUtil.hidePhone formats it.
        assertTrue(screen(info).contains(ToolUtil.hidePhone(user.phone)));
        // A new user starts as male with WeChat unbound.
        assertEquals("男", ((TextView) info.findViewById(R.id.txt_sex)).getText().toString());
        assertEquals("未绑定", ((TextView) info.findViewById(R.id.txt_wechat)).getText().toString());

        click(info, R.id.ll_nick_name);
        ((TextView) dialog().findViewById(R.id.et_content)).setText("");
        submitDialog();
        assertEquals("请输入昵称", toast());
        ((TextView) dialog().findViewById(R.id.et_content)).setText("小林");
        submitDialog();
        waitForText(info, "小林");
        assertEquals("修改成功", toast());
        // The server's stored user is updated as well as the screen.
        assertEquals("小林", user.nickname);
        // The IM user cache gets the new name too, so chats show it.
        assertEquals("小林", RongUserInfoManager.getInstance().getUserInfo(user.id).getName());
        // The mine tab's header follows.
        backTo(main);
        waitForText(main, "小林");

        // The info screen is still alive after going back to main, so its rows can be tapped
        // again.
        click(info, R.id.ll_sex);
        tap(dialog(), "女");
        // Choosing 女 stores gender code "2".
        waitFor("the gender", () -> "2".equals(user.gender));

        click(info, R.id.ll_address);
        List<NumberPicker> wheels = all(dialog(), NumberPicker.class);
        // The district wheel starts on 东城区; wheel 0 holds the provinces and wheel 2 the districts.
        assertEquals("东城区", wheels.get(2).getDisplayedValues()[wheels.get(2).getValue()]);
        assertEquals(34, wheels.get(0).getDisplayedValues().length);  // every province
        // Index 5 on the district wheel, once confirmed, must store region code 110108 and display
        // the joined province, city and district.
        wheels.get(2).setValue(5);
        tap(dialog(), "确定");
        waitFor("the region", () -> "110108".equals(user.addressCode));
        waitForText(info, "北京市北京市海淀区");
        // The gender chosen earlier survives the region change.
        assertEquals("女", ((TextView) info.findViewById(R.id.txt_sex)).getText().toString());
    }

    @Test
    public void newAvatarIsUploadedAndShownToChats() throws Exception {
        Store.User user = newUser("abc123");
        PersonInfoActivity info = fromMine(user, R.id.ll_person_info, PersonInfoActivity.class);
        waitForText(info, user.account);
        // The nickname is set before the avatar, so the checks below can show that an avatar
        // update keeps the name.
        click(info, R.id.ll_nick_name);
        ((TextView) dialog().findViewById(R.id.et_content)).setText("小林");
        submitDialog();
        waitForText(info, "小林");
        click(info, R.id.ll_avatar);
        EditAvatarActivity edit = next(EditAvatarActivity.class);
        // Storage and camera permissions are granted before the edit dialog, and the next started
        // intent is taken as the picker.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        click(edit, R.id.txt_edit);
        tap(dialog(), "从相册选择");
        Intent picker = nextStarted();
        settle();

        // The cropped image is a temp file holding the PNG bytes, given as both the path and the
        // compressed path of a media item marked compressed.
        File cropped = File.createTempFile("crop", ".png");
        Files.write(cropped.toPath(), PNG);
        LocalMedia media = new LocalMedia();
        media.setPath(cropped.getPath());
        media.setCompressPath(cropped.getPath());
        media.setCompressed(true);
        ShadowToast.reset();
        // Delivers the media list to the edit screen as the picker's OK result, in
        // PictureSelector's own result format.
        shadowOf(edit).receiveResult(picker, Activity.RESULT_OK,
                PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(media))));
        waitForToast("修改成功");
        // The uploaded avatar is served under the server's files path.
        assertTrue(user.avatar, user.avatar.startsWith(server.baseUrl() + "files/"));
        try (InputStream in = new URL(user.avatar).openStream()) {
            // Downloading it back gives exactly as many bytes as were uploaded.
            assertEquals(PNG.length, in.readAllBytes().length);
        }
        // Chats keep the latest name and avatar, whichever was edited last.
        UserInfo cached = RongUserInfoManager.getInstance().getUserInfo(user.id);
        assertEquals(user.avatar, cached.getPortraitUri().toString());
        assertEquals("小林", cached.getName());
        backTo(info);
        settle();
        // Renaming after the avatar change must keep the new avatar in the IM cache.
        click(info, R.id.ll_nick_name);
        ((TextView) dialog().findViewById(R.id.et_content)).setText("小森");
        submitDialog();
        waitFor("the name", () -> "小森".equals(RongUserInfoManager.getInstance().getUserInfo(user.id).getName()));
        assertEquals(user.avatar, RongUserInfoManager.getInstance().getUserInfo(user.id).getPortraitUri().toString());
    }

    @Test
    public void wechatIsBoundAndUnbound() {
        // Installs a package under WeChat's name in the shadow package manager, so the app finds
        // WeChat installed.
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        shadowOf(app.getPackageManager()).installPackage(wechat);
        Store.User user = newUser("abc123");
        PersonInfoActivity info = fromMine(user, R.id.ll_person_info, PersonInfoActivity.class);
        waitForText(info, user.account);
        click(info, R.id.ll_wechat);
        String code = wechatAnswers();
        waitForText(info, "已绑定");
        assertEquals("绑定成功", toast());
        // The stored WeChat id is built from the code the WeChat answer carried.
        assertEquals("wx_" + code, user.wxId);

        click(info, R.id.ll_wechat);
        assertTrue(texts(dialog()).contains("确定解除微信绑定吗？"));
        submitDialog();
        waitForText(info, "未绑定");
        assertEquals("解绑成功", toast());
        // Unbinding empties the stored WeChat id.
        assertEquals("", user.wxId);
    }

    @Test
    public void phoneIsBoundThenChanged() {
        // A user created with an empty phone, so the phone row reads 未绑定.
        Store.User user = server.store().createUser("", "abc123", "无手机");
        PersonInfoActivity info = fromMine(user, R.id.ll_person_info, PersonInfoActivity.class);
        waitForText(info, user.account);
        assertEquals("未绑定", ((TextView) info.findViewById(R.id.txt_phone)).getText().toString());

        click(info, R.id.ll_phone);
        BindPhoneActivity bind = next(BindPhoneActivity.class);
        String phone = newPhone();
        type(bind, R.id.et_phone, phone);
        smsCode(bind, phone);
        click(bind, R.id.btn_ok);
        waitFor("the binding", () -> bind.isFinishing());
        assertEquals("绑定成功", toast());
        assertEquals(phone, user.phone);
        // The info screen reloads on resume and then shows the masked new number.
        resume(info);
        waitForText(info, ToolUtil.hidePhone(phone));
        assertEquals(phone, HawkUtils.getPhone());

        // Changing a bound phone first verifies the old number with a code, then binds the new
        // one.
        click(info, R.id.ll_phone);
        ChangeVerifyPhoneActivity verify = next(ChangeVerifyPhoneActivity.class);
        assertTrue(screen(verify).contains(ToolUtil.hidePhone(phone)));
        smsCode(verify, phone);
        click(verify, R.id.btn_next);
        BindPhoneActivity change = next(BindPhoneActivity.class);
        String newPhone = newPhone();
        type(change, R.id.et_phone, newPhone);
        smsCode(change, newPhone);
        click(change, R.id.btn_ok);
        waitFor("the change", () -> change.isFinishing());
        assertEquals("更换成功", toast());
        assertEquals(newPhone, user.phone);
        // Feeds verify an OK result from the bind screen; verify must then finish itself.
        shadowOf(verify).receiveResult(change.getIntent(), Activity.RESULT_OK, null);
        assertTrue(verify.isFinishing());
    }

    @Test
    public void myQrCodeCarriesMyIdAndIsSharedAndSaved() throws Exception {
        Store.User user = newUser("abc123");
        loginAs(user);
        ARouter.getInstance().build("/module_mine/my_qrcode").navigation();
        MyQrcodeActivity qr = next(MyQrcodeActivity.class);
        waitForText(qr, user.nickname);
        // Reads the shown bitmap's pixels for ZXing.
        Bitmap code = ((BitmapDrawable) ((ImageView) qr.findViewById(R.id.img_qrcode)).getDrawable()).getBitmap();
        int[] pixels = new int[code.getWidth() * code.getHeight()];
        code.getPixels(pixels, 0, code.getWidth(), 0, 0, code.getWidth(), code.getHeight());
        // Read as the pure code it is: the camera-style search misses some codes (e.g. id 10127's).
        String content = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(code.getWidth(), code.getHeight(), pixels))),
                Collections.singletonMap(DecodeHintType.PURE_BARCODE, Boolean.TRUE)).getText();
        // The code holds JSON with the user's id and type "1".
        assertEquals(user.id, JSON.parseObject(content).getString("id"));
        assertEquals("1", JSON.parseObject(content).getString("type"));

        click(qr, R.id.lib_toolbar_right);
        tap(dialog(), "分享给好友");
        Intent share = nextStarted();
        // Sharing opens the contact picker with the image URI as the imgUriStr extra.
        assertTrue(share.getComponent().getClassName().endsWith("ShareContactListActivity"));
        assertNotNull(share.getStringExtra("imgUriStr"));

        // Saving needs storage permission, granted just before the save is tapped.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(qr, R.id.lib_toolbar_right);
        tap(dialog(), "保存图片");
        waitForToast("已保存到相册");
    }

    @Test
    public void myQrCodeShareSaysSoWhenTheImageCannotBeStored() {
        Store.User user = newUser("abc123");
        loginAs(user);
        ARouter.getInstance().build("/module_mine/my_qrcode").navigation();
        MyQrcodeActivity qr = next(MyQrcodeActivity.class);
        waitForText(qr, user.nickname);
        // The media store refuses the image, as without storage permission on older systems.
        shadowOf(qr.getContentResolver()).setNextDatabaseIdForInserts(0);
        shadowOf(qr.getContentResolver()).registerOutputStreamSupplier(
                Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "1"), () -> {
                    throw new SecurityException("no storage permission");
                });
        click(qr, R.id.lib_toolbar_right);
        tap(dialog(), "分享给好友");
        assertEquals("分享失败，请稍后重试~", toast());
        // The failure toast shows and no share screen is started.
        assertNull(shadowOf(app).peekNextStartedActivity());
    }

    @Test
    public void tapsBeforeTheDataLoadsDoNothing() {
        loginAs(newUser("abc123"));
        // Created, not resumed: the profile is not asked for yet; the withdrawal's data is on its way.
        PersonInfoActivity info = build(PersonInfoActivity.class, new Intent(app, PersonInfoActivity.class)).create().get();
        click(info, R.id.ll_wechat);
        click(info, R.id.ll_phone);
        WithdrawActivity withdraw = build(WithdrawActivity.class, new Intent(app, WithdrawActivity.class)).create().get();
        type(withdraw, R.id.et_money, "10.00");
        click(withdraw, R.id.btn_withdraw);
        // Nothing the taps would open has started (a stale reply of an earlier test may start login).
        for (Intent started; (started = shadowOf(app).getNextStartedActivity()) != null; ) {
            assertEquals(LoginNewActivity.class.getName(), started.getComponent().getClassName());
        }
    }

    // ---- settings

    @Test
    public void remindersGoOffAndOnThroughQuietHours() throws Exception {
        SettingActivity setting = fromMine(newUser("abc123"), R.id.ll_setting, SettingActivity.class);
        // Opening settings first shows the notification prompt, which is dismissed with cancel.
        assertTrue(texts(dialog()).contains("请在应用信息【通知管理】查看是否允许通知"));
        dialog().findViewById(R.id.cancel).performClick();
        // The quiet-hours fields are private, so they are read by reflection.
        Field start = RongNotificationManager.class.getDeclaredField("quietStartTime");
        Field span = RongNotificationManager.class.getDeclaredField("quietSpanMinutes");
        start.setAccessible(true);
        span.setAccessible(true);

        click(setting, R.id.switch_remind);
        waitFor("reminders off", () -> !HawkUtils.isRemind());
        // Reminders off sets quiet hours from 00:00:00 for 1439 minutes, that is 23 h 59 m, almost
        // the whole day.
        assertEquals("00:00:00", start.get(RongNotificationManager.getInstance()));
        assertEquals(1439, span.get(RongNotificationManager.getInstance()));
        // The switch shows the off image.
        assertEquals(R.mipmap.switch_false, shadowOf(((ImageView) setting.findViewById(R.id.switch_remind)).getDrawable()).getCreatedFromResId());

        click(setting, R.id.switch_remind);
        waitFor("reminders on", HawkUtils::isRemind);
        // Reminders on clears the quiet start, and the notification prompt appears again.
        assertEquals(null, start.get(RongNotificationManager.getInstance()));
        assertTrue(texts(dialog()).contains("请在应用信息【通知管理】查看是否允许通知"));
    }

    @Test
    public void agreementPagesOpen() {
        SettingActivity setting = fromMine(newUser("abc123"), R.id.ll_setting, SettingActivity.class);
        // Rows in order about us, user agreement and privacy open the web page with types 1, 2 and
        // 3 (index + 1).
        int[] rows = {R.id.ll_about_us, R.id.ll_userAgreement, R.id.ll_privacy};
        for (int i = 0; i < rows.length; i++) {
            click(setting, rows[i]);
            UserWebViewActivity page = next(UserWebViewActivity.class);
            assertEquals(i + 1, page.getIntent().getIntExtra("user_web_view_type", 0));
        }
    }

    @Test
    public void versionCheckOffersNewerForcesOrSaysLatest() {
        // The version record belongs to the server and is shared across tests, so its values are
        // saved and restored in finally.
        MineRoutes.Version version = MineRoutes.version(server.store());
        String latest = version.version;
        try {
            SettingActivity setting = fromMine(newUser("abc123"), R.id.ll_setting, SettingActivity.class);
            dialog().findViewById(R.id.cancel).performClick();
            click(setting, R.id.ll_update_version);
            VersionUpdateActivity update = next(VersionUpdateActivity.class);
            assertTrue(screen(update).contains("当前版本：1.0"));

            // A newer, unforced version offers a dialog with the release notes, and confirming
            // opens the download URL with ACTION_VIEW.
            version.version = "1.0.1";
            version.isForce = "0";
            click(update, R.id.btn_update);
            assertTrue(texts(dialog()).contains(version.content));
            submitDialog();
            Intent download = shadowOf(update).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, download.getAction());
            assertEquals(version.url, download.getDataString());

            version.isForce = "1";
            // The earlier offer is kept so the wait can tell the forced dialog apart from it.
            Dialog offered = shown();
            click(update, R.id.btn_update);
            waitFor("the forced update", () -> shown() != null && shown() != offered);
            // A forced update has no later button, only update now.
            assertFalse(texts(dialog()).contains("以后再说"));
            assertTrue(texts(dialog()).contains("立即更新"));

            // Equal to the current 1.0, so no dialog appears, only the already-latest toast.
            version.version = "1.0";
            click(update, R.id.btn_update);
            waitForToast("已是最新版本");
        } finally {
            version.version = latest;
            version.isForce = "0";
        }
    }

    @Test
    public void loginPasswordIsSetThenChangedAndLogsIn() {
        Store.User user = newUser("abc123");
        SettingActivity setting = fromMine(user, R.id.ll_setting, SettingActivity.class);
        // An account made by WeChat login has no password.
        user.password = "";
        click(setting, R.id.ll_account_safe);
        AccountSafeActivity safe = next(AccountSafeActivity.class);
        assertTrue(screen(safe).contains(user.account));
        assertTrue(screen(safe).contains(ToolUtil.hidePhone(user.phone)));
        // An empty password shows the set-password row and hides the change-password row; after
        // the password is set they swap.
        waitFor("the set-password row", () -> safe.findViewById(R.id.ll_pwd).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, safe.findViewById(R.id.ll_edit_pwd).getVisibility());

        click(safe, R.id.ll_pwd);
        SettingPwdActivity set = next(SettingPwdActivity.class);
        smsCode(set, user.phone);
        type(set, R.id.et_pwd, "pass01");
        type(set, R.id.et_pwd_again, "pass01");
        click(set, R.id.btn_ok);
        waitFor("the password to be set", set::isFinishing);
        assertEquals("操作成功", toast());
        resume(safe);
        waitFor("the change-password row", () -> safe.findViewById(R.id.ll_edit_pwd).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, safe.findViewById(R.id.ll_pwd).getVisibility());

        click(safe, R.id.ll_edit_pwd);
        EditPwdFirstActivity first = next(EditPwdFirstActivity.class);
        click(first, R.id.btn_next);
        // Next without a code is refused with the enter-code toast.
        assertEquals("请输入验证码", toast());
        smsCode(first, user.phone);
        click(first, R.id.btn_next);
        EditPwdSecondActivity second = next(EditPwdSecondActivity.class);
        type(second, R.id.et_pwd, "pass02");
        type(second, R.id.et_pwd_again, "pass02");
        click(second, R.id.btn_ok);
        waitFor("the new password", second::isFinishing);
        assertEquals("操作成功", toast());
        // Feeds the first step an OK result from the second step; the first step must then finish.
        shadowOf(first).receiveResult(second.getIntent(), Activity.RESULT_OK, null);
        assertTrue(first.isFinishing());

        // The store holds the last password set.
        assertEquals("pass02", user.password);
        switchTo(user);
    }

    @Test
    public void setPasswordChecksInputInOrder() {
        Store.User user = newUser("abc123");
        loginAs(user);
        user.password = "";
        // The phone is saved by hand because the screen is launched directly, without loading the
        // profile first.
        HawkUtils.savePhone(user.phone);
        SettingPwdActivity set = launch(SettingPwdActivity.class);
        // Each row is code, password, repeat, expected toast, with exactly one more field passing
        // than in the row before, so the checks must run in this order: code, password, repeat,
        // format, match. Row four's digits-only password is refused for its format before the
        // match is checked.
        String[][] steps = {
                {"", "", "", "请输入验证码"},
                {"123456", "", "", "请输入新密码"},
                {"123456", "abc123", "", "请再次输入新密码"},
                {"123456", "123456", "123456", "请输入6-18位数字和字母组合的密码"},
                {"123456", "abc123", "abc124", "两次密码输入不一致"}};
        for (String[] step : steps) {
            type(set, R.id.et_code, step[0]);
            type(set, R.id.et_pwd, step[1]);
            type(set, R.id.et_pwd_again, step[2]);
            click(set, R.id.btn_ok);
            assertEquals(step[3], toast());
        }
    }

    @Test
    public void accountCancellationIsRequested() {
        SettingActivity setting = fromMine(newUser("abc123"), R.id.ll_setting, SettingActivity.class);
        click(setting, R.id.ll_account_safe);
        AccountSafeActivity safe = next(AccountSafeActivity.class);
        click(safe, R.id.btn_logout);
        assertTrue(texts(dialog()).contains("确定注销账号吗？申请后工作人员将在5个工作日内处理。"));
        submitDialog();
        // The request is confirmed with the five-working-day toast.
        waitForToast("操作成功，工作人员将在5个工作日内处理~");
    }

    @Test
    public void accountCancellationAfterALoginElsewhereIsNotReportedAsDone() {
        Store.User user = newUser("abc123");
        SettingActivity setting = fromMine(user, R.id.ll_setting, SettingActivity.class);
        click(setting, R.id.ll_account_safe);
        AccountSafeActivity safe = next(AccountSafeActivity.class);
        // Lets the safety screen's loading finish before the server session is replaced.
        settle();
        // The same account logs in on another phone before the user confirms.
        server.store().login(user);
        click(safe, R.id.btn_logout);
        submitDialog();
        // With the session gone, the app goes to login with the expired-login toast instead of
        // reporting the request as done.
        next(LoginNewActivity.class);
        assertEquals("登录已失效，请重新登录", toast());
    }

    // ---- privacy

    @Test
    public void blackListShowsByLetterRemovesAndOpensProfiles() throws Exception {
        Store.User user = newUser("abc123");
        // Two friends, both blocked, with names starting with different letters.
        Store.User amy = server.store().createUser(newPhone(), "abc123", "Amy");
        Store.User bob = server.store().createUser(newPhone(), "abc123", "Bob");
        server.store().makeFriends(user.id, amy.id, "1", "", "");
        server.store().makeFriends(user.id, bob.id, "1", "", "");
        server.store().setBlocked(user.id, amy.id, true);
        server.store().setBlocked(user.id, bob.id, true);

        PrivacyActivity privacy = fromMine(user, R.id.ll_privacy, PrivacyActivity.class);
        click(privacy, R.id.ll_black_list);
        BlackListActivity black = next(BlackListActivity.class);
        RecyclerView list = black.findViewById(R.id.rcy_black);
        waitFor("the black list", () -> list.getAdapter().getItemCount() == 2);
        // Laying the list out attaches its rows so they can be read and clicked.
        layOut(list);
        // Each row shows the name and its remove button, sorted Amy then Bob.
        assertEquals("Amy\n移出\nBob\n移出\n", texts(list));
        // Each letter heads its section.
        android.graphics.Rect offset = new android.graphics.Rect();
        RecyclerView.ItemDecoration letters = list.getItemDecorationAt(0);
        // Bob's row begins the B section, so the letter decoration reserves space above it.
        letters.getItemOffsets(offset, list.getChildAt(1), list, new RecyclerView.State());
        assertTrue(offset.top > 0);

        // Tapping a row opens that contact's profile with their id.
        list.getChildAt(1).performClick();
        Intent profile = shadowOf(app).getNextStartedActivity();
        assertTrue(profile.getComponent().getClassName().endsWith("ContactPersonInfoActivity"));
        assertEquals(bob.id, profile.getStringExtra("id"));

        list.getChildAt(0).findViewById(R.id.txt_remove).performClick();
        assertTrue(texts(dialog()).contains("确定将该成员移出黑名单吗？"));
        submitDialog();
        waitForToast("移出成功");
        // The list is reloaded by the refresh listener, after which Amy is gone.
        pull(black.findViewById(R.id.smart_refresh));
        waitFor("the list without Amy", () -> list.getAdapter().getItemCount() == 1);
        // Only Amy was unblocked in the store.
        assertFalse(server.store().isBlocked(user.id, amy.id));
        assertTrue(server.store().isBlocked(user.id, bob.id));
    }
}
