/*
 * Walks the app as a first-time user, printing each screen's visible views and, when native
 * graphics are on, saving screenshots. start launches the activity the package manager resolves
 * for the launcher intent. follow then picks up each activity the app starts from the intent
 * Robolectric recorded and builds it with that intent. The walk passes the privacy dialog, prints
 * the text of the linked page fetched over HTTP, agrees, starts again logged out, and creates an
 * account using the SMS code read from the server's store. show, follow and showDialog idle the
 * main looper before printing, so pending layout and replies appear in the output.
 */
package com.torledor.SocialApp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.TextView;

import com.torledor.common_resources.utils.HawkUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;

/**
 * The start command (README): launches the app's launcher activity under Robolectric against the
 * stand-in server and walks a new user's first session as a user would, printing what each screen
 * shows. Not a test: surefire's default patterns don't match it; run it with -Dtest=AppStart.
 */
public class AppStart extends AppTestCase {

    /**
     * Counts saved screenshots; the count prefixes each file name so the files sort in the order
     * taken.
     */
    private int screens;

    @Test
    public void start() throws Exception {
        System.out.println("stand-in server at " + server.baseUrl());
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        // The first resolved activity is used, so the manifest's launcher entry decides where the
        // walk begins.
        ResolveInfo info = app.getPackageManager().queryIntentActivities(launcher, 0).get(0);
        // setup drives the activity through create, start and resume before show prints it.
        Activity splash = show(Robolectric.buildActivity(Class.forName(info.activityInfo.name).asSubclass(Activity.class)).setup().get());

        Activity guide = follow();
        Dialog privacy = showDialog();
        TextView content = privacy.findViewById(R.id.txt_content);
        Spanned text = (Spanned) content.getText();
        // Taps the first clickable span in the dialog text, as a user taps the link; the span's
        // handler starts the activity that follow picks up.
        text.getSpans(0, text.length(), ClickableSpan.class)[0].onClick(content);
        Activity page = follow();
        // The URL the WebView was told to load is read back here and fetched with java.net, so its
        // text can be printed.
        String url = shadowOf((WebView) page.findViewById(R.id.aty_web)).getLastLoadedUrl();
        try (InputStream in = new URL(url).openStream()) {
            // The \A delimiter makes Scanner return the whole stream as one token. Tags then
            // become spaces and whitespace runs collapse, e.g. "<p>Hi</p>\n<p>you</p>" prints as
            // "Hi you".
            System.out.println("  page " + url + ":\n  " + new Scanner(in, StandardCharsets.UTF_8.name()).useDelimiter("\\A").next().replaceAll("<[^>]+>", " ").replaceAll("\\s+", " ").trim());
        }
        // Closing the page returns to the dialog so its agree button can be pressed.
        page.finish();

        privacy.findViewById(R.id.btn_agree).performClick();
        Activity login = follow();

        // A second start, logged out, goes straight to login.
        System.out.println("== second start");
        // The launcher class is reused from the first launch, now with the privacy terms already
        // agreed.
        show(Robolectric.buildActivity(splash.getClass()).setup().get());
        login = follow();

        // A new user: "no account" dialog, create an account with the SMS code from the server's log.
        String phone = "13900000001";
        ((CheckBox) login.findViewById(com.torledor.module_login.R.id.cb_agreement)).setChecked(true);
        ((TextView) login.findViewById(com.torledor.module_login.R.id.et_account)).setText(phone);
        ((TextView) login.findViewById(com.torledor.module_login.R.id.et_pwd)).setText("abc123");
        login.findViewById(com.torledor.module_login.R.id.btn_login).performClick();
        // A login with an unknown phone is expected to answer with a dialog; the wait ends once
        // the latest dialog has a submit button.
        waitFor("the no-account dialog", () -> ShadowDialog.getLatestDialog().findViewById(com.library.android.R.id.submit) != null);
        showDialog().findViewById(com.library.android.R.id.submit).performClick();
        Activity create = follow();
        ((TextView) create.findViewById(com.torledor.module_login.R.id.et_phone)).setText(phone);
        create.findViewById(com.torledor.module_login.R.id.btn_code).performClick();
        // The code is read from the server's store once it has recorded one for this phone, since
        // the walk has no other way to see the SMS.
        waitFor("the SMS code", () -> server.store().lastSmsCode(phone) != null);
        ((TextView) create.findViewById(com.torledor.module_login.R.id.et_code)).setText(server.store().lastSmsCode(phone));
        ((TextView) create.findViewById(com.torledor.module_login.R.id.et_pwd)).setText("abc123");
        ((TextView) create.findViewById(com.torledor.module_login.R.id.et_pwd_again)).setText("abc123");
        // Lets work posted by the text changes run before the OK click.
        idle();
        create.findViewById(com.torledor.module_login.R.id.btn_ok).performClick();
        Activity main = follow();
        for (int tab : new int[]{com.torledor.module_main.R.id.txt_tab_contact, com.torledor.module_main.R.id.txt_tab_mine}) {
            main.findViewById(tab).performClick();
            // For the mine tab, the wait holds until a phone is saved locally; for the contact
            // tab, the condition is true at once.
            waitFor("the tab", () -> HawkUtils.getPhone().length() > 0 || tab != com.torledor.module_main.R.id.txt_tab_mine);
            show(main);
        }
    }

