// Stands in for the RongCloud IM SDK (IMKit): keeps the registered extension modules.
package io.rong.imkit;

import java.util.ArrayList;
import java.util.List;

public class RongExtensionManager {
    /**
     * Replaced on each RongIM.init, so modules registered before it are lost.
     */
    static RongExtensionManager sInstance = new RongExtensionManager();
    private final List<IExtensionModule> mModules = new ArrayList<>();

    RongExtensionManager() {
        mModules.add(new DefaultExtensionModule());
    }

    public static RongExtensionManager getInstance() {
        return sInstance;
    }

    public List<IExtensionModule> getExtensionModules() {
        return new ArrayList<>(mModules);
    }

    public void registerExtensionModule(IExtensionModule module) {
        if (!mModules.contains(module)) mModules.add(module);
    }

    public void unregisterExtensionModule(IExtensionModule module) {
        mModules.remove(module);
    }
}
