/*
 * Covers the contacts tab and the screens it reaches: the friend list with its letter side bar,
 * search and refresh, the "+" menu, user search, friend requests accepted from the list or the
 * detail, a friend's remark, labels, and QR scanning. Data is set up straight in the server's
 * store and read back from it after UI actions, so each test both drives the screens and asserts
 * stored state. Activity hand-offs go through started, which peeks at the next intent without
 * taking it, and then next; results going back to a parent are delivered by returnTo. Most UI
 * checks go through settle or waitFor, which poll until asynchronous loads land.
 */
package com.torledor.module_home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.gjiazhe.wavesidebar.WaveSideBar;
import com.google.zxing.client.android.Intents;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.torledor.SocialApp.AppTestCase;
import com.torledor.common_resources.dto.QrResultDto;
import com.torledor.module_home.ui.ContactPersonInfoActivity;
import com.torledor.module_home.ui.ScanCodeActivity;
import com.torledor.module_home.ui.addFriend.AddFriendActivity;
import com.torledor.module_home.ui.addFriend.AddFriendInfoActivity;
import com.torledor.module_home.ui.chat.MyConversationActivity;
import com.torledor.module_home.ui.group.CreateGroupActivity;
import com.torledor.module_home.ui.group.GroupInfoActivity;
import com.torledor.module_home.ui.group.MyGroupActivity;
import com.torledor.module_home.ui.label.CreateLabelActivity;
import com.torledor.module_home.ui.label.CreateLabelAddPersonActivity;
import com.torledor.module_home.ui.label.EditLabelActivity;
import com.torledor.module_home.ui.label.EditLabelAddPersonActivity;
import com.torledor.module_home.ui.label.LabelListActivity;
import com.torledor.module_home.ui.newFriendNotice.NewFriendNoticeActivity;
import com.torledor.module_home.ui.newFriendNotice.NewFriendNoticeDetailActivity;
import com.torledor.module_main.ui.MainActivity;
import com.torledor.module_mine.ui.personInfo.MyQrcodeActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubserver.Store;

/** The contacts tab, friends, friend requests, profiles, labels and QR codes against the stand-in server. */
public class ContactsTest extends AppTestCase {

    private Store store() {
        return server.store();
    }

    private Store.User user(String nickname) {
        // Each call registers a new account with a fresh phone number and the shared password;
        // only the nickname is chosen by the caller.
        return store().createUser(newPhone(), "abc123", nickname);
    }

    private void befriend(Store.User a, Store.User b) {
        store().makeFriends(a.id, b.id, "2", "", "");
    }

    private static void contactsTab(MainActivity main) {
        click(main, com.torledor.module_main.R.id.txt_tab_contact);
    }

