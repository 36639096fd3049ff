// Stand-in for RongCloud's SDK class io.rong.imkit.conversation.extension.RongExtensionManager, which no registry serves.
package io.rong.imkit.conversation.extension;

import android.content.Context;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** The registered input modules. */
public class RongExtensionManager {

    private static final RongExtensionManager INSTANCE = new RongExtensionManager();

    private final List<IExtensionModule> modules = new CopyOnWriteArrayList<>();
    private Context context;
    private String appKey;

    public static RongExtensionManager getInstance() {
        return INSTANCE;
    }

    /** Done by IMCenter.init. */
    public void init(Context context, String appKey) {
        this.context = context.getApplicationContext();
        this.appKey = appKey;
    }

    /** Registers the module (in place of one of its class) and calls its onInit. */
    public void registerExtensionModule(IExtensionModule module) {
        for (IExtensionModule old : modules) {
            if (old.getClass() == module.getClass()) {
                modules.remove(old);
            }
        }
        modules.add(module);
        module.onInit(context, appKey);
    }

    List<IExtensionModule> getExtensionModules() {
        return modules;
    }

    /** Done by IMCenter.logout. */
    public void onLogout() {
        for (IExtensionModule module : modules) {
            module.onDisconnect();
        }
    }
}
