// Stand-in for RongCloud's SDK class io.rong.imkit.conversation.extension.component.plugin.IPluginModule,
// which no registry serves.
package io.rong.imkit.conversation.extension.component.plugin;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;

import androidx.fragment.app.Fragment;

import io.rong.imkit.conversation.extension.RongExtension;

/** An item of the chat's "+" board. */
public interface IPluginModule {

    Drawable obtainDrawable(Context context);

    String obtainTitle(Context context);

    /** Tapped; {@code index} is the item's place on the board. */
    void onClick(Fragment currentFragment, RongExtension extension, int index);

    /** The result of a screen started with RongExtension.startActivityForPluginResult. */
    void onActivityResult(int requestCode, int resultCode, Intent data);
}
