/*
 * Counts left and right mouse button events on the client and reports them to the server as two
 * CheckAutoClickPacket messages, with ids 0 and 1, each time m_46467_ of f_91073_ reaches a
 * multiple of 20, then starts counting again. The counters are static and shared by both handlers,
 * and they are cleared on any START tick where f_91073_ is null.
 */
package me.welteno.wac.client.handlers;

import me.welteno.wac.server.ACCNetwork;
import me.welteno.wac.server.packets.CheckAutoClickPacket;

import net.minecraft.client.Minecraft;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "watchdog", value = Dist.CLIENT)
public class AutoClickerHandler {

    private static final Minecraft minecraft = Minecraft.m_91087_();
    private static int clickCountLC = 0;
    private static int clickCountRC = 0;

    @SubscribeEvent
    public static void clickEvent(InputEvent.MouseButton event)
    {
        // Every event for the button counts, whatever its action; buttons other than 0 and 1 are
        // ignored.
        if(event.getButton() == 0)
            clickCountLC++;
        if(event.getButton() == 1)
            clickCountRC++;
    }

    @SubscribeEvent
    public static void clickPerSecond(TickEvent.ClientTickEvent event)
    {
        if(event.phase == TickEvent.Phase.START)
        {
            if(minecraft.f_91073_ == null)
            {
                clickCountLC = 0;
                clickCountRC = 0;
            }

            // Reports go out only when m_91092_() returns null and m_91091_() is false; otherwise
            // the counts keep growing until f_91073_ becomes null.
            if(minecraft.f_91073_ != null && minecraft.m_91092_() == null && !minecraft.m_91091_()) {
                if (minecraft.f_91073_.m_46467_() % 20 == 0 && minecraft.f_91073_.f_46443_)
                {
                    // Counts are halved with integer division, so 15 left-button events are sent
                    // as 7.
                    int leftClick = clickCountLC / 2;
                    int rightClick = clickCountRC / 2;

                    ACCNetwork.CHANNEL.sendToServer(new CheckAutoClickPacket(leftClick, 0));
                    ACCNetwork.CHANNEL.sendToServer(new CheckAutoClickPacket(rightClick, 1));

                    clickCountLC = 0;
                    clickCountRC = 0;
                }

            }
        }
    }
}
