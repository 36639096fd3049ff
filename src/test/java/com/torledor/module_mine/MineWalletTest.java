/*
 * Robolectric tests that drive the wallet screens against the stub server and check them through
 * toasts, on-screen text, record lists and the server's store. walletUser() opens a wallet
 * straight in the store, and wallet() logs in and reaches the wallet screen from the mine tab.
 * post() and pay() call the server directly with the app's session to leave payments behind
 * without using the UI. systemChat() reads back the IM system conversation those payments fill.
 * wallet() must run before pay(), because pay() reads the wallet id that the mine tab saves.
 */
package com.torledor.module_mine;

import static com.torledor.module_mine.MineTest.dialog;
import static com.torledor.module_mine.MineTest.smsCode;
import static com.torledor.module_mine.MineTest.waitForText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.fenretix.sdk.wepay.interfaces.WalletPay;
import com.fenretix.sdk.wepay.other.liveness.silent.WbxSilentLivenessActivity;
import com.fenretix.sdk.wepay.ui.activity.FaceActivity;
import com.library.android.common.Common;
import com.library.android.http.Http;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.torledor.SocialApp.AppTestCase;
import com.torledor.common_resources.utils.HawkUtils;
import com.torledor.module_home.im.systemMsg.CustomSystemMessage;
import com.torledor.module_home.ui.redPacket.InputPayPwdActivity;
import com.torledor.module_main.ui.MainActivity;
import com.torledor.module_mine.ui.myWallet.*;
import com.torledor.module_mine.ui.myWallet.bankCard.SelectBankCardActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import stubserver.Store;
import stubserver.Wallets;

/** The wallet: real-name verification, pay password, recharge, withdrawal, records. */
public class MineWalletTest extends AppTestCase {

    /** A user whose wallet is open, with the pay password 123456. */
    private static Store.User walletUser() {
        // The wallet is opened directly in the stub store, so these tests skip the real-name flow.
        // The server checks payPassword, so keypad entry 123456 pays and 000000 is refused, as the
        // recharge test shows.
        Store.User user = newUser("abc123");
        Wallets.of(server.store()).open(user, "张三", "110101199003071234", "A");
        user.payPassword = "123456";
        return user;
    }

    /** Logs in and opens the wallet from the mine tab (which saves the wallet id). */
    private MyWalletActivity wallet(Store.User user) {
        MainActivity main = loginAs(user);
        click(main, com.torledor.module_main.R.id.txt_tab_mine);
        // Waits until the store's wallet id is in Hawk storage, because the wallet screen and
        // later pay() calls read it through HawkUtils.getWalletId().
        waitFor("the wallet id", () -> user.walletId.equals(HawkUtils.getWalletId()));
        click(main, R.id.ll_wallet);
        return next(MyWalletActivity.class);
    }

    /**
     * The previous click must have started the pay keypad; next() takes that activity and the
     * digits are pressed on it.
     */
    private void payWith(String digits) {
        InputPayPwdActivity keypad = next(InputPayPwdActivity.class);
        keys(keypad, digits);
    }

    /**
     * Each character is resolved by name to the id btn_<char> in the activity's own package, so
     * the same helper works for the keypads of different modules.
     */
    private static void keys(Activity keypad, String digits) {
        for (char digit : digits.toCharArray()) {
            click(keypad, keypad.getResources().getIdentifier("btn_" + digit, "id", keypad.getPackageName()));
        }
    }

    /**
     * Reads SmartRefreshLayout's private listener field by reflection and calls the screen's
     * load-more handler directly, with no scroll gesture. If no listener is set, the field is null
     * and the call throws NullPointerException.
     */
    private static void loadMore(SmartRefreshLayout refresh) throws Exception {
        Field listener = SmartRefreshLayout.class.getDeclaredField("mLoadMoreListener");
        listener.setAccessible(true);
        ((OnLoadMoreListener) listener.get(refresh)).onLoadMore(refresh);
    }

    /**
     * Passes the record list through MineTest.layOut before returning it. Tests call list() afresh
     * inside each waitFor poll instead of keeping one reference.
     */
    private static RecyclerView list(Activity activity) {
        RecyclerView list = activity.findViewById(R.id.rcy_record);
        MineTest.layOut(list);
        return list;
    }

