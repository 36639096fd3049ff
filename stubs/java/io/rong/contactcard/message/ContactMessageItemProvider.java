// Stand-in for RongCloud's SDK class io.rong.contactcard.message.ContactMessageItemProvider, which no registry serves.
package io.rong.contactcard.message;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.List;

import io.rong.contactcard.ContactCardContext;
import io.rong.contactcard.IContactCardClickListener;
import io.rong.imkit.conversation.messgelist.provider.BaseMessageItemProvider;
import io.rong.imkit.model.UiMessage;
import io.rong.imkit.widget.adapter.IViewProviderListener;
import io.rong.imkit.widget.adapter.ViewHolder;
import io.rong.imlib.model.MessageContent;

/** Draws a contact card (portrait, name, "个人名片"); a tap goes to the app's card click listener. */
public class ContactMessageItemProvider extends BaseMessageItemProvider<ContactMessage> {

    /**
     * This stub builds the card view in code, with a grey box where the portrait loads, while the
     * RongCloud provider inflates its own card layout.
     */
    @Override
    protected ViewHolder onCreateMessageContentViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        int dp = Math.max(1, Math.round(context.getResources().getDisplayMetrics().density));
        LinearLayout card = new LinearLayout(context);
        card.setOrientation(LinearLayout.VERTICAL);
        LinearLayout top = new LinearLayout(context);
        top.setGravity(Gravity.CENTER_VERTICAL);
        ImageView portrait = new ImageView(context);
        portrait.setBackgroundColor(Color.parseColor("#B0BEC5"));
        top.addView(portrait, new LinearLayout.LayoutParams(40 * dp, 40 * dp));
        TextView name = new TextView(context);
        name.setTextSize(16);
        name.setTextColor(Color.BLACK);
        name.setPadding(8 * dp, 0, 8 * dp, 0);
        top.addView(name);
        card.addView(top);
        TextView label = new TextView(context);
        label.setText("个人名片");
        label.setTextColor(Color.parseColor("#757575"));
        card.addView(label);
        return new ViewHolder(context, card);
    }

    @Override
    protected void bindMessageContentViewHolder(ViewHolder holder, ViewHolder parentHolder, ContactMessage message,
                                                UiMessage uiMessage, int position, List<UiMessage> list,
                                                IViewProviderListener<UiMessage> listener) {
        LinearLayout top = (LinearLayout) ((LinearLayout) holder.getConvertView()).getChildAt(0);
        ImageView portrait = (ImageView) top.getChildAt(0);
        if (message.getImgUrl() != null && !message.getImgUrl().isEmpty()) {
            Glide.with(portrait).load(message.getImgUrl()).into(portrait);
        }
        ((TextView) top.getChildAt(1)).setText(message.getName());
    }

    @Override
    protected boolean onItemClick(ViewHolder holder, ContactMessage message, UiMessage uiMessage, int position,
                                  List<UiMessage> list, IViewProviderListener<UiMessage> listener) {
        IContactCardClickListener clickListener = ContactCardContext.getInstance().getiContactCardClickListener();
        if (clickListener != null) {
            clickListener.onContactCardClick(holder.getConvertView(), message);
            return true;
        }
        return false;
    }

    @Override
    protected boolean isMessageViewType(MessageContent content) {
        return content instanceof ContactMessage;
    }

    @Override
    public Spannable getSummarySpannable(Context context, ContactMessage message) {
        return new SpannableString("[个人名片]");
    }
}
