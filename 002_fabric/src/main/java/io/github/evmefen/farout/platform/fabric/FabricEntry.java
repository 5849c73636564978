/*
 * On Fabric client startup, calls the shared FarOut initializer with the platform name "fabric".
 */
package io.github.evmefen.farout.platform.fabric;

import io.github.evmefen.farout.FarOut;

import net.fabricmc.api.ClientModInitializer;

public final class FabricEntry implements ClientModInitializer {
    @Override
    public void onInitializeClient() {
        FarOut.init("fabric");
    }
}