    /** A call to the server with the app's session, as setup: the data payments leave behind. */
    private static JSONObject post(String path, String... form) throws Exception {
        // form alternates names and values, for example "amount", "1.00". An odd count throws
        // ArrayIndexOutOfBoundsException on form[i + 1].
        FormBody.Builder body = new FormBody.Builder();
        for (int i = 0; i < form.length; i += 2) body.add(form[i], form[i + 1]);
        // Sends the app's current session token as a Bearer header, so the server acts for the
        // logged-in user.
        Request request = new Request.Builder().url(Common.HTTP.BASE_API + path)
                .header("token", "Bearer " + Http.user_session).post(body.build()).build();
        // Each call builds a new OkHttpClient, and try-with-resources closes the response.
        try (okhttp3.Response response = new OkHttpClient().newCall(request).execute()) {
            JSONObject envelope = new JSONObject(response.body().string());
            // A code other than "1" fails the test with the whole envelope as the message.
            // optJSONObject returns null when the reply has no data.
            assertEquals(envelope.toString(), "1", envelope.getString("code"));
            return envelope.optJSONObject("data");
        }
    }

    /**
     * Pays an order with its token, the saved wallet id and the fixed password 123456. authType
     * names the kind of order, such as RECHARGE or TRANSFER.
     */
    private static void pay(JSONObject order, String authType) throws Exception {
        post("wallet/pay", "token", order.getString("token"), "walletId", HawkUtils.getWalletId(),
                "payPassword", "123456", "authType", authType);
    }

    /**
     * The one-element array lets the anonymous callback flag completion, which waitFor then polls.
     */
    private static List<CustomSystemMessage> systemChat() {
        List<CustomSystemMessage> list = new ArrayList<>();
        boolean[] done = {false};
        RongIMClient.getInstance().getHistoryMessages(Conversation.ConversationType.SYSTEM, Store.IM_SYSTEM_USER,
                new RongIMClient.ResultCallback<List<Message>>() {
                    @Override
                    public void onSuccess(List<Message> messages) {
                        for (Message message : messages) {
                            // Only CustomSystemMessage contents are kept; other message types in
                            // the system conversation are skipped.
                            if (message.getContent() instanceof CustomSystemMessage) {
                                list.add((CustomSystemMessage) message.getContent());
                            }
                        }
                        done[0] = true;
                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode errorCode) {
                        throw new AssertionError(errorCode);
                    }
                });
        // The list is filled before done[0] is set, so it is complete once the wait ends.
        waitFor("the system chat", () -> done[0]);
        return list;
    }

    @Test
    public void realNameVerificationOpensTheWalletAndTheFacePageRefusesTheLicence() {
        Store.User user = newUser("abc123");
        MyWalletActivity wallet = wallet(user);
        click(wallet, R.id.ll_verified);
        VerifiedActivity verified = next(VerifiedActivity.class);
        click(verified, R.id.btn_ok);
        // The toasts come in this order, identity number, then name, then profession, so each
        // field is filled only after its missing-field toast.
        assertEquals("请填写身份证号", toast());
        type(verified, R.id.et_identityNo, "11010119900307123X");
        click(verified, R.id.btn_ok);
        assertEquals("请填写姓名", toast());
        type(verified, R.id.et_name, "张三");
        click(verified, R.id.btn_ok);
        assertEquals("请选择职业", toast());
        click(verified, R.id.ll_profession);
        // Picker value 3 shows this profession label on screen and stores profession "D" in the
        // wallet, as the asserts below check.
        MineTest.all(dialog(), NumberPicker.class).get(0).setValue(3);
        tap(dialog(), "确定");
        assertEquals("商业工作人员", ((TextView) verified.findViewById(R.id.txt_profession)).getText().toString());

        click(verified, R.id.btn_ok);
        FaceActivity face = next(FaceActivity.class);
        // Submitting opens the wallet on the server and saves its id before the face page appears.
        assertFalse(user.walletId.isEmpty());
        assertEquals("D", Wallets.of(server.store()).wallet(user).profession);
        assertEquals(user.walletId, HawkUtils.getWalletId());
        assertTrue(screen(face).contains("开始检测"));

        // Both permissions are granted first, so the start button goes straight to the liveness
        // screen.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(face, R.id.btn_start);
        WbxSilentLivenessActivity liveness = next(WbxSilentLivenessActivity.class);
        // Robolectric does not route a finished activity's result back, so receiveResult hands the
        // liveness result to the face page.
        waitFor("the licence check", liveness::isFinishing);
        shadowOf(face).receiveResult(liveness.getIntent(), shadowOf(liveness).getResultCode(),
                shadowOf(liveness).getResultIntent());
        // In the test the liveness check fails with the licence-file message, and the page offers
        // a retry.
        waitForText(face, "授权文件校验失败");
        assertTrue(screen(face).contains("重新检测"));

        // Back: the page is not its task's root (the verification screen opened it), so the
        // platform finishes it after its transition.
        face.finishAfterTransition();
        // Closing the face page also closes the verification screen, while the wallet screen and
        // the wallet record remain.
        waitFor("the verification screen to close", verified::isFinishing);
        assertFalse(wallet.isFinishing());
        assertTrue(Wallets.of(server.store()).wallet(user) != null);
    }