    /** The names the list's rows show, in order. */
    private static List<String> names(RecyclerView list) {
        List<String> names = new ArrayList<>();
        // Iterates adapter positions rather than attached children, and row waits for each
        // position to be bound, so names can read rows past the first screen.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            names.add(((TextView) row(list, i).findViewById(R.id.txt_name)).getText().toString());
        }
        return names;
    }

    private static View row(RecyclerView list, int position) {
        // settle keeps polling until a view holder exists for that position, meaning the row has
        // been laid out.
        settle("row " + position, () -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Waits for the list's rows; a refresh header's animation needs time to pass. */
    private static void waitForRows(RecyclerView list, int count) {
        // The null check covers the moment before the adapter is set; the count must match
        // exactly, so a list of the wrong size keeps it waiting.
        settle(count + " rows", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == count);
    }

    /** Picks an item of the "+" menu that the view opens. */
    private static void menu(Activity screen, int position) {
        click(screen, R.id.img_more);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The exact text pins the menu's four entries and their order, which the position argument
        // relies on: 0 opens CreateGroupActivity, 1 AddFriendActivity, 2 the scanner and 3
        // MyQrcodeActivity.
        assertEquals("创建群聊\n添加好友\n扫一扫\n二维码\n", texts(dialog.getWindow().getDecorView()));
        row(dialog.findViewById(R.id.rcy_item), position).performClick();
        // Idling the main looper runs whatever the click posted, so the started activity is queued
        // before next is called.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void search(Activity screen, String query, boolean submit) {
        ((SearchView) screen.findViewById(R.id.search_view)).setQuery(query, submit);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void toolbarRight(Activity screen) {
        screen.findViewById(R.id.toolbar_title).findViewById(com.library.android.R.id.lib_toolbar_right).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String name(Activity screen) {
        return ((TextView) screen.findViewById(R.id.txt_name)).getText().toString();
    }

    /** The intent of the activity the app starts next, left for next() to start. */
    private Intent started() {
        waitFor("an activity to start", () -> shadowOf(app).peekNextStartedActivity() != null);
        // Peeking leaves the intent queued, so the next call that follows can still start that
        // activity; callers read extras from it first.
        return shadowOf(app).peekNextStartedActivity();
    }

    /** Hands the child's result to the parent that started it with the request intent, as the system does. */
    private static void returnTo(Activity parent, Intent request, Activity child) {
        assertTrue(child.isFinishing());
        // The assert insists the child has called finish; the child's result code and intent are
        // then handed to the parent's onActivityResult through the shadow, and the looper is idled
        // so any reload the parent posts runs.
        shadowOf(parent).receiveResult(request, shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    // ---- the contacts tab

    @Test
    public void contactsTabShowsFriendsByLetterAndOpensItsRows() {
        Store.User me = newUser("abc123");
        // The list must come back in exactly this order, with the Chinese nickname between Kay and
        // Zoe.
        List<String> all = Arrays.asList("Amy", "Bob", "Cid", "Dan", "Eve", "Fay", "Gus", "Hal", "Ivy", "Jon", "Kay", "小明", "Zoe");
        for (String name : all) befriend(me, user(name));
        Store.User asker = user("Ask");
        // A pending notice from another user sets the contacts badge to 1.
        store().addNotice("1", asker.id, List.of(me.id), me.id, "", "2", "");
        MainActivity main = loginAs(me);
        contactsTab(main);
        RecyclerView list = main.findViewById(R.id.rcy_contact_person);
        waitForRows(list, all.size());
        assertEquals(all, names(list));
        TextView badge = main.findViewById(R.id.txt_red_count);
        waitFor("the badge", () -> badge.getVisibility() == View.VISIBLE);
        assertEquals("1", badge.getText().toString());

        // The side bar jumps to the letter's first friend.
        WaveSideBar sideBar = main.findViewById(R.id.sideBar);
        NestedScrollView scrollView = main.findViewById(R.id.scrollView);
        // The item height is the smaller of 18 dp and a 27th of the bar height, and y is the
        // centring offset plus 25.5 item heights; for example, density 2 and a 1000-pixel bar give
        // min(36, 37.04) = 36 and y = (1000 − 972) / 2 + 918 = 932.
        float itemHeight = Math.min(18 * main.getResources().getDisplayMetrics().density, sideBar.getHeight() / 27f);
        float y = (sideBar.getHeight() - itemHeight * 27) / 2 + itemHeight * 25.5f;
        long now = SystemClock.uptimeMillis();
        // A single ACTION_DOWN at x 5 and that y is dispatched, and the test expects it to scroll
        // the list to Zoe.
        sideBar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, y, 0));
        View zoe = row(list, all.indexOf("Zoe"));
        // The expected scroll is Zoe's top within the scroll view, capped at the largest possible
        // scroll (content height minus viewport), because a row near the end cannot reach the very
        // top.
        int top = Math.min(list.getTop() + zoe.getTop(), scrollView.getChildAt(0).getHeight() - scrollView.getHeight());
        settle("the jump to Zoe", () -> scrollView.getScrollY() == top);

        // Search on submit; clearing the box shows all again.
        search(main, "Ivy", true);
        waitForRows(list, 1);
        assertEquals(List.of("Ivy"), names(list));
        search(main, "", false);
        waitForRows(list, all.size());

        // Pull to refresh shows a new friend.
        befriend(me, user("Leo"));
        ((SmartRefreshLayout) main.findViewById(R.id.smart_refresh)).autoRefresh();
        waitForRows(list, all.size() + 1);

        // Row 0 is Amy, the first name in the expected order.
        row(list, 0).performClick();
        ContactPersonInfoActivity amy = next(ContactPersonInfoActivity.class);
        waitFor("Amy's profile", () -> "Amy".equals(name(amy)));
        click(main, R.id.ll_friend);
        next(NewFriendNoticeActivity.class);
        click(main, R.id.ll_group);
        next(MyGroupActivity.class);
        click(main, R.id.ll_label);
        next(LabelListActivity.class);
    }

    @Test
    public void plusMenuOpensCreateGroupAddFriendScannerAndMyQrCode() {
        MainActivity main = loginAs(newUser("abc123"));
        menu(main, 0);
        next(CreateGroupActivity.class);
        menu(main, 1);
        next(AddFriendActivity.class);
        menu(main, 2);
        // The scanner is started for a result, so its intent sits in the for-result queue; the
        // following getNextStartedActivity takes the same start off the app-wide queue so that a
        // later next does not pick it up.
        assertEquals(ScanCodeActivity.class.getName(), shadowOf(main).getNextStartedActivityForResult().intent.getComponent().getClassName());
        shadowOf(app).getNextStartedActivity();
        menu(main, 3);
        next(MyQrcodeActivity.class);

        // After switching to the contacts tab the same menu is opened again, checking that it also
        // works from there.
        contactsTab(main);
        menu(main, 1);
        next(AddFriendActivity.class);
    }

    // ---- finding users and friend requests

    @Test
    public void findUserByAccountAndSendARequestWithARemark() {
        Store.User a = newUser("abc123");
        Store.User b = user("Bea");
        MainActivity main = loginAs(a);
        menu(main, 1);
        AddFriendActivity find = next(AddFriendActivity.class);
        search(find, b.account, true);
        RecyclerView list = find.findViewById(R.id.rcy_friend);
        waitForRows(list, 1);
        assertEquals(List.of("Bea"), names(list));
        row(list, 0).performClick();
        Intent intent = started();
        // Search results pass source "2" to the add page; elsewhere in this document a scan passes
        // "1", a card "3" and a portrait or group "4".
        assertEquals("2", intent.getStringExtra("source"));
        AddFriendInfoActivity profile = next(AddFriendInfoActivity.class);
        waitFor("the profile", () -> screen(profile).contains("ID：" + b.account));
        type(profile, R.id.et_remake, "老同学");
        click(profile, R.id.btn_add);
        waitForToast("操作成功，等待对方验证~");
        assertTrue(profile.isFinishing());
        // The request is read back from the store: a as sponsor, b as decider, the typed remark,
        // and status "1".
        Store.Notice notice = store().notices().get(0);
        assertEquals(a.id, notice.sponsorId);
        assertEquals(b.id, notice.deciderId);
        assertEquals("老同学", notice.remark);
        assertEquals("1", notice.status);
    }

    @Test
    public void searchShowsEmptyResultsAndOpensFriendsAndSelfWithoutAdding() {
        Store.User a = newUser("abc123");
        Store.User friend = user("Fox");
        befriend(a, friend);
        MainActivity main = loginAs(a);
        menu(main, 1);
        AddFriendActivity find = next(AddFriendActivity.class);
        // Prefixing the user's own account with "nobody-" gives a query that matches no account.
        search(find, "nobody-" + a.account, true);
        settle("the empty result", () -> screen(find).contains("未搜索到相关内容"));

        RecyclerView list = find.findViewById(R.id.rcy_friend);
        search(find, friend.account, true);
        waitForRows(list, 1);
        row(list, 0).performClick();
        assertEquals(friend.id, started().getStringExtra("id"));
        next(ContactPersonInfoActivity.class);

        search(find, a.account, true);
        // Searching one's own account returns one row, and Fox's absence proves the list was
        // replaced rather than still showing the previous result.
        settle("me", () -> list.getAdapter().getItemCount() == 1 && !names(list).contains("Fox"));
        row(list, 0).performClick();
        AddFriendInfoActivity self = next(AddFriendInfoActivity.class);
        // On one's own profile the add button is hidden.
        assertEquals(View.GONE, self.findViewById(R.id.btn_add).getVisibility());

        // Built directly with extras rather than through the UI: source "4" with a groupId and
        // isForbid "1", for which both the add button and the remark row must be hidden.
        Intent muted = new Intent(app, AddFriendInfoActivity.class).putExtra("userId", friend.id)
                .putExtra("source", "4").putExtra("groupId", "1").putExtra("isForbid", "1");
        AddFriendInfoActivity member = build(AddFriendInfoActivity.class, muted).setup().get();
        assertEquals(View.GONE, member.findViewById(R.id.btn_add).getVisibility());
        assertEquals(View.GONE, member.findViewById(R.id.ll_remake).getVisibility());
    }

    // ---- new-friend notices

    @Test
    public void acceptingFromTheListMakesBothFriends() {
        Store.User a = user("Ann");
        Store.User b = newUser("abc123");
        // A pending request from a to b; its last argument is the remark a attached, which after
        // acceptance becomes a's name for b.
        store().addNotice("1", a.id, List.of(b.id), b.id, "", "2", "老同学");
        MainActivity main = loginAs(b);
        contactsTab(main);
        TextView badge = main.findViewById(R.id.txt_red_count);
        waitFor("the badge", () -> "1".equals(badge.getText().toString()) && badge.getVisibility() == View.VISIBLE);

        click(main, R.id.ll_friend);
        NewFriendNoticeActivity notices = next(NewFriendNoticeActivity.class);
        RecyclerView list = notices.findViewById(R.id.rcy_friend_notice);
        waitForRows(list, 1);
        View row = row(list, 0);
        // texts gives each visible text with a trailing newline, so this pins the row's exact
        // fields: name, greeting and the agree button.
        assertEquals("Ann\n我是Ann\n同意\n", texts(row));
        row.findViewById(R.id.btn_agree).performClick();
        waitForToast("操作成功");
        waitFor("the agreed row", () -> texts(row(list, 0)).contains("已同意"));
        assertTrue(store().areFriends(a.id, b.id));
        assertEquals("老同学", store().displayName(a.id, b.id));

        // Back on the contacts tab, the badge goes and the friend is in the list.
        backTo(main);
        // Back on main, the badge must disappear once the notice is handled.
        settle("no badge", () -> badge.getVisibility() == View.GONE);
        RecyclerView friends = main.findViewById(R.id.rcy_contact_person);
        waitForRows(friends, 1);
        assertEquals(List.of("Ann"), names(friends));

        // The requester sees the answer and the new friend under the remark.
        MainActivity aMain = switchTo(a);
        contactsTab(aMain);
        RecyclerView aList = aMain.findViewById(R.id.rcy_contact_person);
        waitForRows(aList, 1);
        // a sees b listed under the remark from the request, not under b's nickname.
        assertEquals(List.of("老同学"), names(aList));
        click(aMain, R.id.ll_friend);
        NewFriendNoticeActivity aNotices = next(NewFriendNoticeActivity.class);
        RecyclerView aRows = aNotices.findViewById(R.id.rcy_friend_notice);
        waitForRows(aRows, 1);
        assertEquals("老同学\n对方已同意您的好友申请\n", texts(row(aRows, 0)));
    }

    @Test
    public void acceptingFromTheDetailGivesTheRemark() {
        Store.User a = user("Abe");
        Store.User b = newUser("abc123");
        // With "3" in this position instead of "2", the row shows an added-by-card line in place
        // of the greeting.
        store().addNotice("1", a.id, List.of(b.id), b.id, "", "3", "");
        MainActivity main = loginAs(b);
        contactsTab(main);
        click(main, R.id.ll_friend);
        NewFriendNoticeActivity notices = next(NewFriendNoticeActivity.class);
        RecyclerView list = notices.findViewById(R.id.rcy_friend_notice);
        waitForRows(list, 1);
        assertEquals("Abe\n对方通过名片添加\n同意\n", texts(row(list, 0)));
        row(list, 0).performClick();
        Intent request = started();
        NewFriendNoticeDetailActivity detail = next(NewFriendNoticeDetailActivity.class);
        waitFor("the detail", () -> screen(detail).contains("ID：" + a.account));
        assertTrue(screen(detail).contains("通过名片添加"));
        type(detail, R.id.et_remake, "阿贝");
        click(detail, R.id.btn_agree);
        waitForToast("操作成功");
        // The detail finishes after agreeing; its result is handed back so the list reloads and
        // shows the agreed state.
        returnTo(notices, request, detail);
        settle("the agreed row", () -> texts(row(list, 0)).contains("已同意"));
        // The arguments are reversed from the earlier test: the remark b typed becomes b's name
        // for a.
        assertEquals("阿贝", store().displayName(b.id, a.id));

        // Once friends, the row opens the friend's profile.
        row(list, 0).performClick();
        next(ContactPersonInfoActivity.class);
    }

    // ---- a friend's profile

    @Test
    public void profileSetsARemarkThatTheOpenChatFollowsAndStartsAChat() {
        Store.User a = newUser("abc123");
        Store.User b = user("Bee");
        befriend(a, b);
        MainActivity main = loginAs(a);
        contactsTab(main);
        RecyclerView list = main.findViewById(R.id.rcy_contact_person);
        waitForRows(list, 1);
        row(list, 0).performClick();
        ContactPersonInfoActivity profile = next(ContactPersonInfoActivity.class);
        waitFor("the profile", () -> screen(profile).contains("ID：" + b.account));
        assertTrue(screen(profile).contains("昵称：Bee"));
        click(profile, R.id.btn_send);
        Intent chatIntent = started();
        // The chat is opened with the friend's id as targetId.
        assertEquals(b.id, chatIntent.getStringExtra("targetId"));
        MyConversationActivity chat = next(MyConversationActivity.class);

        // The profile is opened again on top of the still-open chat, so the test can check that
        // the remark change reaches that chat's screen.
        ARouter.getInstance().build("/module_home/contact_person_info").withString("id", b.id).navigation();
        ContactPersonInfoActivity again = next(ContactPersonInfoActivity.class);
        waitFor("the profile", () -> screen(again).contains("ID：" + b.account));
        click(again, R.id.ll_remake);
        Dialog input = ShadowDialog.getLatestDialog();
        ((TextView) input.findViewById(com.library.android.R.id.et_content)).setText("小蜜蜂");
        submitDialog();
        waitForToast("操作成功");
        assertEquals("小蜜蜂", store().displayName(a.id, b.id));
        waitFor("the new name", () -> "小蜜蜂".equals(name(again)));
        // The chat opened earlier shows the new remark without being reopened.
        assertTrue(screen(chat).contains("小蜜蜂"));
    }

    // ---- labels

    @Test
    public void labelsAreMadeEditedAndDeleted() {
        Store.User a = newUser("abc123");
        for (String name : List.of("Bob", "Cat", "Dot")) befriend(a, user(name));
        MainActivity main = loginAs(a);
        contactsTab(main);
        click(main, R.id.ll_label);
        LabelListActivity labels = next(LabelListActivity.class);
        RecyclerView labelRows = labels.findViewById(R.id.rcy_label);

        click(labels, R.id.ll_add);
        Intent createRequest = started();
        CreateLabelActivity create = next(CreateLabelActivity.class);
        toolbarRight(create);
        // Saving with no name gives one toast; once a name is typed, saving with no members gives
        // another.
        assertEquals("请输入标签名称", toast());
        type(create, R.id.et_name, "同事");
        toolbarRight(create);
        assertEquals("请添加标签成员", toast());
        click(create, R.id.ll_add);
        Intent pickRequest = started();
        CreateLabelAddPersonActivity pick = next(CreateLabelAddPersonActivity.class);
        RecyclerView friends = pick.findViewById(R.id.rcy_contact_person);
        waitForRows(friends, 3);
        // Rows 0 and 1 are Bob and Cat; tapping each selects it.
        row(friends, 0).performClick();
        row(friends, 1).performClick();
        toolbarRight(pick);
        // The picker's result carries the chosen friends back to the create screen, which lists
        // them in order.
        returnTo(create, pickRequest, pick);
        assertEquals(List.of("Bob", "Cat"), names(create.findViewById(R.id.rcy_person)));
        toolbarRight(create);
        waitForToast("创建成功");
        returnTo(labels, createRequest, create);
        waitForRows(labelRows, 1);
        // The label row shows the name with its member count, the members joined, and the delete
        // button's text.
        assertEquals("同事（2）\nBob、Cat\n删除\n", texts(row(labelRows, 0)));

        // Add the friend not yet in it, remove a member.
        row(labelRows, 0).findViewById(R.id.ll_content).performClick();
        Intent editRequest = started();
        EditLabelActivity edit = next(EditLabelActivity.class);
        RecyclerView members = edit.findViewById(R.id.rcy_person);
        waitForRows(members, 2);
        click(edit, R.id.ll_add);
        Intent addRequest = started();
        EditLabelAddPersonActivity add = next(EditLabelAddPersonActivity.class);
        RecyclerView others = add.findViewById(R.id.rcy_contact_person);
        waitForRows(others, 1);
        // The add screen offers only friends not yet in the label, so Dot alone is listed.
        assertEquals(List.of("Dot"), names(others));
        toolbarRight(add);
        // Confirming with nothing picked shows a toast instead of adding.
        assertEquals("请选择联系人", toast());
        row(others, 0).performClick();
        toolbarRight(add);
        waitForToast("添加成功");
        returnTo(edit, addRequest, add);
        waitForRows(members, 3);
        // Row 1 of Bob, Cat and Dot is Cat; after confirming, Bob and Dot remain.
        row(members, 1).findViewById(R.id.btn_del).performClick();
        assertTrue(dialogText().contains("确定删除该成员吗？"));
        submitDialog();
        waitForToast("删除成功");
        waitForRows(members, 2);
        assertEquals(List.of("Bob", "Dot"), names(members));
        // Back finishes the edit screen, and its result is passed to the label list so the row
        // refreshes.
        edit.onBackPressed();
        returnTo(labels, editRequest, edit);
        settle("the changed label", () -> texts(row(labelRows, 0)).equals("同事（2）\nBob、Dot\n删除\n"));

        row(labelRows, 0).findViewById(R.id.btn_del).performClick();
        assertTrue(dialogText().contains("确定删除该标签吗？"));
        submitDialog();
        waitForRows(labelRows, 0);
        assertEquals("删除成功", toast());
    }

    // ---- scanning a QR code

    private static String qr(String id, String type) {
        QrResultDto dto = new QrResultDto();
        dto.setId(id);
        dto.setType(type);
        // The QR payload is QrResultDto serialised to JSON with an id and a type; these tests use
        // type "1" for a user and "2" for a group.
        return JSON.toJSONString(dto);
    }

    /** Scans the text from the "+" menu of the screen's current tab: the scanner returns it as its result. */
    private static void scan(MainActivity main, String text) {
        menu(main, 2);
        // The request intent is taken from the for-result queue and the same start is removed from
        // the general queue; a scanner result is then delivered directly, with the text as RESULT
        // and QR_CODE as the format.
        Intent request = shadowOf(main).getNextStartedActivityForResult().intent;
        shadowOf(main).getNextStartedActivity();
        shadowOf(main).receiveResult(request, Activity.RESULT_OK,
                new Intent(Intents.Scan.ACTION).putExtra(Intents.Scan.RESULT, text).putExtra(Intents.Scan.RESULT_FORMAT, "QR_CODE"));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void scanningOpensAFriendsProfileAStrangersPageOrAGroup() {
        Store.User a = newUser("abc123");
        Store.User b = user("Bim");
        Store.User c = user("Cox");
        befriend(a, b);
        // The group is owned by c, not a, and is created with no other members.
        Store.Group group = store().createGroup(c.id, "球友", store().defaultAvatar(), "0", List.of());
        MainActivity main = loginAs(a);

        scan(main, qr(b.id, "1"));
        // A friend's code opens the profile by "id"; a stranger's code opens the add page with
        // userId and source "1".
        assertEquals(b.id, started().getStringExtra("id"));
        next(ContactPersonInfoActivity.class);

        scan(main, qr(c.id, "1"));
        Intent stranger = started();
        assertEquals(c.id, stranger.getStringExtra("userId"));
        assertEquals("1", stranger.getStringExtra("source"));
        next(AddFriendInfoActivity.class);

        contactsTab(main);
        scan(main, qr(group.id, "2"));
        assertEquals(group.id, started().getStringExtra("groupId"));
        next(GroupInfoActivity.class);

        // Text that is not the expected JSON is shown as a toast, and no activity is started.
        scan(main, "hello");
        assertEquals("hello", toast());
        assertNull(shadowOf(app).peekNextStartedActivity());
    }
}
