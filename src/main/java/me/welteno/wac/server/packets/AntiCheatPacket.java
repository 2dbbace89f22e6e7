/*
 * Carries a client's answer to one check (an id and a comma-separated string) to the server and
 * compares it there with the configured whitelist. handle queues the work, stores the raw answer
 * per player UUID, then, when the checks apply, collects every entry missing from the matching
 * whitelist. A non-empty result goes into the ServerEvents map for that kind and into the cheater
 * log. It is also reported by webhook and in chat, each only while its static flag is still false.
 * Those flags are shared by all players.
 */
package me.welteno.wac.server.packets;

import static me.welteno.wac.common.config.WAServerConfig.DISCORD_WEBHOOK_LINK;
import static me.welteno.wac.common.config.WAServerConfig.ENABLE_ANTI_CHEAT;
import static me.welteno.wac.common.config.WAServerConfig.ENABLE_DISCORD_WEBHOOK;
import static me.welteno.wac.common.config.WAServerConfig.ENABLE_MOD_WHITELIST;
import static me.welteno.wac.common.config.WAServerConfig.addToCheaterList;
import static me.welteno.wac.common.config.WAServerConfig.decodeData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.function.Supplier;

import me.welteno.wac.api.DiscordUtils;
import me.welteno.wac.common.commands.ChatMsgCommand;
import me.welteno.wac.common.config.WAServerConfig;
import me.welteno.wac.common.handlers.ServerEvents;

import net.minecraft.ChatFormatting;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.server.ServerLifecycleHooks;

public class AntiCheatPacket {
    public static final Map<UUID, String> data = new HashMap<>(); /* the last answer from each player's client, "NONE" after each check */
    /**
     * Set right after the first webhook post; while it stays true, findings from any player post
     * nothing more.
     */
    public static boolean hasSentDiscordMessage = false;
    public static boolean hasSentChatMessage = false;
    private final int id; /* 0 = mod list, 1 = selected texture packs */
    private final String entries;

    public AntiCheatPacket(int id, String data) {
        this.id = id;
        this.entries = data;
    }
    public static void encode(AntiCheatPacket msg, FriendlyByteBuf packetBuffer) {
        packetBuffer.writeInt(msg.id);
        packetBuffer.m_130072_(msg.entries, 100000);
    }
    public static AntiCheatPacket decode(FriendlyByteBuf packetBuffer) {
        // Must read the fields in the same order that encode writes them, id first, with the same
        // 100000 bound.
        return new AntiCheatPacket(packetBuffer.readInt(), packetBuffer.m_130136_(100000));
    }
    public static void handle(final AntiCheatPacket msg, Supplier<NetworkEvent.Context> contextSupplier) {
        final NetworkEvent.Context context = contextSupplier.get();
        // enqueueWork runs the body on the server's main thread rather than the network thread, so
        // the shared static maps are only touched there.
        context.enqueueWork(() -> {
            ServerPlayer player = context.getSender();

            if (player != null) {
                // Stored before the checks and apart from them, so an exempt player's answer is
                // recorded too.
                data.put(player.m_20148_(), msg.entries);
                String name = player.m_7755_().getString();

                // Texture packs (id 1) are checked whenever anti-cheat is on, but mod lists (id 0)
                // also need the mod whitelist switch. Players whose names are in the
                // whitelisted-player list are skipped entirely.
                if (ENABLE_ANTI_CHEAT.get() && (msg.id == 1 || ENABLE_MOD_WHITELIST.get()) && !WAServerConfig.getModWhitelistedPlayers().contains(name)) {
                    // Any id other than 0 is treated as a texture pack answer.
                    ArrayList<String> whitelist = msg.id == 0 ? WAServerConfig.getWhitelistedMods() : WAServerConfig.getWhitelistedTexturePacks();
                    String kind = msg.id == 0 ? "extra mods" : "extra texture packs";
                    ArrayList<String> extra = new ArrayList<>();
                    String[] clientEntries = decodeData(msg.entries, ",");
                    // A null from decodeData means there are no entries, so nothing counts as
                    // extra.
                    if (clientEntries != null) {
                        for (String entry : clientEntries) {
                            // Exact, case-sensitive match. For example, whitelist [A-minecraft]
                            // and the answer "A-minecraft,B-watchdog" leave extra = [B-watchdog].
                            if (!whitelist.contains(entry)) {
                                extra.add(entry);
                            }
                        }
                    }

                    if (!extra.isEmpty()) {
                        // No disconnect happens in this handler. The joined list, e.g.
                        // "B-watchdog, C-x", is stored under the player's UUID in the ServerEvents
                        // map for this kind.
                        String extraList = String.join(", ", extra);
                        (msg.id == 0 ? ServerEvents.playerExtraMods : ServerEvents.playerExtraTexturePacks).put(player.m_20148_(), extraList);
                        addToCheaterList(name + " kicked due to having " + kind + ": " + extraList);
                        // Because the flag is set right after the post, only the first finding
                        // across all players posts while the flag stays true.
                        if (ENABLE_DISCORD_WEBHOOK.get() == Boolean.TRUE && !hasSentDiscordMessage) {
                            DiscordUtils.sendWebhook(DISCORD_WEBHOOK_LINK.get(), name, "Whitelist > Their " + kind + ": " + extraList);
                            hasSentDiscordMessage = true;
                        }
                        if (ChatMsgCommand.chatMsg && !hasSentChatMessage) {
                            // The text starts with the red code, giving e.g. "§cSteve has been
                            // kicked by WatchDog AntiCheat for having extra mods!".
                            ServerLifecycleHooks.getCurrentServer().m_6846_().m_240416_(Component.m_237113_(ChatFormatting.RED + name + " has been kicked by WatchDog AntiCheat for having " + kind + "!"), false);
                            hasSentChatMessage = true;
                        }
                    }
                }
            }
        });
        // Marked handled at once, before the queued work has run.
        context.setPacketHandled(true);
    }
}
