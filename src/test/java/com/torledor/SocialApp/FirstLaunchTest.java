/*
 * Drives the first launch from the splash screen to the guide, where a consent dialog appears,
 * then checks what agreeing, disagreeing, following the agreement link and skipping the guide each
 * do. Every test calls privacyDialog first: it launches the splash, moves to the guide, asserts
 * that the dialog shows the expected title, and keeps both activities in fields that later checks
 * test for finishing. HawkUtils.isNotFirst serves as the stored first-launch flag that agreeing or
 * skipping sets.
 */
package com.torledor.SocialApp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.torledor.SocialApp.ui.GuideActivity;
import com.torledor.SocialApp.ui.SplashActivity;
import com.torledor.SocialApp.ui.UserWebViewActivity;
import com.torledor.common_resources.utils.HawkUtils;
import com.torledor.module_login.ui.LoginNewActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;

/** First launch: guide, privacy consent, agreement pages; later launches go straight to login. */
public class FirstLaunchTest extends AppTestCase {

    private SplashActivity splash;
    private GuideActivity guide;

    private Dialog privacyDialog() {
        splash = launch(SplashActivity.class);
        guide = next(GuideActivity.class);
        // ShadowDialog.getLatestDialog returns the most recently shown dialog, so this relies on
        // the guide's consent dialog being the last one shown.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("用户协议和隐私政策", ((TextView) dialog.findViewById(R.id.txt_title)).getText().toString());
        return dialog;
    }

    @Test
    public void agreeingOpensLoginAndLaterLaunchesSkipTheGuide() {
        Dialog dialog = privacyDialog();
        dialog.findViewById(R.id.btn_agree).performClick();
        assertTrue(HawkUtils.isNotFirst());
        next(LoginNewActivity.class);

        // A second launch in the same test sees the flag set by agreeing, so the splash goes
        // straight to login without the guide.
        launch(SplashActivity.class);
        next(LoginNewActivity.class);
    }

    @Test
    public void disagreeingClosesTheApp() {
        Dialog dialog = privacyDialog();
        dialog.findViewById(R.id.btn_disagree).performClick();
        assertTrue(guide.isFinishing());
        assertTrue(splash.isFinishing());
        assertTrue(!HawkUtils.isNotFirst());
    }

    @Test
    public void agreementLinkShowsTheServersPage() throws Exception {
        Dialog dialog = privacyDialog();
        TextView content = dialog.findViewById(R.id.txt_content);
        Spanned text = (Spanned) content.getText();
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        // The first clickable span in the content is taken as the agreement link; reordering the
        // spans in that text would open a different page.
        links[0].onClick(content);
        UserWebViewActivity page = next(UserWebViewActivity.class);

        assertTrue(screen(page).contains("用户协议"));
        String url = shadowOf((android.webkit.WebView) page.findViewById(R.id.aty_web)).getLastLoadedUrl();
        assertEquals(server.baseUrl() + "api/common/article/2.html", url);
        // Fetching the URL checks that the server really serves the page, not only that the
        // WebView was pointed at it; the \\A delimiter makes Scanner return the whole stream as
        // one token.
        try (InputStream in = new URL(url).openStream()) {
            assertTrue(new Scanner(in, StandardCharsets.UTF_8.name()).useDelimiter("\\A").next().contains("用户协议"));
        }
        // The dialog must still be showing after the link opens, so consent is still pending.
        assertTrue(dialog.isShowing());
    }

    @Test
    public void skippingTheGuideGoesToLogin() {
        // Dismissing without agreeing leaves the flag unset, so only the skip button can be what
        // sets it here.
        privacyDialog().dismiss();
        click(guide, R.id.btn_jump);
        assertTrue(HawkUtils.isNotFirst());
        assertTrue(guide.isFinishing());
        next(LoginNewActivity.class);
    }
}
