/*
 * Client-only tick handler holding two static flags. hasSentModsList is cleared on any tick where
 * mc.f_91073_ is null, and set once mc.f_91073_ is non-null while the other two checks on mc also
 * pass. hasSent makes getModMD5s run on the first client tick only.
 */
package me.welteno.wac.common.handlers;

import java.io.IOException;

import net.minecraft.client.Minecraft;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(value = Dist.CLIENT, modid = "watchdog")
public class ModChecker {

    /**
     * mc is fetched once, when the class first loads on the client.
     */
    public static Minecraft mc = Minecraft.m_91087_();

    public static boolean hasSentModsList = false;

    public static boolean hasSent = false;

    @SubscribeEvent
    public static void clientTick(TickEvent.ClientTickEvent event) throws IOException {
        if (mc.f_91073_ == null) {
            hasSentModsList = false;
        }

        if (!hasSentModsList && mc.f_91073_ != null && mc.m_91092_() == null && !mc.m_91091_()) {
            hasSentModsList = true;
        }

        // hasSent is never reset, so the fingerprint is computed only once per game launch.
        if (!hasSent) {
            AntiCheatHandler.getModMD5s();
            hasSent = true;
        }
    }
}
