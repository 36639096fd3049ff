/*
 * Drives the app's group features end to end under Robolectric. Each test seeds users, friendships
 * and groups straight into the server's store, logs in as one user and walks the screens by
 * clicking views, typing and handing back activity results. It then checks both what the screens
 * show and what the store recorded. The private helpers all act on a view and then either idle the
 * main looper or wait on a described condition, because answers from the server and the IM client
 * arrive asynchronously. A few helpers read private fields by reflection (the chat's owner flag, a
 * Glide request's model) to observe state the screens don't expose.
 */
package com.torledor.module_home;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.request.Request;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.torledor.SocialApp.AppTestCase;
import com.torledor.module_home.ui.ContactPersonInfoActivity;
import com.torledor.module_home.ui.addFriend.AddFriendInfoActivity;
import com.torledor.module_home.ui.chat.ConversationMoreActivity;
import com.torledor.module_home.ui.chat.MyConversationActivity;
import com.torledor.module_home.ui.group.ComplaintActivity;
import com.torledor.module_home.ui.group.CreateGroupActivity;
import com.torledor.module_home.ui.group.DeleteFriendsActivity;
import com.torledor.module_home.ui.group.GroupDetailForLordActivity;
import com.torledor.module_home.ui.group.GroupDetailForMemberActivity;
import com.torledor.module_home.ui.group.GroupInfoActivity;
import com.torledor.module_home.ui.group.GroupQrcodeActivity;
import com.torledor.module_home.ui.group.InviteFriendsActivity;
import com.torledor.module_home.ui.group.MyGroupActivity;
import com.torledor.module_home.ui.group.SelectContactPersonActivity;
import com.torledor.module_home.ui.group.ShareContactListActivity;
import com.torledor.module_home.ui.newFriendNotice.NewFriendNoticeActivity;
import com.torledor.module_main.ui.MainActivity;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.imageio.ImageIO;

import io.rong.imkit.conversation.extension.RongExtension;
import io.rong.imkit.utils.RouteUtils;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import stubserver.Store;

/** Groups against the stand-in server: create, list, owner and member pages, join, QR, complaints, blacklist. */
public class GroupTest extends AppTestCase {

    /** A new user, named by id so that no name is part of another. */
    private Store.User user() {
        // Screen and row lookups search for nicknames as text, so each user needs a distinct one;
        // deriving it from the store's id gives every user created here a different nickname.
        Store.User user = newUser("abc123");
        user.nickname = "用户" + user.id;
        return user;
    }

    /**
     * Records a friendship in the store between a and each of the other users, in argument order;
     * with no others it does nothing. The fixed arguments are passed as they stand.
     */
    private static void befriend(Store.User a, Store.User... others) {
        for (Store.User b : others) {
            server.store().makeFriends(a.id, b.id, "2", "", "");
        }
    }

    /**
     * On these screens the toolbar's right button submits the page or opens the next one (create,
     * invite, pick, chat settings, QR menu).
     */
    private static void toolbarRight(Activity activity) {
        click(activity, com.library.android.R.id.lib_toolbar_right);
    }

    /** Clicks the row or cell of the list that shows the text. */
    private static void clickRow(Activity activity, int listId, String text) {
        // The row may not be laid out yet when the screen has just opened, so the lookup is
        // retried under settle before the click; find is then called again on the now-settled
        // list.
        RecyclerView list = activity.findViewById(listId);
        settle("a row showing " + text, () -> find(list, text) != null);
        find(list, text).performClick();
        // Idling the main looper runs whatever the click posted (toasts, selection chips, started
        // activities) before the test reads them.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Scans only the rows currently attached to the RecyclerView, not the adapter's items, so a
     * row scrolled off screen is not found; itemCount below counts adapter items instead. Returns
     * null when no row matches.
     */
    private static View find(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // A list's footer takes clicks on a view inside its row.
            View clickable = first(row, View::hasOnClickListeners);
            // The match is a substring test on the row's text, so an empty text matches the first
            // row; the complaint tests rely on this to hit the first cell of the image grid.
            if (texts(row).contains(text)) return clickable != null ? clickable : row;
        }
        return null;
    }

