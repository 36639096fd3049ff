/*
 * Shows a modal agreement dialog whose title comes from setTitle and whose body comes from a
 * string resource, with the two bracketed agreement names turned into tappable links. Every user
 * action is forwarded to the one OnCloseListener given at construction. The dialog has no dismiss
 * call of its own, so the listener decides when it closes.
 */
package com.torledor.SocialApp.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.torledor.SocialApp.R;

/**
 * 用户协议和隐私政策弹窗。两个协议链接只打开页面，不关闭弹窗；同意或不同意时把弹窗交给回调处理。
 */
public class PrivacyDialog extends Dialog {

    private static final String USER_AGREEMENT = "《用户协议》";
    private static final String PRIVACY_AGREEMENT = "《隐私政策》";

    private final OnCloseListener listener;
    /**
     * This is read only in onCreate, so setTitle must be called before the dialog is first shown
     * for the title to appear.
     */
    private String title;

    public PrivacyDialog(Context context, int themeResId, OnCloseListener listener) {
        super(context, themeResId);
        this.listener = listener;
    }

    public PrivacyDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.app_dialog_privacy);
        // Back presses and outside taps cannot close it, so the user has to choose agree or
        // disagree.
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        TextView txtTitle = findViewById(R.id.txt_title);
        TextView txtContent = findViewById(R.id.txt_content);
        txtTitle.setText(title);

        String content = getContext().getString(R.string.app_privacy_content);
        SpannableString spannable = new SpannableString(content);
        setLink(spannable, content, USER_AGREEMENT, v -> listener.onUserAgreement());
        setLink(spannable, content, PRIVACY_AGREEMENT, v -> listener.onPrivacyAgreement());
        txtContent.setText(spannable);
        // Without LinkMovementMethod the ClickableSpans are drawn but taps on them are never
        // delivered.
        txtContent.setMovementMethod(LinkMovementMethod.getInstance());

        // Agree passes true and disagree passes false, each with this dialog so the listener can
        // dismiss it.
        findViewById(R.id.btn_agree).setOnClickListener(v -> listener.onAgree(this, true));
        findViewById(R.id.btn_disagree).setOnClickListener(v -> listener.onDisagree(this, false));
    }

    private void setLink(SpannableString spannable, String content, String link, View.OnClickListener click) {
        // Only the first occurrence of the link text becomes clickable, and the span covers
        // exactly its characters: if the six-character link starts at 5, the span runs from 5 to
        // 11.
        int start = content.indexOf(link);
        spannable.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                click.onClick(widget);
            }
        }, start, start + link.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    public interface OnCloseListener {
        void onAgree(Dialog dialog, boolean confirm);

        void onDisagree(Dialog dialog, boolean confirm);

        void onUserAgreement();

        void onPrivacyAgreement();
    }
}
