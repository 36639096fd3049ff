/*
 * Builds the text of a chat-search hit, with every case-insensitive occurrence of the keyword
 * coloured, for display in a result list.
 */
package com.torledor.module_home.im;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import androidx.core.content.ContextCompat;

import com.torledor.module_home.R;

import io.rong.imlib.model.MessageContent;
import io.rong.message.TextMessage;

/**
 * 聊天记录搜索结果的文字处理
 */
public class CharacterParser {

    /**
     * 消息的文字，其中的关键字（不分大小写）标色；不是文字消息时返回空
     */
    public static SpannableStringBuilder getColoredChattingRecord(String keyword, MessageContent messageContent, Context context) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        if (!(messageContent instanceof TextMessage) || ((TextMessage) messageContent).getContent() == null) {
            return builder;
        }
        String text = ((TextMessage) messageContent).getContent();
        builder.append(text);
        // An empty keyword must stop here, because regionMatches with length 0 always matches and
        // start += 0 would never advance the loop.
        if (TextUtils.isEmpty(keyword)) {
            return builder;
        }
        int color = ContextCompat.getColor(context, R.color.color_1e5eff);
        int start = 0;
        // Matches are taken left to right without overlap: for text "aAaa" and keyword "aa" the
        // spans cover 0–2 and 2–4, while for "aaa" only 0–2 is coloured.
        while (start + keyword.length() <= text.length()) {
            if (text.regionMatches(true, start, keyword, 0, keyword.length())) {
                builder.setSpan(new ForegroundColorSpan(color), start, start + keyword.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                start += keyword.length();
            } else {
                start++;
            }
        }
        return builder;
    }
}