    /** The system's permission dialog answers with the names and results under these extras. */
    private static final String NAMES = "android.content.pm.extra.REQUEST_PERMISSIONS_NAMES";
    private static final String RESULTS = "android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS";

    @Test
    public void detectionWaitsForTheCameraPermission() {
        MyWalletActivity wallet = wallet(newUser("abc123"));
        click(wallet, R.id.ll_verified);
        VerifiedActivity verified = next(VerifiedActivity.class);
        type(verified, R.id.et_identityNo, "11010119900307123X");
        type(verified, R.id.et_name, "张三");
        click(verified, R.id.ll_profession);
        tap(dialog(), "确定");
        click(verified, R.id.btn_ok);
        FaceActivity face = next(FaceActivity.class);
        // Both pages' buttons: the user allows storage and refuses the camera, then the request is
        // interrupted (empty answers).
        for (int page : new int[]{R.id.fl_start_page, R.id.fl_bottom_button}) {
            for (boolean interrupted : new boolean[]{false, true}) {
                // Toasts are reset each round, so every round must raise its own permission toast.
                ShadowToast.reset();
                face.findViewById(page).findViewById(R.id.btn_start).performClick();
                // The click starts the system permission request, and its intent carries the
                // requested names under NAMES.
                Intent dialog = nextStarted(); // the system's permission dialog
                String[] permissions = dialog.getStringArrayExtra(NAMES);
                int[] answers = new int[permissions.length];
                for (int i = 0; i < permissions.length; i++) {
                    boolean storage = permissions[i].equals(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    // Storage is granted in the shadow app and answered as granted, while the
                    // camera stays denied.
                    if (storage) shadowOf(app).grantPermissions(permissions[i]);
                    answers[i] = storage ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED;
                }
                // An interrupted request comes back as a null data intent, with no answers at all.
                shadowOf(face).receiveResult(dialog, Activity.RESULT_OK, interrupted ? null
                        : new Intent().putExtra(NAMES, permissions).putExtra(RESULTS, answers));
                // Runs the main looper so the page handles the result before the toast is read.
                shadowOf(Looper.getMainLooper()).idle();
                assertEquals("请允许使用相机和存储权限", toast());
                // Nothing is started in either case, so detection never begins without the camera.
                assertNull(shadowOf(app).peekNextStartedActivity());
            }
        }
    }

    @Test
    public void payPasswordIsSetThenChanged() {
        Store.User user = walletUser();
        // The empty password makes the set-password row the entry point for the first round.
        user.payPassword = "";
        MyWalletActivity wallet = wallet(user);
        // Each round holds the row to click ("1" sets, anything else edits), the title the first
        // page shows, and the password to enter.
        String[][] rounds = {{"1", "设置支付密码", "123456"}, {"2", "设置新支付密码", "654321"}};
        for (String[] round : rounds) {
            click(wallet, round[0].equals("1") ? R.id.ll_set_pay_pwd : R.id.ll_edit_pay_pwd);
            VerifyPhoneActivity verify = next(VerifyPhoneActivity.class);
            smsCode(verify, user.phone);
            click(verify, R.id.btn_next);
            SettingPayPwdActivity first = next(SettingPayPwdActivity.class);
            assertTrue(screen(first).contains(round[1]));
            // Five digits only, which is rejected with the six-digit toast before the sixth key is
            // pressed.
            keys(first, round[2].substring(0, 5));
            click(first, R.id.btn_next);
            assertEquals("请输入6位密码", toast());
            keys(first, round[2].substring(5));
            click(first, R.id.btn_next);
            SettingPayPwdAgainActivity again = next(SettingPayPwdAgainActivity.class);
            keys(again, "111111");
            click(again, R.id.btn_next);
            assertEquals("两次密码输入不一致", toast());
            // Six deletes clear the mismatched 111111 before the right password is typed.
            for (int i = 0; i < 6; i++) click(again, R.id.ll_del);
            keys(again, round[2]);
            click(again, R.id.btn_next);
            waitFor("the pay password", again::isFinishing);
            assertEquals("设置成功", toast());
            // The server's store now holds the new password.
            assertEquals(round[2], user.payPassword);
            // Results are passed back by hand from again to first and then to verify, and
            // RESULT_OK closes both screens.
            shadowOf(first).receiveResult(again.getIntent(), Activity.RESULT_OK, null);
            shadowOf(verify).receiveResult(first.getIntent(), Activity.RESULT_OK, null);
            assertTrue(first.isFinishing() && verify.isFinishing());
        }
    }

    @Test
    public void rechargeAndWithdrawalMoveTheBalanceAndAreListed() {
        Store.User user = walletUser();
        MyWalletActivity wallet = wallet(user);
        // A new wallet shows a zero balance.
        waitForText(wallet, "¥0.00");
        Wallets.Wallet account = Wallets.of(server.store()).wallet(user);
        // The card label is the bank name followed by the card number in full-width parentheses,
        // the same text the card picker and the withdrawal rows show.
        String card = account.bankName + "（" + account.cardNumber + "）";

        click(wallet, R.id.btn_recharge);
        RechargeActivity recharge = next(RechargeActivity.class);
        click(recharge, R.id.ll_recharge_type);
        SelectBankCardActivity cards = next(SelectBankCardActivity.class);
        waitForText(cards, card);
        assertTrue(screen(cards).contains("选择充值银行卡"));
        click(cards, R.id.ll_card);
        assertTrue(cards.isFinishing());

        click(recharge, R.id.btn_recharge);
        assertEquals("请输入金额", toast());
        type(recharge, R.id.et_money, "50.00");
        click(recharge, R.id.btn_recharge);
        // The wrong password fails the recharge, but its order stays on the server as a processing
        // record.
        payWith("000000");
        waitForToast("充值失败");
        click(recharge, R.id.btn_recharge);
        payWith("123456");
        WalletResultActivity result = next(WalletResultActivity.class);
        waitForText(result, "充值成功");
        assertTrue(screen(result).contains("¥50.00"));
        // A successful recharge closes the recharge screen behind the result page.
        assertTrue(recharge.isFinishing());
        // Resuming the wallet screen reloads it, so the new balance of 50.00 shows.
        MineTest.resume(wallet);
        waitForText(wallet, "¥50.00");

        click(wallet, R.id.btn_withdraw);
        WithdrawActivity withdraw = next(WithdrawActivity.class);
        waitForText(withdraw, "每日可提现5笔，每笔提现最低1.00元，最高5000.00元");
        waitForText(withdraw, "余额：¥50.00");
        // Empty and "." both count as no amount. 0.50 is below the 1.00 minimum. 5000.01 gets the
        // limit message, not the balance message, so the limit is checked first. 50.01 exceeds the
        // 50.00 balance.
        String[][] checks = {{"", "请输入金额"}, {".", "请输入金额"}, {"0.50", "最低提现金额为1.00元"}, {"5000.01", "提现金额超过限制"},
                {"50.01", "余额不足，提现金额超过余额"}};
        for (String[] check : checks) {
            type(withdraw, R.id.et_money, check[0]);
            click(withdraw, R.id.btn_withdraw);
            assertEquals(check[1], toast());
        }
        // The withdraw-all link fills in the whole balance.
        click(withdraw, R.id.txt_all_withdraw);
        assertEquals("50.00", ((TextView) withdraw.findViewById(R.id.et_money)).getText().toString());
        type(withdraw, R.id.et_money, "10.00");
        click(withdraw, R.id.btn_withdraw);
        payWith("123456");
        WalletResultActivity withdrawn = next(WalletResultActivity.class);
        waitForText(withdrawn, "提现成功");
        assertTrue(screen(withdrawn).contains("¥10.00"));
        MineTest.resume(wallet);
        // 50.00 minus the 10.00 withdrawn leaves 40.00.
        waitForText(wallet, "¥40.00");

        List<String> titles = new ArrayList<>();
        for (CustomSystemMessage message : systemChat()) titles.add(message.getTitle());
        // Only the successful recharge and withdrawal post system messages; the failed recharge
        // posts none.
        assertEquals("[充值成功, 提现成功]", titles.toString());

        click(wallet, R.id.ll_recharge_record);
        RechargeRecordActivity recharges = next(RechargeRecordActivity.class);
        // The order the wrong pay password left unpaid is still processing.
        waitFor("the recharges", () -> list(recharges).getChildCount() == 2);
        assertEquals("50.00 充值成功", rowOf(list(recharges).getChildAt(0)));
        assertEquals("50.00 处理中", rowOf(list(recharges).getChildAt(1)));
        click(wallet, R.id.ll_withdraw_record);
        WithdrawRecordActivity withdrawals = next(WithdrawRecordActivity.class);
        waitFor("the withdrawals", () -> list(withdrawals).getChildCount() == 1);
        assertTrue(texts(list(withdrawals)).startsWith("提现到" + card));
        assertEquals("10.00 已到账", rowOf(list(withdrawals).getChildAt(0)));
    }

    /**
     * Joins the row's amount and status with a space. Transfer and red-packet rows have an empty
     * status, which gives texts like "-0.01 ".
     */
    private static String rowOf(View row) {
        return ((TextView) row.findViewById(R.id.txt_money)).getText() + " "
                + ((TextView) row.findViewById(R.id.txt_status)).getText();
    }

    @Test
    public void recordListsPageByMonthShowStatusesAndOpenDetails() throws Exception {
        Store.User user = walletUser();
        Store.User friend = newUser("abc123");
        server.store().makeFriends(user.id, friend.id, "1", "", "");
        // A balance of 100.00 covers the withdrawal, transfer and red packet paid below.
        Wallets.of(server.store()).setBalance(user, "100.00");
        MyWalletActivity wallet = wallet(user);
        JSONObject order = null;
        // Creates 21 recharge orders of 1.00 to 21.00 but pays only the last. The 20 unpaid ones
        // stay processing.
        for (int i = 1; i <= 21; i++) order = post("api/appUser/reCharge", "amount", i + ".00");
        pay(order, "RECHARGE");
        pay(post("api/appUser/withdrawal", "amount", "1.00"), "WITHHOLDING");
        pay(post("api/appUser/transfer", "toUserId", friend.id, "amount", "0.01", "remark", ""), "TRANSFER");
        pay(post("api/appUser/sendPrivateRedPack", "toUserId", friend.id, "amount", "2.00", "remark", ""), "REDPACKET");

        click(wallet, R.id.ll_recharge_record);
        RechargeRecordActivity recharges = next(RechargeRecordActivity.class);
        RecyclerView rows = recharges.findViewById(R.id.rcy_record);
        // The first page holds 20 rows, newest first, so 21.00 (paid) comes before 20.00
        // (processing). Loading more adds the 21st.
        waitFor("the first page", () -> rows.getAdapter().getItemCount() == 20);
        assertEquals("21.00 充值成功", rowOf(list(recharges).getChildAt(0)));
        assertEquals("20.00 处理中", rowOf(list(recharges).getChildAt(1)));
        // Processing rows use the color_1e5eff text color.
        assertEquals(recharges.getResources().getColor(R.color.color_1e5eff),
                ((TextView) list(recharges).getChildAt(1).findViewById(R.id.txt_status)).getCurrentTextColor());
        SmartRefreshLayout refresh = recharges.findViewById(R.id.smart_refresh);
        loadMore(refresh);
        waitFor("the second page", () -> rows.getAdapter().getItemCount() == 21);

        list(recharges).getChildAt(0).performClick();
        RechargeRecordDetailActivity detail = next(RechargeRecordDetailActivity.class);
        waitForText(detail, "¥21.00");

        click(recharges, R.id.ll_date);
        List<NumberPicker> wheels = MineTest.all(dialog(), NumberPicker.class);
        // Calendar months are zero-based, hence the +1 for the wheel. In January, add(-1) rolls
        // back to December of the previous year, so the wheels get that year and 12.
        Calendar month = Calendar.getInstance();
        month.add(Calendar.MONTH, -1);
        wheels.get(0).setValue(month.get(Calendar.YEAR));
        wheels.get(1).setValue(month.get(Calendar.MONTH) + 1);
        dialog().findViewById(R.id.lib_date_sure).performClick();
        // Pulling to refresh reloads the chosen month, which is empty because every record was
        // made in the current month.
        MineTest.pull(refresh);
        waitFor("the empty month", () -> rows.getAdapter().getItemCount() == 0);
        // The header shows the year, then the month padded to two digits, for example 2 as 02.
        assertTrue(screen(recharges).contains(String.format("%d年%02d月", month.get(Calendar.YEAR), month.get(Calendar.MONTH) + 1)));
        assertTrue(screen(recharges).contains("暂无数据"));

        click(wallet, R.id.ll_transfer_record);
        TransferRecordActivity transfers = next(TransferRecordActivity.class);
        waitFor("the transfers", () -> list(transfers).getChildCount() == 1);
        assertTrue(texts(list(transfers)).startsWith("转账-给" + friend.nickname));
        assertEquals("-0.01 ", rowOf(list(transfers).getChildAt(0)));
        click(wallet, R.id.ll_redbag_record);
        RedbagRecordActivity packets = next(RedbagRecordActivity.class);
        waitFor("the red packets", () -> list(packets).getChildCount() == 1);
        assertEquals("-2.00 ", rowOf(list(packets).getChildAt(0)));

        // The system chat's messages open the four record pages by their routes.
        String[] routes = {"", "", "recharge_record_detail", "withdraw_record_detail", "", "transfer_record_detail",
                "redbag_record_detail"};
        Class<?>[] pages = {null, null, RechargeRecordDetailActivity.class, WithdrawRecordDetailActivity.class, null,
                TransferRecordDetailActivity.class, RedBagRecordDetailActivity.class};
        String[] money = {"", "", "¥21.00", "¥1.00", "", "¥0.01", "¥2.00"};
        List<CustomSystemMessage> messages = systemChat();
        // Four messages come from the paid recharge, withdrawal, transfer and red packet; the
        // unpaid recharges add none.
        assertEquals(4, messages.size());
        for (CustomSystemMessage message : messages) {
            int type = Integer.parseInt(message.getCustomType());
            ARouter.getInstance().build("/module_mine/" + routes[type]).withString("recordId", message.getMsgId())
                    .withString("name", message.getName()).navigation();
            Activity page = next(pages[type].asSubclass(Activity.class));
            waitForText(page, money[type]);
            // Types 5 and 6, the transfer and the red packet, must also show the friend's
            // nickname.
            assertTrue(type < 5 || screen(page).contains(friend.nickname));
        }
    }

    @Test
    public void bankCardAndSafetyPagesAnswerTheWalletScreen() {
        MyWalletActivity wallet = wallet(walletUser());
        // What a recharge screen left on the SDK must not get the answers of this screen's pages.
        WalletPay.WalletPayCallback stale = (source, status, message) -> fail("answered " + source + " to a closed screen");
        for (int row : new int[]{R.id.ll_bank_card, R.id.ll_set_safe}) {
            // The stale callback is put back before each click. The wait below passes only once
            // the page has registered a callback of its own.
            WalletPay.Companion.getInstance().walletPayCallback = stale;
            click(wallet, row);
            waitFor("the wallet page's answer", () -> WalletPay.Companion.getInstance().walletPayCallback != stale);
            waitForToast("当前版本暂不支持打开该钱包页面");
        }
        // A fresh user has no wallet, so the bank card row asks for real-name verification
        // instead.
        switchTo(newUser("abc123"));
        click(launch(MyWalletActivity.class), R.id.ll_bank_card);
        waitForToast("你还未开通钱包，请先进行实名认证开通钱包");
    }
}
