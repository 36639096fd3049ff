/*
 * Drives the app's money flows end to end through its screens and checks the results against the
 * wallets in the server's store. Each test creates users with `withWallet` and logs in with
 * `enter`. It opens a chat through `RouteUtils` and acts through the chat's "+" plugins, the send
 * and transfer forms and the pay keypad. It then compares the store's balances and the text,
 * visibility and backgrounds the screens show. `sendPacket` and `transfer` both go through
 * `plugin`. `pay` must follow a submit that opens the keypad, since it takes the next started
 * `InputPayPwdActivity`. The `loggedIn` field makes the first `enter` log in and every later one
 * switch accounts.
 */
package com.torledor.module_home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.torledor.SocialApp.AppTestCase;
import com.torledor.common_resources.utils.HawkUtils;
import com.torledor.module_home.ui.ContactPersonInfoActivity;
import com.torledor.module_home.ui.chat.MyConversationActivity;
import com.torledor.module_home.ui.redPacket.InputPayPwdActivity;
import com.torledor.module_home.ui.redPacket.OpenRedPacketActivity;
import com.torledor.module_home.ui.redPacket.PrivateRedPacketReceiverDetailActivity;
import com.torledor.module_home.ui.redPacket.RedPacketReceiveDetailActivity;
import com.torledor.module_home.ui.redPacket.SendRedPacketActivity;
import com.torledor.module_home.ui.transferMoney.TransferMoneyActivity;
import com.torledor.module_home.ui.transferMoney.TransferMoneyDetailActivity;
import com.torledor.module_main.ui.MainActivity;
import com.torledor.module_mine.ui.myWallet.MyWalletActivity;
import com.torledor.module_mine.ui.myWallet.RedBagRecordDetailActivity;
import com.torledor.module_mine.ui.myWallet.TransferRecordDetailActivity;
import com.torledor.module_mine.ui.myWallet.VerifiedActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;
import java.util.Arrays;

import io.rong.imkit.utils.RouteUtils;
import io.rong.imlib.model.Conversation;
import stubserver.Store;
import stubserver.Wallets;

/** Red packets, transfers, the pay keypad and the wallet's system messages, between users of the stand-in server. */
public class MoneyTest extends AppTestCase {

    /**
     * `withWallet` sets this on every wallet and `pay` types it one digit at a time, so it may
     * hold only the characters 0 to 9, or the `KEYS` lookup goes out of range.
     */
    private static final String PAY_PASSWORD = "123456";
    /**
     * A packet sent with an empty remark shows this text on its bubble, which is why tests that
     * pass "" to `sendPacket` look the bubble up by this text.
     */
    private static final String BLESSING = "恭喜发财，大吉大利";
    /**
     * Indexed by digit value, so the order must stay 0 to 9: for '7', '7' - '0' = 7 picks
     * `R.id.btn_7`.
     */
    private static final int[] KEYS = {R.id.btn_0, R.id.btn_1, R.id.btn_2, R.id.btn_3, R.id.btn_4, R.id.btn_5,
            R.id.btn_6, R.id.btn_7, R.id.btn_8, R.id.btn_9};

    /**
     * Wraps the same store the server answers from, so balances set here are what the app sees and
     * balances read here reflect payments made on screen.
     */
    private final Wallets wallets = Wallets.of(server.store());
    /**
     * False until the first `enter`, which must log in; after that `enter` switches accounts in
     * the same session.
     */
    private boolean loggedIn;

    /** A user whose wallet is open with the balance and the pay password 123456. */
    private Store.User withWallet(String balance) {
        Store.User user = newUser("abc123");
        wallets.open(user, "张三", "110101199001011234", "职员");
        // Balances are two-decimal strings, the same form `balance` returns and the assertions
        // compare against.
        wallets.setBalance(user, balance);
        // Set on the store's user, so the keypad entry is checked against this value.
        user.payPassword = PAY_PASSWORD;
        return user;
    }

