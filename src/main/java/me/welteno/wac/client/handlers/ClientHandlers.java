/*
 * Swaps a DisconnectedScreen that is about to open for a WACDisconnectScreen carrying
 * ClientPacketHandlers.kickMsg, but only while showMenu is set.
 */
package me.welteno.wac.client.handlers;

import me.welteno.wac.client.gui.WACDisconnectScreen;
import me.welteno.wac.server.packets.client.ClientPacketHandlers;

import net.minecraft.client.gui.screens.DisconnectedScreen;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.ScreenEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "watchdog", value = Dist.CLIENT)
public class ClientHandlers {

    @SubscribeEvent
    public static void screenRender(ScreenEvent.Opening event)
    {
        if(event.getScreen() instanceof DisconnectedScreen && ClientPacketHandlers.showMenu)
        {
            event.setNewScreen(new WACDisconnectScreen(ClientPacketHandlers.kickMsg));
            // Clearing the flag makes the swap happen once; later disconnects show the normal
            // screen until showMenu is set again.
            ClientPacketHandlers.showMenu = false;
        }
    }
}
