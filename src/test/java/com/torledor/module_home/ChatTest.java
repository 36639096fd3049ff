/*
 * Exercises the chat list on the main screen, conversation search and the conversation screen,
 * using two or more users created in the server's store. Setup either writes friendships and
 * messages straight into the store (friendOf, post, postSystemMessage) or goes through the UI, and
 * switchTo changes the signed-in user to check the other side. Row helpers find list rows by their
 * nickname text, and message helpers search the conversation container's view tree by text, so
 * each assertion rests on what is rendered. Waits poll until the UI catches up with asynchronous
 * loads.
 */
package com.torledor.module_home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.library.android.utils.ToolUtil;
import com.torledor.SocialApp.AppTestCase;
import com.torledor.module_home.ui.ContactPersonInfoActivity;
import com.torledor.module_home.ui.SearchConversationActivity;
import com.torledor.module_home.ui.addFriend.AddFriendInfoActivity;
import com.torledor.module_home.ui.chat.ConversationMoreActivity;
import com.torledor.module_home.ui.chat.MyConversationActivity;
import com.torledor.module_main.ui.MainActivity;
import com.torledor.module_mine.ui.myWallet.RechargeRecordDetailActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;

import io.rong.contactcard.ContactCardContext;
import stubserver.Store;

/** The chat list, search and the chat screen, between users of the stand-in server. */
public class ChatTest extends AppTestCase {

    /**
     * Each call creates a new user and records a friendship with the given user in the store; the
     * "2" and the empty strings are passed to makeFriends unchanged.
     */
    private static Store.User friendOf(Store.User user) {
        Store.User friend = newUser("abc123");
        server.store().makeFriends(user.id, friend.id, "2", "", "");
        return friend;
    }

    /** A text message the other user's app sent (setup through the relay's state). */
    private static Store.ImMessage post(Store.User from, Store.User to, String text) {
        // The text is placed into the JSON without escaping, so it must not contain quotes or
        // backslashes; that JSON is Base64-encoded from UTF-8 bytes as the message content, and
        // the plain text is passed separately.
        String json = "{\"content\":\"" + text + "\"}";
        return server.store().postImMessage(from.id, "PRIVATE", to.id, "RC:TxtMsg",
                Base64.getEncoder().encodeToString(json.getBytes(StandardCharsets.UTF_8)), text, true, null);
    }

    private static RecyclerView rows(MainActivity main) {
        return main.findViewById(R.id.rcy_msg);
    }

