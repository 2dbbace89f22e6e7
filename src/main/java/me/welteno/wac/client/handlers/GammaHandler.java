/*
 * Sends the value read through m_231927_().m_231551_() to the server as a CheckGammaPacket once
 * for each stay in a level.
 */
package me.welteno.wac.client.handlers;

import me.welteno.wac.server.ACCNetwork;
import me.welteno.wac.server.packets.CheckGammaPacket;

import net.minecraft.client.Minecraft;
import net.minecraft.client.Options;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "watchdog", value = Dist.CLIENT)
public class GammaHandler {

    private static final Options gameSettings = Minecraft.m_91087_().f_91066_;
    private static final Minecraft minecraft = Minecraft.m_91087_();
    private static boolean checkedGamma = false;

    @SubscribeEvent
    public static void checkGamma(TickEvent.ClientTickEvent event)
    {
        if(event.phase == TickEvent.Phase.START)
        {
            // checkedGamma resets whenever f_91073_ is null, so the next level joined is checked
            // again.
            if(minecraft.f_91073_ == null)
            {
                checkedGamma = false;
            }

            if(!checkedGamma && minecraft.f_91073_ != null && minecraft.m_91092_() == null && !minecraft.m_91091_())
            {
                // The send waits for a START tick on which m_46467_ is a multiple of 40; the flag
                // then blocks further sends, so a value changed later in the same stay is not
                // reported.
                if(minecraft.f_91073_.m_46467_() % 40 == 0)
                {
                    ACCNetwork.CHANNEL.sendToServer(new CheckGammaPacket(gameSettings.m_231927_().m_231551_()));
                    checkedGamma = true;
                }
            }
        }
    }
}
