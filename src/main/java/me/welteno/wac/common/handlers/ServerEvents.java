/*
 * Drains two UUID-keyed maps of pending notices during the start phase of player ticks. Each entry
 * for a player who is still online is sent as a DisplayScreenPacket carrying the entry's text,
 * mode 0 for mods or 1 for texture packs, and the configured kick message and link. Every entry is
 * then removed, whether or not its player was found. The maps are public and concurrent, so other
 * code can add entries while this loop removes them without a ConcurrentModificationException.
 * PlayerTickEvent fires once per player, so the first player's tick empties both maps and later
 * ticks in that round find nothing.
 */
package me.welteno.wac.common.handlers;

import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import me.welteno.wac.common.config.WAServerConfig;
import me.welteno.wac.server.ACCNetwork;
import me.welteno.wac.server.packets.DisplayScreenPacket;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.server.ServerLifecycleHooks;

@Mod.EventBusSubscriber(value = Dist.DEDICATED_SERVER, modid = "watchdog")
public class ServerEvents {

    /**
     * Maps a player's UUID to the text sent as the first DisplayScreenPacket argument. The entry
     * is removed after one attempt to send it.
     */
    public static ConcurrentHashMap<UUID, String> playerExtraMods = new ConcurrentHashMap<>();

    public static ConcurrentHashMap<UUID, String> playerExtraTexturePacks = new ConcurrentHashMap<>();

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        switch (event.phase) {
            case START:

                for (UUID uuid : playerExtraMods.keySet()) {

                    String extraMods = playerExtraMods.get(uuid);

                    // A null result skips the send, but the entry is still removed below, so a
                    // notice for a player who is no longer found is dropped.
                    ServerPlayer serverPlayerEntity = getServer().m_6846_().m_11259_(uuid);

                    if (serverPlayerEntity != null) {
                        ACCNetwork.CHANNEL.send(PacketDistributor.PLAYER.with(() -> serverPlayerEntity),
                                new DisplayScreenPacket(extraMods, 0, WAServerConfig.KICK_MESSAGE.get(), WAServerConfig.DISCORD_LINK.get()));
                    }

                    playerExtraMods.remove(uuid);
                }

                // This loop repeats the mod loop above for texture packs, sending mode 1 instead
                // of 0.
                for (UUID uuid : playerExtraTexturePacks.keySet()) {

                    String extraTexturePacks = playerExtraTexturePacks.get(uuid);

                    ServerPlayer serverPlayerEntity = getServer().m_6846_().m_11259_(uuid);

                    if (serverPlayerEntity != null) {
                        ACCNetwork.CHANNEL.send(PacketDistributor.PLAYER.with(() -> serverPlayerEntity),
                                new DisplayScreenPacket(extraTexturePacks, 1, WAServerConfig.KICK_MESSAGE.get(), WAServerConfig.DISCORD_LINK.get()));
                    }

                    playerExtraTexturePacks.remove(uuid);
                }

                break;

            default:
                break;
        }
    }

    private static MinecraftServer getServer() {
        return ServerLifecycleHooks.getCurrentServer();
    }

}