    /** Logs the user in: the main screen saves the wallet id as it opens. */
    private MainActivity enter(Store.User user) {
        // `enter` is meant to be used instead of `loginAs` in these tests, so that this flag stays
        // in step with the session.
        MainActivity main = loggedIn ? switchTo(user) : loginAs(user);
        loggedIn = true;
        // Waits until the locally saved wallet id is this user's, so later wallet calls act for
        // this account and not the one logged in before.
        waitFor("the profile", () -> user.walletId.equals(HawkUtils.getWalletId()));
        return main;
    }

    private MyConversationActivity chat(Activity from, Conversation.ConversationType type, String targetId) {
        RouteUtils.routeToConversationActivity(from, type, targetId, null);
        // The route starts the chat screen; `next` returns that started activity so the test can
        // drive it.
        return next(MyConversationActivity.class);
    }

    /** Opens the chat's "+" board and taps a plugin. */
    private void plugin(MyConversationActivity chat, String title) {
        // The "+" button is found by its text on the whole window.
        View plus = withText(chat.getWindow().getDecorView(), "+");
        plus.performClick();
        // The plugin board is taken to be two levels above the "+" button, so `tap` searches only
        // that subtree for the plugin title.
        tap((View) plus.getParent().getParent(), title);
    }

    /** Types the pay password on the keypad the wallet SDK opens. */
    private void pay(String password) {
        // Only valid right after an action that starts the keypad; otherwise `next` has no keypad
        // to return.
        InputPayPwdActivity keypad = next(InputPayPwdActivity.class);
        for (char digit : password.toCharArray()) {
            click(keypad, KEYS[digit - '0']);
        }
    }

    private SendRedPacketActivity sendPacket(MyConversationActivity chat, String amount, String count, String remark) {
        plugin(chat, "红包");
        SendRedPacketActivity send = next(SendRedPacketActivity.class);
        type(send, R.id.et_money, amount);
        type(send, R.id.et_num, count);
        // Callers pass "" for the count in private chats, where the count row is hidden.
        type(send, R.id.et_remake, remark);
        // With valid input this opens the keypad, so callers follow with `pay`; with invalid input
        // a toast shows and the form stays open.
        click(send, R.id.btn_ok);
        return send;
    }

    private void transfer(MyConversationActivity chat, String amount, String password) {
        plugin(chat, "转账");
        TransferMoneyActivity transfer = next(TransferMoneyActivity.class);
        type(transfer, R.id.et_money, amount);
        click(transfer, R.id.btn_transfer);
        // Typing the last digit submits the payment; no confirm tap is needed.
        pay(password);
    }

    /** Taps a packet bubble and waits for the cover. */
    private OpenRedPacketActivity open(MyConversationActivity chat, String remark) {
        // Messages arrive asynchronously, so the test waits for the bubble to be drawn before
        // tapping it by its text.
        waitFor("the packet " + remark, () -> shows(chat, remark));
        tap(chat.getWindow().getDecorView(), remark);
        OpenRedPacketActivity open = next(OpenRedPacketActivity.class);
        // The cover loads its data after it opens; the test waits for its text before reading or
        // tapping anything.
        waitFor("the cover", () -> shows(open, "发出的红包"));
        return open;
    }

    private String balance(Store.User user) {
        return wallets.balance(user);
    }