    /**
     * Scans only the RecyclerView's attached children, so a row that is not laid out is not found
     * and null comes back; matching is by exact nickname text.
     */
    private static View rowOf(RecyclerView list, String name) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (((TextView) row.findViewById(R.id.txt_nick_name)).getText().toString().equals(name)) {
                return row;
            }
        }
        return null;
    }

    private static View row(MainActivity main, String name) {
        // Polls until the row appears, then looks it up again, because rows load asynchronously
        // after the screen opens.
        waitFor("the chat list to show " + name, () -> rowOf(rows(main), name) != null);
        return rowOf(rows(main), name);
    }

    private static String text(View view, int id) {
        TextView text = view.findViewById(id);
        // A hidden TextView reads as an empty string, so an absent badge or time compares equal to
        // "" rather than to stale text.
        return text.getVisibility() == View.VISIBLE ? text.getText().toString() : "";
    }

    private MyConversationActivity openRow(MainActivity main, String name) {
        row(main, name).findViewById(R.id.ll_content).performClick();
        return next(MyConversationActivity.class);
    }

    /** Opens a friend's profile and taps "发消息". */
    private MyConversationActivity chatFromProfile(Store.User friend) {
        // ARouter navigation by path opens the profile with the friend's id as the "id" extra.
        ARouter.getInstance().build("/module_home/contact_person_info").withString("id", friend.id).navigation();
        ContactPersonInfoActivity profile = next(ContactPersonInfoActivity.class);
        waitFor("the profile", () -> screen(profile).contains(friend.nickname));
        click(profile, R.id.btn_send);
        return next(MyConversationActivity.class);
    }

    private static String title(Activity screen) {
        return ((TextView) screen.findViewById(com.library.android.R.id.lib_toolbar_title)).getText().toString();
    }

    private static View messages(Activity chat) {
        return chat.findViewById(R.id.container);
    }

    private static void waitToShow(Activity chat, String text) {
        // texts collects the visible text under the container, so the wait ends once the message
        // is rendered anywhere in the conversation.
        waitFor("the chat to show " + text, () -> texts(messages(chat)).contains(text));
    }

    private static void send(Activity chat, String text) {
        ((EditText) first(messages(chat), v -> v instanceof EditText)).setText(text);
        tap(messages(chat), "发送");
        waitToShow(chat, text);
    }

    /** The portrait beside a received message. */
    private static View portraitOf(Activity chat, String text) {
        View view = withText(messages(chat), text);
        // Climbs from the message's text view until its parent's parent is a ScrollView, which
        // stops at the item sitting directly in the scroll view's content; that item's first child
        // is taken as the portrait.
        while (!(view.getParent() instanceof ViewGroup && ((View) view.getParent()).getParent() instanceof android.widget.ScrollView)) {
            view = (View) view.getParent();
        }
        return ((ViewGroup) view).getChildAt(0);
    }

    @Test
    public void friendsChatAndSeeEachOthersMessages() {
        Store.User a = newUser("abc123");
        Store.User b = friendOf(a);
        loginAs(a);
        MyConversationActivity chat = chatFromProfile(b);
        assertEquals(b.nickname, title(chat));
        send(chat, "hello");

        MainActivity main = switchTo(b);
        View row = row(main, a.nickname);
        // Only one message was sent, so the unread badge reads "1".
        assertEquals("1", text(row, R.id.txt_red_count));
        assertEquals("hello", text(row, R.id.txt_content));
        // The row's time must equal the first entry of b's history with a, formatted by
        // ToolUtil.millionToYMDHM.
        assertEquals(ToolUtil.millionToYMDHM(server.store().imHistory(b.id, "PRIVATE", a.id).get(0).sentTime),
                text(row, R.id.txt_time));
        chat = openRow(main, a.nickname);
        assertEquals(a.nickname, title(chat));
        waitToShow(chat, "hello");
        send(chat, "hi, got it");

        // Back as a, b's reply shows as one unread message in b's row.
        main = switchTo(a);
        assertEquals("1", text(row(main, b.nickname), R.id.txt_red_count));
        chat = openRow(main, b.nickname);
        waitToShow(chat, "hi, got it");
        // indexOf over the collected text compares the two messages' positions, so this asserts
        // display order, oldest first.
        assertTrue(texts(messages(chat)).indexOf("hello") < texts(messages(chat)).indexOf("hi, got it"));
    }

    @Test
    public void searchFindsTheConversationAndBackReturnsToMain() {
        Store.User a = newUser("abc123");
        Store.User b = friendOf(a);
        // Three messages in two conversations: the test expects "hel" to match both "hello" and
        // "Hello again" in a's chat with b, giving two related records, and none in the chat with
        // the other friend.
        post(a, b, "hello");
        post(b, a, "Hello again");
        post(a, friendOf(a), "bye");
        MainActivity main = loginAs(a);
        click(main, R.id.ll_search);
        SearchConversationActivity search = next(SearchConversationActivity.class);
        SearchView box = search.findViewById(R.id.search_view);
        RecyclerView results = search.findViewById(R.id.rcy_result);

        // setQuery with submit true runs the search at once; one result row is expected, for the
        // one matching conversation.
        box.setQuery("hel", true);
        waitFor("a result", () -> results.getChildCount() == 1);
        assertTrue(texts(results).contains(b.nickname));
        assertTrue(texts(results).contains("2条相关记录"));
        box.setQuery("bye", true);
        waitFor("the other result", () -> texts(results).contains("bye"));

        box.setQuery("nothing", true);
        // An empty search is shown only as a toast, and the result list is emptied.
        waitFor("no result", () -> "未搜索到相关内容".equals(toast()));
        assertEquals(0, results.getChildCount());

        box.setQuery("hel", true);
        waitFor("a result", () -> results.getChildCount() == 1);
        results.getChildAt(0).performClick();
        MyConversationActivity chat = next(MyConversationActivity.class);
        assertEquals(b.nickname, title(chat));
        waitToShow(chat, "Hello again");
        // The toolbar's back button must close both the chat and the search screen, while main
        // stays open.
        click(chat, com.library.android.R.id.lib_toolbar_left);
        assertTrue(chat.isFinishing() && search.isFinishing());
        assertFalse(main.isFinishing());
    }

    @Test
    public void chatListPinsDeletesAndListsTheSystemConversation() {
        Store.User a = newUser("abc123");
        Store.User b = friendOf(a);
        Store.User c = friendOf(a);
        post(b, a, "from b");
        post(c, a, "from c");
        // The system message's JSON carries the fields the row shows; its title is what appears as
        // the preview text.
        server.store().postSystemMessage(a.id, "ST:SystemMsg", "{\"customType\":\"4\",\"title\":\"通知\",\"content\":\"欢迎\"}");
        MainActivity main = loginAs(a);
        RecyclerView list = rows(main);
        row(main, b.nickname);
        assertEquals("1", text(rowOf(list, "系统消息"), R.id.txt_red_count));
        assertEquals("通知", text(rowOf(list, "系统消息"), R.id.txt_content));
        // Rows run newest first, system message, c, then b, so b's row, the oldest post, sits at
        // index 2.
        assertEquals(rowOf(list, b.nickname), list.getChildAt(2));

        // btn_zhiding toggles pinning; its label flips between the pinned and unpinned text, as
        // the next two asserts check.
        row(main, b.nickname).findViewById(R.id.btn_zhiding).performClick();
        waitFor("b pinned first", () -> rowOf(list, b.nickname) == list.getChildAt(0));
        assertEquals("取消置顶", text(list.getChildAt(0), R.id.btn_zhiding));
        assertEquals("置顶", text(list.getChildAt(1), R.id.btn_zhiding));

        row(main, c.nickname).findViewById(R.id.btn_del).performClick();
        // Deleting c's row leaves two rows, the system one and b's.
        waitFor("c deleted", () -> list.getChildCount() == 2 && rowOf(list, c.nickname) == null);
        // Unpinned, b is the older one again.
        row(main, b.nickname).findViewById(R.id.btn_zhiding).performClick();
        waitFor("b unpinned", () -> rowOf(list, b.nickname) == list.getChildAt(1));
        // A new message brings the deleted conversation back, with its history.
        post(c, a, "again");
        // The store now holds the earlier message plus the new one, so removing the row from the
        // list kept the history.
        assertEquals(2, server.store().imHistory(a.id, "PRIVATE", c.id).size());
    }

    @Test
    public void chatListLoadsPastTheFirstPageOfTen() {
        Store.User a = newUser("abc123");
        Store.User first = friendOf(a);
        post(first, a, "first");
        for (int i = 0; i < 10; i++) {
            post(friendOf(a), a, "hi " + i);
        }
        // Pinned, the oldest one leads the first page and is not listed again after it.
        server.store().imSetTop(a.id, "PRIVATE", first.id, true);
        MainActivity main = loginAs(a);
        row(main, first.nickname);
        // getItemCount counts adapter items, not attached views, so rows below the screen still
        // count once the second page has loaded.
        waitFor("all eleven chats, each once", () -> rows(main).getAdapter().getItemCount() == 11);
    }

    @Test
    public void systemMessageOpensItsRecordAndIsCleared() {
        Store.User a = newUser("abc123");
        // customType "2" with a msgId is the system message that links to a recharge record; the
        // msgId is expected to arrive as the record's "recordId" extra.
        server.store().postSystemMessage(a.id, "ST:SystemMsg",
                "{\"customType\":\"2\",\"msgId\":\"7\",\"name\":\"充值\",\"title\":\"充值成功\",\"content\":\"你充值了100.00元\"}");
        MainActivity main = loginAs(a);
        MyConversationActivity chat = openRow(main, "系统消息");
        assertEquals("系统消息", title(chat));
        waitToShow(chat, "你充值了100.00元");
        // first returns null when no view matches, proving the system conversation has no input
        // box.
        assertNull("no input in the system conversation", first(messages(chat), v -> v instanceof EditText));

        tap(messages(chat), "充值成功");
        RechargeRecordDetailActivity record = next(RechargeRecordDetailActivity.class);
        assertEquals("7", record.getIntent().getStringExtra("recordId"));

        click(chat, com.library.android.R.id.lib_toolbar_right);
        // The right toolbar button opens a dialog whose option is found by its label in the dialog
        // window's decor view.
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "清空消息");
        waitFor("the chat to empty", () -> !texts(messages(chat)).contains("充值成功"));
        // The system conversation is kept under target id "12" in the store, and its history must
        // be empty after clearing.
        assertTrue(server.store().imHistory(a.id, "SYSTEM", "12").isEmpty());
    }

    @Test
    public void clearingAPrivateChatEmptiesItForThisUserOnly() {
        Store.User a = newUser("abc123");
        Store.User b = friendOf(a);
        post(b, a, "hello");
        MainActivity main = loginAs(a);
        MyConversationActivity chat = openRow(main, b.nickname);
        waitToShow(chat, "hello");
        click(chat, com.library.android.R.id.lib_toolbar_right);
        ConversationMoreActivity more = next(ConversationMoreActivity.class);
        assertEquals(b.id, more.getIntent().getStringExtra("id"));

        click(more, R.id.ll_del);
        assertTrue(dialogText().contains("确定删除聊天记录吗？"));
        submitDialog();
        waitFor("the chat to empty", () -> !texts(messages(chat)).contains("hello"));
        assertTrue(server.store().imHistory(a.id, "PRIVATE", b.id).isEmpty());
        // Only a's copy is cleared; b still has the one message in its own history.
        assertEquals(1, server.store().imHistory(b.id, "PRIVATE", a.id).size());
    }

    @Test
    public void contactCardIsSentAndOpensTheCardsPerson() {
        Store.User a = newUser("abc123");
        Store.User b = friendOf(a);
        Store.User c = friendOf(a);
        loginAs(a);
        // Clearing the provider makes the next wait meaningful: it ends only once the chat screen
        // installs a provider again, so the card list is ready before tapping.
        ContactCardContext.getInstance().setContactCardInfoProvider(null);
        MyConversationActivity chat = chatFromProfile(b);
        waitFor("the cards to choose from", () -> ContactCardContext.getInstance().getContactCardInfoProvider() != null);
        tap(messages(chat), "+");
        tap(messages(chat), "名片");
        AlertDialog pick = ShadowAlertDialog.getLatestAlertDialog();
        // The pick dialog's items are friend nicknames; the test checks that b is offered and then
        // picks c by position.
        List<CharSequence> names = Arrays.asList(org.robolectric.Shadows.shadowOf(pick).getItems());
        assertTrue(names.contains(b.nickname));
        org.robolectric.Shadows.shadowOf(pick).clickOnItem(names.indexOf(c.nickname));
        waitToShow(chat, "个人名片");

        // b is no friend of c: the card opens the add-friend page.
        MainActivity main = switchTo(b);
        chat = openRow(main, a.nickname);
        // On b's side the card shows c's nickname; since b and c are not friends, tapping it opens
        // the add-friend page with source "3".
        waitToShow(chat, c.nickname);
        tap(messages(chat), c.nickname);
        AddFriendInfoActivity add = next(AddFriendInfoActivity.class);
        assertEquals(c.id, add.getIntent().getStringExtra("userId"));
        assertEquals("3", add.getIntent().getStringExtra("source"));
    }

    @Test
    public void portraitOpensAFriendsProfileOrTheAddFriendPage() {
        Store.User a = newUser("abc123");
        Store.User b = friendOf(a);
        // The stranger is never befriended, so the portrait beside their message leads to the
        // add-friend page with source "4", while b's leads to the profile.
        Store.User stranger = newUser("abc123");
        post(b, a, "hello");
        post(stranger, a, "who am I");
        MainActivity main = loginAs(a);

        MyConversationActivity chat = openRow(main, b.nickname);
        waitToShow(chat, "hello");
        View portrait = portraitOf(chat, "hello");
        assertTrue(portrait instanceof ImageView);
        portrait.performClick();
        ContactPersonInfoActivity profile = next(ContactPersonInfoActivity.class);
        assertEquals(b.id, profile.getIntent().getStringExtra("id"));

        chat = openRow(main, stranger.nickname);
        waitToShow(chat, "who am I");
        portraitOf(chat, "who am I").performClick();
        AddFriendInfoActivity add = next(AddFriendInfoActivity.class);
        assertEquals(stranger.id, add.getIntent().getStringExtra("userId"));
        assertEquals("4", add.getIntent().getStringExtra("source"));
    }
}
