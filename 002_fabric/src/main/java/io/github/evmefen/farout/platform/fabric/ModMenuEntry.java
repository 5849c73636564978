/*
 * Registers with Mod Menu so that its config action opens the screen built by ZoomSettings.screen.
 */
package io.github.evmefen.farout.platform.fabric;

import com.terraformersmc.modmenu.api.ConfigScreenFactory;
import com.terraformersmc.modmenu.api.ModMenuApi;

import io.github.evmefen.farout.client.ZoomSettings;

public final class ModMenuEntry implements ModMenuApi {
    @Override
    public ConfigScreenFactory<?> getModConfigScreenFactory() {
        // The method reference is the factory, and Mod Menu passes it the parent screen.
        return ZoomSettings::screen;
    }
}
