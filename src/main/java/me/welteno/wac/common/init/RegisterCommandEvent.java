/*
 * Registers the mod's chat-message and auto-whitelist commands on the command dispatcher when
 * Forge fires its command registration event, then logs one confirmation line.
 */
package me.welteno.wac.common.init;

import me.welteno.wac.common.commands.AutoWhitelistCommand;
import me.welteno.wac.common.commands.ChatMsgCommand;
import me.welteno.wac.utils.ModReference;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * The dist value limits this subscriber to a dedicated server, so these commands are not added on
 * an integrated single-player server.
 */
@Mod.EventBusSubscriber(modid = "watchdog", value = Dist.DEDICATED_SERVER)
public class RegisterCommandEvent
{
    @SubscribeEvent
    public static void onRegisterCommandEvent(final RegisterCommandsEvent event) {
        ChatMsgCommand.register(event.getDispatcher());
        AutoWhitelistCommand.register(event.getDispatcher());

        ModReference.LOGGER.info("Commands for Watchdog AntiCheat have been registered!");
    }
}