    private static boolean shows(Activity activity, String text) {
        // Substring match on the screen's whole text, so the text also counts when it appears
        // inside a longer line.
        return screen(activity).contains(text);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Taps the "红包" link of the claim notice showing the text. */
    private static void tapLink(Activity chat, String text) {
        View root = chat.getWindow().getDecorView();
        TextView notice = null;
        // Screen texts come one per line; the last matching line wins, so with several notices the
        // latest one in layout order is used.
        for (String line : texts(root).split("\n")) {
            if (line.contains(text)) notice = (TextView) withText(root, line);
        }
        // Assumes a notice matched; with no match `notice` is still null and this line throws.
        Spanned spanned = (Spanned) notice.getText();
        // `performClick` on a `TextView` does not reach a span, so the first `ClickableSpan`'s
        // `onClick` is called directly with the notice as the widget.
        spanned.getSpans(0, spanned.length(), ClickableSpan.class)[0].onClick(notice);
    }

    @Test
    public void privateRedPacketIsPaidOpenedAndShownToBoth() {
        Store.User a = withWallet("10.00");
        Store.User b = withWallet("0.00");
        server.store().makeFriends(a.id, b.id, "2", "", "");
        MyConversationActivity chat = chat(enter(a), Conversation.ConversationType.PRIVATE, b.id);

        // A private packet needs no count, and the count row is hidden (checked next).
        SendRedPacketActivity send = sendPacket(chat, "1.00", "", "拿去买糖");
        assertEquals(View.GONE, send.findViewById(R.id.ll_num).getVisibility());
        // A wrong password must leave the sender's balance at 10.00.
        pay("111111");
        waitFor("the wrong pay password to be refused", () -> "红包发送失败".equals(toast()));
        // `toast()` gives only the latest toast, the send failure; `showedToast` also finds the
        // earlier toast from the pay step.
        assertTrue(ShadowToast.showedToast("支付密码错误"));  // the pay step tells why
        assertEquals("10.00", balance(a));
        // After the refusal the send form stays open, so the same form is submitted again.
        click(send, R.id.btn_ok);
        pay(PAY_PASSWORD);
        waitFor("the packet to be sent", send::isFinishing);
        // 10.00 - 1.00 = 9.00, taken at payment before anyone claims the packet.
        assertEquals("9.00", balance(a));
        waitFor("the bubble", () -> shows(chat, "拿去买糖"));

        MyConversationActivity bChat = chat(enter(b), Conversation.ConversationType.PRIVATE, a.id);
        OpenRedPacketActivity open = open(bChat, "拿去买糖");
        click(open, R.id.img_open);
        waitFor("the amount", () -> "¥1.00".equals(text(open, R.id.txt_tip)));
        assertEquals("1.00", balance(b));
        waitFor("the claimed bubble and the notice", () -> shows(bChat, "已领取") && shows(bChat, "你领取了"));
        // Opening a claimed packet again shows the share already received, with no open button.
        OpenRedPacketActivity again = open(bChat, "拿去买糖");
        waitFor("the share already had", () -> "¥1.00".equals(text(again, R.id.txt_tip)));
        assertEquals(View.GONE, again.findViewById(R.id.img_open).getVisibility());

        MyConversationActivity aChat = chat(enter(a), Conversation.ConversationType.PRIVATE, b.id);
        waitFor("the taken bubble and the notice", () -> shows(aChat, "已被领完") && shows(aChat, "领取了你的红包"));
        View bubble = card(aChat.getWindow().getDecorView(), "拿去买糖");
        // The sender's bubble switches to the `bg_send_2` background once the packet is taken.
        assertEquals(R.drawable.bg_send_2, shadowOf(bubble.getBackground()).getCreatedFromResId());
        bubble.performClick();
        PrivateRedPacketReceiverDetailActivity detail = next(PrivateRedPacketReceiverDetailActivity.class);
        waitFor("the detail", () -> shows(detail, "1个红包共1.00元"));
        assertEquals("1.00元", text(detail, R.id.txt_money_1));
        click(detail, R.id.txt_to_wallet);
        // Only the started intent's target is checked; the wallet screen is not driven.
        assertEquals(MyWalletActivity.class.getName(), nextStarted().getComponent().getClassName());

        // The wallet's payment records arrive as messages in the system conversation "12".
        MyConversationActivity system = chat(aChat, Conversation.ConversationType.SYSTEM, "12");
        waitFor("the record's message", () -> shows(system, "红包支付成功"));
        tap(system.getWindow().getDecorView(), "红包支付成功");
        RedBagRecordDetailActivity record = next(RedBagRecordDetailActivity.class);
        waitFor("the record", () -> "¥1.00".equals(text(record, R.id.txt_money)));
        assertEquals("发出", text(record, R.id.txt_type));
    }

    @Test
    @Config(qualifiers = "w360dp-h800dp")  // a phone's height, for the claim list to show every row
    public void luckyPacketIsSharedByThreeMembersAndTheFourthIsTooLate() {
        Store.User a = withWallet("10.00");
        // Members start at 0.00, so each member's balance after claiming equals their share.
        Store.User[] members = {withWallet("0.00"), withWallet("0.00"), withWallet("0.00")};
        Store.Group group = server.store().createGroup(a.id, "红包群", "", "0",
                Arrays.asList(members[0].id, members[1].id, members[2].id));
        MyConversationActivity chat = chat(enter(a), Conversation.ConversationType.GROUP, group.id);
        SendRedPacketActivity send = sendPacket(chat, "3.00", "3", "");
        assertEquals(View.VISIBLE, send.findViewById(R.id.ll_num).getVisibility());
        pay(PAY_PASSWORD);
        waitFor("the packet to be sent", send::isFinishing);
        assertEquals("7.00", balance(a));

        BigDecimal grabbed = BigDecimal.ZERO;
        for (Store.User member : members) {
            MyConversationActivity memberChat = chat(enter(member), Conversation.ConversationType.GROUP, group.id);
            OpenRedPacketActivity open = open(memberChat, BLESSING);
            click(open, R.id.img_open);
            waitFor("a share", () -> text(open, R.id.txt_tip).startsWith("¥"));
            assertEquals("¥" + balance(member), text(open, R.id.txt_tip));
            // Summing the balances checks that the shares add up to the whole packet.
            grabbed = grabbed.add(new BigDecimal(balance(member)));
            waitFor("the bubble and the notice", () -> shows(memberChat, "已领取") && shows(memberChat, "你领取了"));
        }
        // `BigDecimal.equals` also compares scale, so the sum must be "3.00" with scale 2; adding
        // "1.00"-style values keeps scale 2.
        assertEquals(new BigDecimal("3.00"), grabbed);

        MyConversationActivity aChat = chat(enter(a), Conversation.ConversationType.GROUP, group.id);
        // The sender comes fourth, after all three shares are gone, so the cover shows the
        // too-late text.
        OpenRedPacketActivity late = open(aChat, BLESSING);
        waitFor("the late text", () -> "手慢了，红包派完了".equals(text(late, R.id.txt_tip)));
        assertEquals(View.GONE, late.findViewById(R.id.img_open).getVisibility());
        waitFor("the taken bubble", () -> shows(aChat, "已被领完"));

        tapLink(aChat, "领取了你的");
        RedPacketReceiveDetailActivity detail = next(RedPacketReceiveDetailActivity.class);
        RecyclerView list = detail.findViewById(R.id.rcy_record);
        settle("the claims", () -> list.getChildCount() == 3);  // the list lays its rows out in a frame
        assertTrue(text(detail, R.id.txt_desc).startsWith("3个红包共3.00元，"));
        assertTrue(text(detail, R.id.txt_desc).endsWith("被抢光"));
        BigDecimal listed = BigDecimal.ZERO;
        int best = 0;
        for (int i = 0; i < 3; i++) {
            View row = list.getChildAt(i);
            // Row amounts end in "元", which is stripped so they parse as numbers.
            listed = listed.add(new BigDecimal(((TextView) row.findViewById(R.id.txt_money)).getText().toString().replace("元", "")));
            best += row.findViewById(R.id.ll_isBestLuck).getVisibility() == View.VISIBLE ? 1 : 0;
        }
        assertEquals(new BigDecimal("3.00"), listed);
        // Exactly one row carries the best-luck mark.
        assertEquals(1, best);
    }

    @Test
    public void transferIsAcceptedAndAnotherReturnedAndTheRecordsReachTheSystemChat() {
        Store.User a = withWallet("10.00");
        Store.User b = withWallet("0.00");
        server.store().makeFriends(a.id, b.id, "2", "", "");
        MyConversationActivity chat = chat(enter(a), Conversation.ConversationType.PRIVATE, b.id);

        plugin(chat, "转账");
        TransferMoneyActivity transfer = next(TransferMoneyActivity.class);
        click(transfer, R.id.txt_edit_remake);
        // Tapping the remark edit opens a dialog; it is the latest one shown.
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((TextView) dialog.findViewById(com.library.android.R.id.et_content)).setText("饭钱");
        dialog.findViewById(com.library.android.R.id.submit).performClick();
        assertEquals("饭钱", text(transfer, R.id.txt_remake));
        type(transfer, R.id.et_money, "2.00");
        click(transfer, R.id.btn_transfer);
        pay(PAY_PASSWORD);
        // After a successful payment the sender lands on the transfer's status page.
        TransferMoneyDetailActivity sent = next(TransferMoneyDetailActivity.class);
        waitFor("the status page", () -> "等待收款".equals(text(sent, R.id.txt_tip)));
        assertEquals("¥2.00", text(sent, R.id.txt_money));
        assertEquals("转账说明：饭钱", text(sent, R.id.txt_remake));
        // The sender's status page has no receive button.
        assertEquals(View.GONE, sent.findViewById(R.id.btn_receive).getVisibility());
        transfer(chat, "3.00", PAY_PASSWORD);
        next(TransferMoneyDetailActivity.class);
        // 10.00 - 2.00 - 3.00 = 5.00; transfers are paid when sent, not when received.
        assertEquals("5.00", balance(a));

        MyConversationActivity bChat = chat(enter(b), Conversation.ConversationType.PRIVATE, a.id);
        waitFor("the transfers", () -> shows(bChat, "¥2.00") && shows(bChat, "¥3.00") && shows(bChat, "请收款"));
        tap(bChat.getWindow().getDecorView(), "¥2.00");
        TransferMoneyDetailActivity receive = next(TransferMoneyDetailActivity.class);
        waitFor("the receive button", () -> "收款".equals(text(receive, R.id.btn_receive)));
        click(receive, R.id.btn_receive);
        waitFor("the transfer to be received", () -> "已收款".equals(text(receive, R.id.txt_tip)));
        // The receive button stays shown but is disabled once received.
        assertFalse(receive.findViewById(R.id.btn_receive).isEnabled());
        assertEquals("2.00", balance(b));

        tap(bChat.getWindow().getDecorView(), "¥3.00");
        TransferMoneyDetailActivity giveBack = next(TransferMoneyDetailActivity.class);
        waitFor("the return link", () -> giveBack.findViewById(R.id.ll_bottom).getVisibility() == View.VISIBLE);
        click(giveBack, R.id.txt_return);
        waitFor("the transfer to be returned", () -> "已退还".equals(text(giveBack, R.id.txt_tip)));
        assertEquals("操作成功", toast());
        // Returning the 3.00 transfer refunds the sender: 5.00 + 3.00 = 8.00.
        assertEquals("8.00", balance(a));
        waitFor("the bubbles", () -> shows(bChat, "已被接收") && shows(bChat, "已退还") && shows(bChat, "已收款"));
        View decor = bChat.getWindow().getDecorView();
        // The returned transfer's bubble and the received one each get their own background
        // resource.
        assertEquals(R.drawable.bg_transfer_receive_2, shadowOf(card(decor, "¥3.00").getBackground()).getCreatedFromResId());
        assertEquals(R.drawable.bg_transfer_send_2, shadowOf(card(decor, "已收款").getBackground()).getCreatedFromResId());

        MyConversationActivity system = chat(bChat, Conversation.ConversationType.SYSTEM, "12");
        waitFor("the record's message", () -> shows(system, "转账到账"));
        tap(system.getWindow().getDecorView(), "转账到账");
        TransferRecordDetailActivity record = next(TransferRecordDetailActivity.class);
        waitFor("the record", () -> "¥2.00".equals(text(record, R.id.txt_money)));
        assertEquals("转入", text(record, R.id.txt_type));
    }

    @Test
    public void aRemarkWithAPercentSignIsListedAndAPaidPacketThePartnerRefusesSaysWhy() {
        Store.User a = withWallet("10.00");
        Store.User b = withWallet("0.00");
        server.store().makeFriends(a.id, b.id, "2", "", "");
        MainActivity main = enter(a);
        MyConversationActivity chat = chat(main, Conversation.ConversationType.PRIVATE, b.id);
        // The percent sign checks that the remark passes through to the chat list's summary
        // unchanged.
        SendRedPacketActivity send = sendPacket(chat, "1.00", "", "100%的心意");
        pay(PAY_PASSWORD);
        waitFor("the packet to be sent", send::isFinishing);
        backTo(main);
        // The summary in the chat list shows the remark after a "[红包] " prefix.
        waitFor("the chat list's summary", () -> shows(main, "[红包] 100%的心意"));

        // b now blocks messages from a, so the next packet's message is refused after payment.
        server.store().setBlocked(b.id, a.id, true);
        MyConversationActivity again = chat(main, Conversation.ConversationType.PRIVATE, b.id);
        SendRedPacketActivity refused = sendPacket(again, "1.00", "", "再来一个");
        pay(PAY_PASSWORD);
        waitFor("the refusal", () -> "消息已发出，但被对方拒收了".equals(toast()));
        // On refusal the send form stays open instead of finishing.
        assertFalse(refused.isFinishing());
    }

    @Test
    public void transferScreenShowsAFriendWithoutAnAvatar() {
        Store.User a = withWallet("10.00");
        Store.User b = withWallet("0.00");
        // b has no avatar, and the transfer screen must still show b's name.
        b.avatar = null;
        server.store().makeFriends(a.id, b.id, "2", "", "");
        enter(a);
        // Opens b's profile through the `ARouter` path with b's id as the "id" extra.
        ARouter.getInstance().build("/module_home/contact_person_info").withString("id", b.id).navigation();
        ContactPersonInfoActivity profile = next(ContactPersonInfoActivity.class);
        waitFor("the profile", () -> shows(profile, b.nickname));
        click(profile, R.id.btn_send);
        plugin(next(MyConversationActivity.class), "转账");
        assertEquals(b.nickname, text(next(TransferMoneyActivity.class), R.id.txt_name));
    }

    @Test
    public void sendScreenChecksAmountCountBalanceAndWallet() {
        Store.User none = newUser("abc123");
        Store.User a = withWallet("100.00");
        // The group holds the sender `a` and a member `none` with no wallet.
        Store.Group group = server.store().createGroup(a.id, "红包群", "", "0", Arrays.asList(none.id));

        // A user without a wallet gets a dialog that sends them to identity verification instead
        // of the keypad.
        sendPacket(chat(enter(none), Conversation.ConversationType.GROUP, group.id), "1", "1", "");
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(texts(dialog).contains("你还未开通钱包，请先进行实名认证开通钱包"));
        dialog.findViewById(com.library.android.R.id.submit).performClick();
        assertEquals(VerifiedActivity.class.getName(), nextStarted().getComponent().getClassName());

        SendRedPacketActivity send = sendPacket(chat(enter(a), Conversation.ConversationType.GROUP, group.id), "1", "", "");
        // A group packet needs a count, so leaving it empty is refused first.
        assertEquals("请输入红包个数", toast());
        // Each row is amount, count and the expected toast. For example, 201 over 1 packet is
        // above the 200 per-packet limit, and 0.05 over 6 packets is about 0.0083 each, below
        // 0.01.
        String[][] refused = {{"", "1", "请输入红包金额"}, {"201", "1", "单个红包金额最高上限为200元"},
                {"1", "0", "红包个数必须大于0"}, {"0.05", "6", "单个红包金额必须大于等于0.01元"}};
        for (String[] input : refused) {
            type(send, R.id.et_money, input[0]);
            type(send, R.id.et_num, input[1]);
            click(send, R.id.btn_ok);
            assertEquals(input[2], toast());
        }
        // 150 over 2 is 75 each, within the limits, but above the balance of 100.00.
        type(send, R.id.et_money, "150");
        type(send, R.id.et_num, "2");
        click(send, R.id.btn_ok);
        // The short balance is reported asynchronously after submitting, and nothing is taken from
        // the balance.
        waitFor("the balance to be too low", () -> "余额不足，请充值".equals(toast()));
        assertEquals("100.00", balance(a));
    }

    @Test
    public void unclaimedMoneyGoesBackAfter24HoursAndAShortBalanceIsRefusedAtPayment() {
        Store.User a = withWallet("10.00");
        Store.User b = withWallet("0.00");
        server.store().makeFriends(a.id, b.id, "2", "", "");
        MyConversationActivity chat = chat(enter(a), Conversation.ConversationType.PRIVATE, b.id);
        SendRedPacketActivity send = sendPacket(chat, "1.00", "", "");
        pay(PAY_PASSWORD);
        waitFor("the packet to be sent", send::isFinishing);
        // After the packet (1.00) and this transfer (2.00), a's balance is 7.00.
        transfer(chat, "2.00", PAY_PASSWORD);
        next(TransferMoneyDetailActivity.class);
        plugin(chat, "转账");
        TransferMoneyActivity transfer = next(TransferMoneyActivity.class);
        type(transfer, R.id.et_money, "5.00");
        click(transfer, R.id.btn_transfer);
        // The keypad is fetched by hand instead of through `pay`, so the balance can change
        // between opening it and typing.
        InputPayPwdActivity keypad = next(InputPayPwdActivity.class);
        // 4.00 is below the 5.00 transfer, so the payment is refused when it is checked.
        wallets.setBalance(a, "4.00");  // spent elsewhere while the keypad is open
        for (char digit : PAY_PASSWORD.toCharArray()) {
            click(keypad, KEYS[digit - '0']);
        }
        waitFor("the short balance to be refused", () -> "转账失败".equals(toast()));
        assertTrue(ShadowToast.showedToast("余额不足"));
        assertEquals("4.00", balance(a));

        // Moves the store's clock one second past a day, so the unclaimed packet and transfer
        // expire.
        wallets.advance(Wallets.DAY_MILLIS + 1000);
        MyConversationActivity bChat = chat(enter(b), Conversation.ConversationType.PRIVATE, a.id);
        OpenRedPacketActivity open = open(bChat, BLESSING);
        // An expired packet shows the over-24-hours text and no open button.
        waitFor("the expired text", () -> "该红包已超过24小时。如已领取，可在“红包记录”中查看。".equals(text(open, R.id.txt_tip)));
        assertEquals(View.GONE, open.findViewById(R.id.img_open).getVisibility());
        waitFor("the expired bubble", () -> shows(bChat, "已过期"));

        tap(bChat.getWindow().getDecorView(), "¥2.00");
        TransferMoneyDetailActivity page = next(TransferMoneyDetailActivity.class);
        waitFor("the timed-out status", () -> "超时未领取".equals(text(page, R.id.txt_tip)));
        assertFalse(page.findViewById(R.id.btn_receive).isEnabled());
        waitFor("the returned bubble", () -> shows(bChat, "已退还"));
        // Both expired items go back to a: 4.00 + 1.00 + 2.00 = 7.00.
        assertEquals("7.00", balance(a));
        // b claimed nothing before expiry, so b's balance stays 0.00.
        assertEquals("0.00", balance(b));

        // The sender's record of the returned transfer says so.
        MyConversationActivity system = chat(enter(a), Conversation.ConversationType.SYSTEM, "12");
        waitFor("the return's message", () -> shows(system, "转账退回"));
        tap(system.getWindow().getDecorView(), "转账退回");
        TransferRecordDetailActivity record = next(TransferRecordDetailActivity.class);
        // The returned label shows on the sender's transfer record only after the record loads.
        waitFor("the returned label", () -> record.findViewById(R.id.txt_returnStatus).getVisibility() == View.VISIBLE);
        assertEquals("已退回", text(record, R.id.txt_returnStatus));
    }
}
