/*
 * Dedicated-server tick handler that, at the start of each server tick, sends every player a
 * FetchModListPacket. When the player's level value from m_46467_ is a multiple of 40, it kicks
 * any player whose AntiCheatPacket.data entry is missing or "NONE". Players who are not kicked
 * have their entry reset to "NONE" each tick. A player therefore stays only if some value other
 * than "NONE" is stored for their UUID between the previous tick's reset and a check tick.
 */
package me.welteno.wac.common.handlers;

import java.util.ArrayList;

import me.welteno.wac.server.ACCNetwork;
import me.welteno.wac.server.packets.AntiCheatPacket;
import me.welteno.wac.server.packets.FetchModListPacket;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.network.NetworkDirection;

@Mod.EventBusSubscriber(value = Dist.DEDICATED_SERVER, modid = "watchdog")
public class ModCheckerServer {

    @SubscribeEvent
    public static void serverTick(TickEvent.ServerTickEvent event) {
        if (event.phase == TickEvent.Phase.START) {
            MinecraftServer minecraftServer = event.getServer();
            if (minecraftServer != null) {

                // A copy, as a kick removes the player from the list.
                for (ServerPlayer serverPlayer : new ArrayList<>(minecraftServer.m_6846_().m_11314_())) {
                    ServerLevel serverLevel = serverPlayer.m_9236_();
                    // Checks fall on ticks where this value is a multiple of 40, such as 80 or
                    // 120.
                    boolean shouldIDoAcCheck = serverLevel.m_46467_() % 40L == 0L;

                    // A fetch request goes out on every tick, not only on check ticks, so each
                    // tick gives the client another request it can answer.
                    ACCNetwork.CHANNEL.sendTo(new FetchModListPacket(), serverPlayer.f_8906_.m_6198_(), NetworkDirection.PLAY_TO_CLIENT);

                    // Every 40 ticks, kick if no answer from this player's client has arrived since the last reset
                    String data = AntiCheatPacket.data.get(serverPlayer.m_20148_());
                    if (shouldIDoAcCheck && (data == null || data.equals("NONE"))) {
                        serverPlayer.f_8906_.m_9942_(Component.m_237113_(ChatFormatting.BLUE + "WAC : " + ChatFormatting.RED + "Kicked due to modified packet. (Don't try disabling the packet or it won't let you join.)"));
                        // continue skips the reset below, so a kicked player's map entry is left
                        // as it was.
                        continue;
                    }

                    // For example, a value stored after the reset on tick 79 survives to the check
                    // on tick 80. A value stored after tick 78 is overwritten with "NONE" on tick
                    // 79.
                    AntiCheatPacket.data.put(serverPlayer.m_20148_(), "NONE");

                }
            }
        }
    }
}