    /** Clicks the view of the showing dialog that shows the text. */
    private static void dialogClick(String text) {
        // Called only for its effect before the latest dialog's views are searched; the returned
        // text is dropped.
        dialogText();
        // Matches the whole text exactly through contentEquals, since getText returns a
        // CharSequence rather than a String.
        first(ShadowDialog.getLatestDialog().getWindow().getDecorView(),
                v -> v instanceof TextView && text.contentEquals(((TextView) v).getText())).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Types a text into the chat's input bar and sends it; returns the input. */
    private static EditText send(MyConversationActivity chat, String text) {
        // Relies on the input bar's layout: the extension's first child is the bar, whose first
        // child is the EditText and whose second is the send button. A change to that order would
        // make the casts or the click hit the wrong view.
        ViewGroup bar = (ViewGroup) ((ViewGroup) first(chat.getWindow().getDecorView(), v -> v instanceof RongExtension)).getChildAt(0);
        EditText input = (EditText) bar.getChildAt(0);
        input.setText(text);
        bar.getChildAt(1).performClick();
        // The input is returned so callers can see whether a refused message put its text back.
        return input;
    }

    private static void say(MyConversationActivity chat, String text) {
        send(chat, text);
        // Waits for the sent text to appear in the chat; a refused message never appears, so
        // callers expecting a refusal use send instead.
        waitFor("the message to show", () -> screen(chat).contains(text));
    }

    /** Hands the caller the result of the activity it started for one, as the system would. */
    private static void returnResult(Activity caller, Class<?> started, Intent data) {
        // Each loop pass consumes one started-for-result request, so requests for other activities
        // before the wanted one are discarded. With started set to null the first request is
        // taken, which is how the picker's result is delivered without naming its activity class.
        ShadowActivity.IntentForResult request;
        do {
            request = shadowOf(caller).getNextStartedActivityForResult();
        } while (started != null && !started.getName().equals(request.intent.getComponent().getClassName()));
        // The result is always RESULT_OK; the intent passed back is the request's own, so the
        // caller's request code matches as if the started screen had finished.
        shadowOf(caller).receiveResult(request.intent, Activity.RESULT_OK, data);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits for the IM calls made so far: the IM client answers in order. */
    private static void imCallsAnswered() {
        AtomicBoolean answered = new AtomicBoolean();
        // The null uid is a probe: whether the client answers with success or error does not
        // matter, only that the answer comes back after those of the calls queued before it.
        RongIMClient.getInstance().getMessageByUid(null, new RongIMClient.ResultCallback<Message>() {
            @Override
            public void onSuccess(Message message) {
                answered.set(true);
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                answered.set(true);
            }
        });
        waitFor("the IM calls", answered::get);
    }

    /** Types into the showing input dialog and submits it. */
    private static void inputDialog(String text) {
        // Waits for the dialog before its et_content field is filled; submitDialog then presses
        // its confirm button.
        dialogText();
        ((EditText) ShadowDialog.getLatestDialog().findViewById(com.library.android.R.id.et_content)).setText(text);
        submitDialog();
    }

    /**
     * Reads the resource id the shown drawable was created from, so comparing with
     * R.mipmap.switch_true or switch_false tells the switch's state without inspecting pixels.
     */
    private static int switchIcon(Activity activity, int id) {
        return shadowOf(((ImageView) activity.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    /**
     * Counts adapter items, including ones not laid out, unlike find, which sees only attached
     * rows.
     */
    private static int itemCount(Activity activity, int listId) {
        return ((RecyclerView) activity.findViewById(listId)).getAdapter().getItemCount();
    }

    /** A real small PNG of that size, as the picker would hand back after cropping and compressing. */
    private File image(int width, int height) throws IOException {
        // System.nanoTime keeps each picked file distinct within a run, so two images never
        // overwrite each other in the cache directory.
        File file = new File(app.getCacheDir(), "pick" + System.nanoTime() + ".png");
        // A new TYPE_INT_RGB image starts with every pixel zero, so the PNG is all black; only its
        // bytes matter, since the tests compare them with what the server then serves.
        ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "png", file);
        return file;
    }

    /** The result intent PictureSelector returns for the file. */
    private static Intent picked(File file) {
        // Setting the compressed flag and compress path to the same file makes the app upload
        // exactly this file, so its bytes can be compared with the uploaded copy.
        LocalMedia media = new LocalMedia();
        media.setPath(file.getPath());
        media.setMimeType("image/png");
        media.setCompressed(true);
        media.setCompressPath(file.getPath());
        return PictureSelector.putIntentResult(new ArrayList<>(List.of(media)));
    }

    private void grantStorageAndCamera() {
        // Granted before a picker or image save so the screens go straight to the action instead
        // of asking for permissions.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
    }

    /** What the image view shows: the model of its finished Glide request, or null. */
    private static Object shownModel(ImageView view) {
        // Glide keeps its request in the view's tag under this id; a missing or still-running
        // request yields null, so a caller waiting on a URL won't match a load that hasn't
        // finished.
        Request request = (Request) view.getTag(com.chad.library.R.id.glide_custom_view_target_tag);
        if (request == null || !request.isComplete()) return null;
        try {
            // The request's private model field holds what was asked to load, here the avatar URL;
            // a missing field fails the test through AssertionError.
            Field model = request.getClass().getDeclaredField("model");
            model.setAccessible(true);
            return model.get(request);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The bytes the stand-in server serves at that URL. */
    private static byte[] fetch(String url) throws IOException {
        // The stream is closed by try-with-resources even when reading fails; an IOException
        // propagates to the test.
        try (InputStream in = new URL(url).openStream()) {
            return in.readAllBytes();
        }
    }

    /**
     * The store puts the owner first and then the members in argument order, as the create test's
     * member list shows. isConfirm is "1" only in the approval test and "0" everywhere else.
     */
    private Store.Group group(Store.User owner, String name, String isConfirm, Store.User... members) {
        List<String> ids = new ArrayList<>();
        for (Store.User member : members) ids.add(member.id);
        return server.store().createGroup(owner.id, name, server.store().defaultAvatar(), isConfirm, ids);
    }

    /** The group page the chat's right button opens, once the chat has asked who owns the group. */
    private <T extends Activity> T groupPage(MyConversationActivity chat, Class<T> page) {
        // The chat must have loaded before its right button is pressed. For the member page no
        // extra wait is added, so that path depends only on settle.
        settle();
        // The chat opens the owner's page only once the server's answer has named the user the owner.
        if (page == GroupDetailForLordActivity.class) {
            waitFor("the owner check", () -> isGroupOwner(chat));
        }
        toolbarRight(chat);
        return next(page);
    }

    private static boolean isGroupOwner(MyConversationActivity chat) {
        try {
            // Reads the chat's private owner flag by reflection; the field name must match the
            // activity's, or the test fails with AssertionError.
            Field owner = MyConversationActivity.class.getDeclaredField("isGroupOwner");
            owner.setAccessible(true);
            return owner.getBoolean(chat);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private <T extends Activity> T launchWith(Class<T> activity, String key, String value) {
        // setup() takes the activity through create, start and resume, so the returned screen is
        // already visible and has sent its first requests.
        return build(activity, new Intent(app, activity).putExtra(key, value)).setup().get();
    }

    /** Reads the QR code the image shows. */
    private static String decode(Drawable drawable) throws Exception {
        // Assumes the QR view holds a BitmapDrawable; any other drawable throws
        // ClassCastException. For a 300 by 300 bitmap the pixel array holds 90000 ARGB ints.
        Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        // RGBLuminanceSource turns the ARGB pixels into luminance, HybridBinarizer thresholds them
        // to black and white, and QRCodeReader decodes the code to its text.
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels)))).getText();
    }

    private MyGroupActivity myGroups(MainActivity main) {
        // My groups is reached from the contact tab's group entry, as a user would reach it.
        click(main, com.torledor.module_main.R.id.txt_tab_contact);
        click(main, R.id.ll_group);
        return next(MyGroupActivity.class);
    }

    /** Opens the group's chat as the app does (RouteUtils, as my groups and the QR page do). */
    private MyConversationActivity openChat(Activity from, Store.Group group) {
        route(from, group);
        return next(MyConversationActivity.class);
    }

    private static void route(Activity from, Store.Group group) {
        Bundle bundle = new Bundle();
        // The title extra is what the chat shows as its heading, which is why the tests find the
        // group's name on the chat screen.
        bundle.putString("title", group.name);
        RouteUtils.routeToConversationActivity(from, Conversation.ConversationType.GROUP, group.id, bundle);
    }

    /** Like next(), keeping the controller to move the activity through its lifecycle. */
    private <T extends Activity> ActivityController<T> nextController(Class<T> expected) {
        // Throws through assertEquals if the next started activity is not of the expected class,
        // before any controller is built.
        Intent intent = nextStarted();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        // The caller keeps the controller so it can pause, resume or destroy the activity later in
        // the test.
        return build(expected, intent).setup();
    }

    @Test
    public void createGroupFromMyGroupsThenAllMembersChatInIt() {
        Store.User a = user(), b = user(), c = user();
        befriend(a, b, c);
        MyGroupActivity groups = myGroups(loginAs(a));
        // A user with no groups sees the empty state before the add button is used.
        settle("the empty state", () -> screen(groups).contains("暂无"));
        click(groups, R.id.btn_add);
        CreateGroupActivity create = next(CreateGroupActivity.class);
        // Submitting with no name stays on the page and toasts the missing-name prompt.
        toolbarRight(create);
        assertEquals("请输入群组名称", toast());
        type(create, R.id.et_name, "周末爬山");
        toolbarRight(create);
        SelectContactPersonActivity select = next(SelectContactPersonActivity.class);
        waitFor("the friends", () -> screen(select).contains(b.nickname));
        // Submitting with nobody picked shows the pick-contacts toast and starts nothing.
        toolbarRight(select);
        assertEquals("请选择联系人", toast());
        clickRow(select, R.id.rcy_contact_person, b.nickname);
        clickRow(select, R.id.rcy_contact_person, c.nickname);
        // Each tapped contact adds one entry to the selected strip, so two taps give 2.
        assertEquals(2, itemCount(select, R.id.rcy_select_user));
        toolbarRight(select);
        MyConversationActivity chat = next(MyConversationActivity.class);
        assertEquals("新建群组成功", toast());
        assertTrue(screen(chat).contains("周末爬山"));
        // get(0) is a's only group, just created; its member list starts with the owner and then
        // the picks in tap order.
        Store.Group group = server.store().groupsOf(a.id).get(0);
        assertEquals(List.of(a.id, b.id, c.id), server.store().groupMembers(group.id));
        // The picker and the create screen close with a result; my groups reloads.
        assertTrue(select.isFinishing());
        // Results are handed back down the stack in order: the picker's to the create screen, then
        // the create screen's to my groups, which then reloads.
        returnResult(create, SelectContactPersonActivity.class, null);
        assertTrue(create.isFinishing());
        returnResult(groups, CreateGroupActivity.class, null);
        settle("the new group in my groups", () -> screen(groups).contains("周末爬山") && screen(groups).contains("群主"));
        say(chat, "大家好");

        // Each member reaches the group from their own group list and first sees a's greeting
        // before replying.
        for (Store.User member : new Store.User[]{b, c}) {
            MyGroupActivity list = myGroups(switchTo(member));
            clickRow(list, R.id.rcy_group, "周末爬山");
            MyConversationActivity theirs = next(MyConversationActivity.class);
            waitFor("A's message", () -> screen(theirs).contains("大家好"));
            say(theirs, "我是" + member.nickname);
        }
        // Three messages: a's greeting and one reply from each of b and c.
        assertEquals(3, server.store().imHistory(a.id, "GROUP", group.id).size());
    }

    @Test
    public void myGroupsPagesSearchesAndMarksTheOwnersGroups() {
        Store.User a = user(), b = user();
        // Twenty groups owned by b with a as member, plus one a owns, give a 21 groups in all.
        for (int i = 1; i <= 20; i++) group(b, "读书会" + i, "0", a);
        group(a, "我的球队", "0", b);
        MyGroupActivity groups = myGroups(loginAs(a));
        // The first page holds 20 rows, so the 21st only arrives after loading more.
        settle("the first page", () -> itemCount(groups, R.id.rcy_group) == 20);
        RecyclerView list = groups.findViewById(R.id.rcy_group);
        // a's own group is listed first and is the one row carrying the owner label; the next row,
        // one of b's, does not.
        assertTrue(texts(list.getChildAt(0)).contains("我的球队\n群主"));
        assertFalse(texts(list.getChildAt(1)).contains("群主"));
        SmartRefreshLayout refresh = groups.findViewById(R.id.smart_refresh);
        // autoLoadMore triggers the footer's load as if the list had been scrolled to its end.
        refresh.autoLoadMore();
        // The search refreshes the list once the footer has closed.
        settle("the second page", () -> itemCount(groups, R.id.rcy_group) == 21 && refresh.getState() == RefreshState.None);
        ((SearchView) groups.findViewById(R.id.search_view)).setQuery("球队", true);
        // The search query narrows the list to the one group whose name contains the term.
        settle("the search", () -> itemCount(groups, R.id.rcy_group) == 1);
        clickRow(groups, R.id.rcy_group, "我的球队");
        assertTrue(screen(next(MyConversationActivity.class)).contains("我的球队"));
    }

    @Test
    public void ownerPageShowsSixMembersThenAllAndOpensProfiles() {
        Store.User a = user(), b = user(), stranger = user();
        befriend(a, b);
        Store.User[] members = {b, stranger, user(), user(), user(), user()};
        Store.Group group = group(a, "同学会", "0", members);
        GroupDetailForLordActivity page = groupPage(openChat(loginAs(a), group), GroupDetailForLordActivity.class);
        // The heading counts the owner with the six members: 7.
        waitFor("the settings", () -> screen(page).contains("同学会(7)"));
        // Six members, then the add and remove tiles.
        settle("the grid", () -> itemCount(page, R.id.rcy_user) == 8);
        assertTrue(screen(page).contains("查看更多"));
        click(page, R.id.txt_more);
        // Expanded, all 7 members plus the two tiles give 9; collapsing again returns to 8.
        assertEquals(9, itemCount(page, R.id.rcy_user));
        assertTrue(screen(page).contains("收起"));
        click(page, R.id.txt_more);
        assertEquals(8, itemCount(page, R.id.rcy_user));

        // A friend's tile opens the contact's profile, while a non-friend's opens the add-friend
        // page carrying the source value and the group's id.
        clickRow(page, R.id.rcy_user, b.nickname);
        next(ContactPersonInfoActivity.class);
        clickRow(page, R.id.rcy_user, stranger.nickname);
        AddFriendInfoActivity add = next(AddFriendInfoActivity.class);
        assertEquals("4", add.getIntent().getStringExtra("source"));
        assertEquals(group.id, add.getIntent().getStringExtra("groupId"));
    }

    @Test
    public void ownerInvitesFriendsAndRemovesMembersWhoAreThenTold() {
        Store.User a = user(), b = user(), c = user(), d = user();
        befriend(a, b, c, d);
        Store.Group group = group(a, "项目组", "0", b, c);
        MyConversationActivity chat = openChat(loginAs(a), group);
        // Repeats groupPage's steps by hand so the owner page's controller is kept for the pause
        // and resume below.
        settle();
        waitFor("the owner check", () -> isGroupOwner(chat));
        toolbarRight(chat);
        ActivityController<GroupDetailForLordActivity> pageController = nextController(GroupDetailForLordActivity.class);
        GroupDetailForLordActivity page = pageController.get();
        // The add tile is found by its label text like any member row.
        clickRow(page, R.id.rcy_user, "添加");
        InviteFriendsActivity invite = next(InviteFriendsActivity.class);
        toolbarRight(invite);
        assertEquals("请选择联系人", toast());
        // Members already in the group can't be picked.
        clickRow(invite, R.id.rcy_contact_person, b.nickname);
        assertEquals(0, itemCount(invite, R.id.rcy_select_user));
        clickRow(invite, R.id.rcy_contact_person, d.nickname);
        toolbarRight(invite);
        waitFor("the invitation", () -> "操作成功".equals(toast()));
        // The invited friend is appended after the existing members.
        assertEquals(List.of(a.id, b.id, c.id, d.id), server.store().groupMembers(group.id));

        clickRow(page, R.id.rcy_user, "删除");
        DeleteFriendsActivity delete = next(DeleteFriendsActivity.class);
        waitFor("the members", () -> screen(delete).contains(d.nickname));
        // The removal list omits the owner, so the owner can't remove themselves.
        assertFalse(screen(delete).contains(a.nickname));
        clickRow(delete, R.id.rcy_contact_person, c.nickname);
        toolbarRight(delete);
        waitFor("the removal", () -> delete.isFinishing());
        assertEquals(List.of(a.id, b.id, d.id), server.store().groupMembers(group.id));
        // Back on the page, the grid shows who is in the group now.
        pageController.pause().resume();
        settle("the new members", () -> screen(page).contains(d.nickname) && !screen(page).contains(c.nickname));

        // The removed member is told by a dialog on opening the chat, and confirming it closes the
        // chat.
        MyConversationActivity theirs = openChat(switchTo(c), group);
        assertTrue(dialogText().contains("您已被移出该群聊！"));
        dialogClick("好的");
        assertTrue(theirs.isFinishing());
    }

    @Test
    public void ownerRenamesAndPostsANoticeThatMembersSeeOnce() {
        Store.User a = user(), b = user();
        Store.Group group = group(a, "旧名字", "0", b);
        MyConversationActivity chat = openChat(loginAs(a), group);
        GroupDetailForLordActivity page = groupPage(chat, GroupDetailForLordActivity.class);
        waitFor("the settings", () -> screen(page).contains("旧名字(2)"));
        click(page, R.id.ll_group_name);
        inputDialog("新名字");
        waitFor("the rename", () -> screen(page).contains("新名字(2)"));
        // The rename reaches the store, not only the page's heading.
        assertEquals("新名字", server.store().group(group.id).name);
        // The open chat's title follows, and the chat tells of the rename.
        assertTrue(screen(chat).contains("新名字"));
        waitFor("the rename message", () -> screen(chat).contains("你修改群名称为“新名字”"));

        click(page, R.id.ll_group_announcement);
        inputDialog("周六九点集合");
        waitFor("the notice", () -> screen(page).contains("周六九点集合"));
        Store.Group saved = server.store().group(group.id);
        // In the member's history the rename message comes first and the notice message second, so
        // index 1 is the notice whose uid the group stores.
        assertEquals(server.store().imHistory(b.id, "GROUP", group.id).get(1).uid, saved.noticeMsgUid);
        waitFor("the notice message", () -> screen(chat).contains("群公告：周六九点集合"));

        MainActivity main = switchTo(b);
        route(main, group);
        // The controller is kept so the chat can be destroyed after the notice dialog is closed.
        ActivityController<MyConversationActivity> theirs = nextController(MyConversationActivity.class);
        assertTrue(dialogText().contains("周六九点集合"));
        dialogClick("关闭");
        // Remembers the last dialog so that reopening the chat can be checked for showing no new
        // one.
        Dialog shown = ShadowDialog.getLatestDialog();
        // Leaving the chat marks its messages read.
        theirs.pause().stop().destroy();
        openChat(main, group);
        settle();
        // The reopened chat decides through IM calls whether to show the notice; waiting for them
        // ensures a dialog that was going to appear has had its chance.
        imCallsAnswered();
        // Compared by identity: a newly shown notice dialog would be a different object.
        assertTrue(ShadowDialog.getLatestDialog() == shown);
    }

    @Test
    public void ownerChangesTheAvatarThroughThePicker() throws Exception {
        Store.User a = user(), b = user();
        Store.Group group = group(a, "摄影群", "0", b);
        GroupDetailForLordActivity page = groupPage(openChat(loginAs(a), group), GroupDetailForLordActivity.class);
        waitFor("the settings", () -> screen(page).contains("摄影群(2)"));
        grantStorageAndCamera();
        click(page, R.id.ll_group_avatar);
        // Choosing the album starts the picker for a result; null in returnResult takes that first
        // request, whatever its class.
        dialogClick("从相册选择");
        File file = image(40, 20);
        returnResult(page, null, picked(file));
        waitFor("the new avatar", () -> "操作成功".equals(toast()));
        String avatar = server.store().group(group.id).avatar;
        // The server serves exactly the bytes of the picked file at the group's new avatar URL.
        assertArrayEquals(Files.readAllBytes(file.toPath()), fetch(avatar));
        ImageView shown = page.findViewById(R.id.img_group);
        // Both the finished request's URL and a bitmap drawable are needed, so a placeholder or a
        // still-loading old avatar doesn't pass.
        settle("the new image to show", () -> avatar.equals(shownModel(shown)) && shown.getDrawable() instanceof BitmapDrawable);
    }

    @Test
    public void ownerSwitchesClearsHistoryAndDismissesTheGroup() {
        Store.User a = user(), b = user();
        Store.Group group = group(a, "临时群", "0", b);
        MyConversationActivity chat = openChat(loginAs(a), group);
        say(chat, "马上解散");
        GroupDetailForLordActivity page = groupPage(chat, GroupDetailForLordActivity.class);
        waitFor("the settings", () -> screen(page).contains("临时群(2)"));
        int[] switches = {R.id.switch_btn_1, R.id.switch_btn_2, R.id.switch_btn_3};
        // Each of the three switches starts off and turns on after its click has been answered.
        for (int id : switches) {
            assertEquals(R.mipmap.switch_false, switchIcon(page, id));
            click(page, id);
            waitFor("the switch", () -> switchIcon(page, id) == R.mipmap.switch_true);
        }
        Store.Group saved = server.store().group(group.id);
        // The three flags are concatenated in order confirm, forbid, disable, so all three on
        // gives "111".
        assertEquals("111", saved.isConfirm + saved.isForbid + saved.isDisable);

        click(page, R.id.txt_clear_records);
        submitDialog();
        waitFor("the history to clear", () -> server.store().imHistory(a.id, "GROUP", group.id).isEmpty());
        // Clearing history empties only the owner's copy; the member still has the one message.
        assertEquals(1, server.store().imHistory(b.id, "GROUP", group.id).size());
        waitFor("the chat to empty", () -> !screen(chat).contains("马上解散"));

        click(page, R.id.txt_del_exit);
        assertTrue(dialogText().contains("确定解散该群吗？"));
        submitDialog();
        // Dismissal closes both the settings page and the chat beneath it, and removes the group
        // from the member's list.
        waitFor("the dismissal", () -> page.isFinishing());
        assertTrue(chat.isFinishing());
        assertTrue(server.store().groupsOf(b.id).isEmpty());

        // The member learns of the dismissal by a dialog on opening the chat; confirming closes
        // it.
        MyConversationActivity theirs = openChat(switchTo(b), group);
        assertTrue(dialogText().contains("该群已被群主解散！"));
        dialogClick("好的");
        assertTrue(theirs.isFinishing());
    }

    @Test
    public void memberPageShowsTheGroupTogglesDoNotDisturbAndLeaves() {
        Store.User a = user(), b = user();
        Store.Group group = group(a, "兴趣小组", "0", b, user());
        // The notice is set straight in the store so the member page has one to show without an
        // owner posting it.
        server.store().group(group.id).notice = "每周五活动";
        MyConversationActivity chat = openChat(loginAs(b), group);
        GroupDetailForMemberActivity page = groupPage(chat, GroupDetailForMemberActivity.class);
        // The count 3 is the owner, b and the third user added when the group was made.
        waitFor("the settings", () -> screen(page).contains("兴趣小组(3)") && screen(page).contains("每周五活动"));
        settle("the members", () -> screen(page).contains(a.nickname));
        click(page, R.id.switch_btn);
        waitFor("the switch", () -> switchIcon(page, R.id.switch_btn) == R.mipmap.switch_true);
        click(page, R.id.ll_group_announcement);
        assertTrue(dialogText().contains("每周五活动"));
        dialogClick("关闭");
        click(page, R.id.ll_qrcode);
        // Both the QR and complaint pages receive the group's id as their groupId extra.
        assertEquals(group.id, next(GroupQrcodeActivity.class).getIntent().getStringExtra("groupId"));
        click(page, R.id.ll_complaint);
        assertEquals(group.id, next(ComplaintActivity.class).getIntent().getStringExtra("groupId"));

        click(page, R.id.txt_del_exit);
        assertTrue(dialogText().contains("确定退出该群吗？"));
        submitDialog();
        waitFor("leaving", () -> page.isFinishing());
        assertTrue(chat.isFinishing());
        // After leaving, b is no longer a member in the store and both screens have closed.
        assertFalse(server.store().isGroupMember(group.id, b.id));
    }

    @Test
    public void withApprovalOnTheOwnerDecidesInvitationsAndApplications() {
        Store.User a = user(), b = user(), d = user(), e = user();
        befriend(b, d);
        // With isConfirm "1", invitations by members and applications from outsiders wait for the
        // owner's decision.
        Store.Group group = group(a, "审批群", "1", b);
        // A member invites a friend: the invitation waits for the owner.
        GroupDetailForMemberActivity page = groupPage(openChat(loginAs(b), group), GroupDetailForMemberActivity.class);
        clickRow(page, R.id.rcy_user, "添加");
        InviteFriendsActivity invite = next(InviteFriendsActivity.class);
        clickRow(invite, R.id.rcy_contact_person, d.nickname);
        toolbarRight(invite);
        waitFor("the invitation", () -> "操作成功".equals(toast()));
        // The invitation is accepted with a success toast, yet d is not yet a member.
        assertFalse(server.store().isGroupMember(group.id, d.id));
        // Someone with the group's QR code applies.
        switchTo(e);
        GroupInfoActivity info = launchWith(GroupInfoActivity.class, "groupId", group.id);
        waitFor("the group card", () -> screen(info).contains("加入群组"));
        click(info, R.id.btn_btn);
        // Applying closes the group card, but e is not a member until the owner decides.
        waitFor("the application", () -> info.isFinishing());
        assertFalse(server.store().isGroupMember(group.id, e.id));

        MainActivity main = switchTo(a);
        click(main, com.torledor.module_main.R.id.txt_tab_contact);
        click(main, R.id.ll_friend);
        NewFriendNoticeActivity notices = next(NewFriendNoticeActivity.class);
        // The owner's notices list both requests, each named with the users involved.
        settle("the requests", () -> screen(notices).contains(e.nickname + "申请进群")
                && screen(notices).contains(b.nickname + "邀请" + d.nickname + "进群"));
        // Each request row is found by a word only it contains, then the agree or refuse button
        // inside it is clicked.
        first(find(notices.findViewById(R.id.rcy_friend_notice), "邀请"), v -> v.getId() == R.id.btn_agree).performClick();
        waitFor("the approval", () -> server.store().isGroupMember(group.id, d.id));
        first(find(notices.findViewById(R.id.rcy_friend_notice), "申请进群"), v -> v.getId() == R.id.btn_refuse).performClick();
        // Refusing marks the row as refused and leaves e out of the group.
        settle("the refusal", () -> screen(notices).contains("已拒绝"));
        assertFalse(server.store().isGroupMember(group.id, e.id));
    }

    @Test
    public void groupQrCodeCarriesTheGroupAndIsSharedAndSaved() throws Exception {
        Store.User a = user(), b = user();
        befriend(a, b);
        Store.Group group = group(a, "二维码群", "0", b);
        GroupDetailForLordActivity page = groupPage(openChat(loginAs(a), group), GroupDetailForLordActivity.class);
        click(page, R.id.ll_qrcode);
        GroupQrcodeActivity qr = next(GroupQrcodeActivity.class);
        waitFor("the card", () -> screen(qr).contains("二维码群"));
        // The decoded QR text is a JSON object holding the group's id and the type value; the
        // card's scan handling depends on both.
        assertEquals("{\"id\":\"" + group.id + "\",\"type\":\"2\"}", decode(((ImageView) qr.findViewById(R.id.img_qrcode)).getDrawable()));

        grantStorageAndCamera();
        toolbarRight(qr);
        // Saving needs the storage permission granted just above and ends with the saved-to-album
        // toast.
        dialogClick("保存图片");
        waitFor("the saved image", () -> "已保存到相册".equals(toast()));

        toolbarRight(qr);
        dialogClick("分享给好友");
        ShareContactListActivity share = next(ShareContactListActivity.class);
        clickRow(share, R.id.rcy_contact, b.nickname);
        // The confirm dialog names the chosen friend before the share is sent.
        assertTrue(dialogText().contains(b.nickname));
        submitDialog();
        waitFor("the share", () -> "分享成功".equals(toast()));
        // The share arrives in b's private history with a as a Rong image message.
        assertEquals("RC:ImgMsg", server.store().imHistory(b.id, "PRIVATE", a.id).get(0).objectName);
    }

    @Test
    public void joiningByTheGroupQrCodeThenOpeningItsChat() {
        Store.User a = user(), d = user();
        // The group starts with the owner and one other member, hence a count of 2.
        Store.Group group = group(a, "开放群", "0", user());
        loginAs(d);
        // What scanning the group's QR code opens.
        GroupInfoActivity info = launchWith(GroupInfoActivity.class, "groupId", group.id);
        waitFor("the group card", () -> screen(info).contains("开放群") && screen(info).contains("（共2人）"));
        click(info, R.id.btn_btn);
        waitFor("joining", () -> "操作成功".equals(toast()));
        assertTrue(server.store().isGroupMember(group.id, d.id));
        // Launching the card again after joining shows the member's send-message button and the
        // count of 3.
        GroupInfoActivity again = launchWith(GroupInfoActivity.class, "groupId", group.id);
        waitFor("the member's card", () -> screen(again).contains("发消息") && screen(again).contains("（共3人）"));
        click(again, R.id.btn_btn);
        assertTrue(screen(next(MyConversationActivity.class)).contains("开放群"));
    }

    @Test
    public void aMemberOpensTheChatOfAGroupWithoutAnAvatarFromItsCard() {
        Store.User d = user();
        Store.Group group = group(user(), "无头像群", "0", d);
        // The card and the chat must still open when the group has no avatar.
        group.avatar = null;
        loginAs(d);
        GroupInfoActivity info = launchWith(GroupInfoActivity.class, "groupId", group.id);
        waitFor("the member's card", () -> screen(info).contains("发消息"));
        click(info, R.id.btn_btn);
        assertTrue(screen(next(MyConversationActivity.class)).contains("无头像群"));
    }

    @Test
    public void theRelayRefusesBlockedSendersAndMutedMembers() {
        Store.User a = user(), b = user();
        befriend(a, b);
        Store.Group group = group(a, "禁言群", "0", b);
        // The whole group is muted in the store before anyone speaks.
        server.store().group(group.id).isForbid = "1";
        ConversationMoreActivity more = chatSettings(loginAs(a), b);
        waitFor("the status", () -> switchIcon(more, R.id.switch_btn) == R.mipmap.switch_false);
        // a toggles blocking b from the private chat's settings page, and the switch turns on once
        // the server has answered.
        click(more, R.id.switch_btn);
        waitFor("blocking", () -> switchIcon(more, R.id.switch_btn) == R.mipmap.switch_true);

        MainActivity main = switchTo(b);
        RouteUtils.routeToConversationActivity(main, Conversation.ConversationType.PRIVATE, a.id, new Bundle());
        MyConversationActivity chat = next(MyConversationActivity.class);
        EditText input = send(chat, "在吗");
        // Refused: the text comes back to the input with the reason, and A gets nothing.
        waitFor("the refusal", () -> "在吗".contentEquals(input.getText()));
        // The refusal toast shows even though the message was handed to the IM client, and a's
        // history stays empty.
        assertEquals("消息已发出，但被对方拒收了", toast());
        assertTrue(server.store().imHistory(a.id, "PRIVATE", b.id).isEmpty());
        // While the whole group is muted, only the owner speaks in it.
        EditText groupInput = send(openChat(main, group), "大家好");
        waitFor("the muted refusal", () -> "大家好".contentEquals(groupInput.getText()));
        // A member's group message is refused with the all-muted toast while isForbid is "1".
        assertEquals("群主已开启全员禁言", toast());
        assertTrue(server.store().imHistory(a.id, "GROUP", group.id).isEmpty());

        ConversationMoreActivity again = chatSettings(switchTo(a), b);
        waitFor("the status", () -> switchIcon(again, R.id.switch_btn) == R.mipmap.switch_true);
        click(again, R.id.switch_btn);
        waitFor("unblocking", () -> switchIcon(again, R.id.switch_btn) == R.mipmap.switch_false);
        // Unblocking clears the store's block, and the owner can still speak in the muted group,
        // giving b one group message.
        assertFalse(server.store().isBlocked(a.id, b.id));
        say(openChat(again, group), "安静");
        assertEquals(1, server.store().imHistory(b.id, "GROUP", group.id).size());
    }

    private ConversationMoreActivity chatSettings(MainActivity main, Store.User partner) {
        // Opens the private chat with the partner and then its settings page through the toolbar's
        // right button.
        RouteUtils.routeToConversationActivity(main, Conversation.ConversationType.PRIVATE, partner.id, new Bundle());
        toolbarRight(next(MyConversationActivity.class));
        return next(ConversationMoreActivity.class);
    }

    @Test
    public void complaintNeedsTextOrImagesAndStoresTheUploadedImages() throws Exception {
        Store.User a = user(), b = user();
        befriend(a, b);
        click(chatSettings(loginAs(a), b), R.id.ll_complaint);
        ComplaintActivity complaint = next(ComplaintActivity.class);
        // Submitting with neither text nor images toasts and stays on the page.
        click(complaint, R.id.btn_ok);
        assertEquals("投诉内容和图片不能全为空", toast());
        grantStorageAndCamera();
        // The empty text matches the grid's first cell, the add-image cell, which opens the album
        // dialog.
        clickRow(complaint, R.id.rcy_img, "");
        dialogClick("相册");
        File file = image(30, 30);
        returnResult(complaint, null, picked(file));
        type(complaint, R.id.et_info, "发广告");
        // Counting complaints first lets the wait below detect the new one whatever earlier tests
        // stored.
        int before = server.store().complaints().size();
        settle();
        click(complaint, R.id.btn_ok);
        waitFor("the complaint", () -> server.store().complaints().size() > before);
        waitFor("the screen to close", complaint::isFinishing);
        // The newest complaint is the last in the list; it targets b, holds the typed text and its
        // first image serves the picked file's bytes.
        Store.Complaint saved = server.store().complaints().get(server.store().complaints().size() - 1);
        assertEquals(b.id, saved.targetId);
        assertEquals("发广告", saved.content);
        assertArrayEquals(Files.readAllBytes(file.toPath()), fetch(saved.imageUrls.get(0)));
    }

    @Test
    public void aFailedImageUploadIsToldOnTheMainThread() throws Exception {
        Store.User a = user();
        Store.Group group = group(user(), "投诉群", "0", a);
        loginAs(a);
        ComplaintActivity complaint = launchWith(ComplaintActivity.class, "groupId", group.id);
        grantStorageAndCamera();
        clickRow(complaint, R.id.rcy_img, "");
        dialogClick("相册");
        // The picked image is added before the upload host is changed, so only the submit's upload
        // is affected.
        returnResult(complaint, null, picked(image(10, 10)));
        settle();
        // The property is cleared in finally so a failed wait does not leave it set for later
        // tests.
        System.setProperty("socialapp.upload_host", "no host");
        try {
            click(complaint, R.id.btn_ok);
            waitFor("the failure", () -> "图片上传失败, 请稍后重试".equals(toast()));
        } finally {
            System.clearProperty("socialapp.upload_host");
        }
        // After a failed upload the screen stays open so the user can retry.
        assertFalse(complaint.isFinishing());
    }
}