    private void idle() {
        // Runs every task already due on the main looper without advancing its clock.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Activity follow() throws Exception {
        // peek leaves the intent queued and get removes it, so each started activity is followed
        // exactly once.
        waitFor("the next screen", () -> shadowOf(app).peekNextStartedActivity() != null);
        Intent intent = shadowOf(app).getNextStartedActivity();
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return show(activity);
    }

    private Activity show(Activity activity) throws Exception {
        idle();
        // The real sleep gives worker threads time to deliver replies, which the second idle then
        // runs.
        Thread.sleep(300);
        idle();
        System.out.println("== screen " + activity.getClass().getSimpleName());
        print(activity.getWindow().getDecorView(), "  ");
        screenshot(activity.getWindow().getDecorView(), activity.getClass().getSimpleName());
        return activity;
    }

    private Dialog showDialog() throws Exception {
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        System.out.println("== dialog");
        print(dialog.getWindow().getDecorView(), "  ");
        screenshot(dialog.getWindow().getDecorView(), "dialog");
        return dialog;
    }

    private static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) return;
        // Views with no positive id, or whose id has no resource name, print without one.
        String id = view.getId() != View.NO_ID && view.getId() > 0 ? idName(view) : "";
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        if (!id.isEmpty() || !text.isEmpty()) {
            System.out.println(indent + view.getClass().getSimpleName() + (id.isEmpty() ? "" : " #" + id) + text);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            // Children are indented only under a printed parent, so unnamed wrapper layouts add no
            // depth.
            for (int i = 0; i < group.getChildCount(); i++) print(group.getChildAt(i), indent + (id.isEmpty() && text.isEmpty() ? "" : "  "));
        }
    }

    private static String idName(View view) {
        try {
            return view.getResources().getResourceEntryName(view.getId());
        } catch (Exception e) {
            return "";
        }
    }

    /** Saves a PNG where Robolectric's native graphics run (-Drobolectric.graphicsMode=NATIVE). */
    private void screenshot(View view, String name) throws Exception {
        // Skipped unless native graphics are on, or while the view is still unmeasured, since a
        // zero width would make createBitmap throw.
        if (!"NATIVE".equals(System.getProperty("robolectric.graphicsMode")) || view.getWidth() == 0) return;
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        // With screens at 2, a dialog screenshot is saved as 03-dialog.png.
        File file = new File(dir, String.format("%02d-%s.png", ++screens, name));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("  screenshot " + file);
    }
}
