// Stand-in for RongCloud's SDK class io.rong.contactcard.ContactCardPlugin, which no registry serves.
package io.rong.contactcard;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import io.rong.contactcard.message.ContactMessage;
import io.rong.imkit.IMCenter;
import io.rong.imkit.conversation.extension.RongExtension;
import io.rong.imkit.conversation.extension.component.plugin.IPluginModule;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;

/** "名片": pick one of the provider's users and send the user as a card. */
public class ContactCardPlugin implements IPluginModule {

    /**
     * This stub draws a plain blue rounded square as the icon, while the RongCloud plugin shows
     * its own card icon image.
     */
    @Override
    public Drawable obtainDrawable(Context context) {
        GradientDrawable icon = new GradientDrawable();
        icon.setColor(Color.parseColor("#4A90E2"));
        icon.setCornerRadius(8 * context.getResources().getDisplayMetrics().density);
        return icon;
    }

    @Override
    public String obtainTitle(Context context) {
        return "名片";
    }

    /**
     * This stub lists the provider's users in a plain dialog and sends the tapped one at once,
     * while the RongCloud plugin opens its own contact list screen for picking the card.
     */
    @Override
    public void onClick(Fragment currentFragment, RongExtension extension, int index) {
        IContactCardInfoProvider provider = ContactCardContext.getInstance().getContactCardInfoProvider();
        extension.collapseExtension();
        if (provider == null) {
            return;
        }
        provider.getContactAllInfoProvider(found -> {
            List<UserInfo> users = new ArrayList<>(found);
            String[] names = new String[users.size()];
            for (int i = 0; i < names.length; i++) {
                names[i] = displayName(users.get(i));
            }
            new AlertDialog.Builder(currentFragment.requireContext())
                    .setTitle("选择好友")
                    .setItems(names, (dialog, which) -> send(extension, users.get(which)))
                    .show();
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    /** The remark the app put in the user's extra ({"displayName": ...}), else the name. */
    private static String displayName(UserInfo user) {
        try {
            String remark = user.getExtra() == null ? "" : new JSONObject(user.getExtra()).optString("displayName");
            return remark.isEmpty() ? user.getName() : remark;
        } catch (JSONException e) {
            return user.getName();
        }
    }

    private static void send(RongExtension extension, UserInfo user) {
        ContactMessage card = ContactMessage.obtain(user.getUserId(), user.getName(),
                user.getPortraitUri() == null ? "" : user.getPortraitUri().toString());
        IMCenter.getInstance().sendMessage(Message.obtain(extension.getTargetId(), extension.getConversationType(), card),
                "[个人名片]", null, null);
    }
}
