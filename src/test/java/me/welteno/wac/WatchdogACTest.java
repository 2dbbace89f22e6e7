/*
 * Integration tests that start a dedicated server and one client named Steve once per class, then
 * drive both through Main.act lines such as "join", "tick 1" or "pack file/xray.zip". The server,
 * client, config values and ChatMsgCommand.chatMsg are static and shared by every test, so rejoin
 * resets the switches and reconnects before each test. Most assertions read what was written to
 * System.err while the lines ran, the text of the current screen, the cheating log or the
 * generated list files.
 */
package me.welteno.wac;

import static me.welteno.wac.common.config.WAServerConfig.*;
import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import com.sun.net.httpserver.HttpServer;

import me.welteno.wac.client.gui.WACDisconnectScreen;
import me.welteno.wac.common.commands.ChatMsgCommand;
import me.welteno.wac.common.handlers.AntiCheatHandler;
import me.welteno.wac.server.packets.AntiCheatPacket;
import me.welteno.wac.utils.ColorUtils;
import me.welteno.wac.utils.HashUtil;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.DisconnectedScreen;
import net.minecraft.client.gui.screens.TitleScreen;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.network.chat.Component;
import net.minecraft.server.Main;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.server.ServerLifecycleHooks;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Loads the mod into the stand-in host once (a dedicated server and one client, "Steve", in this
 * process) and drives it with the example's input lines.
 */
class WatchdogACTest {

    /**
     * Static, so one directory is created for the whole class and start can use it.
     */
    @TempDir
    static Path gameDir;
    static Path configDir;
    static String startLog;
    static List<String> serverModList;
    static final Minecraft minecraft = Minecraft.m_91087_();

    @BeforeAll
    static void start() throws Exception {
        // Forge must be loadable as a mod, so a minimal mods.toml declaring modId forge is written
        // beside the compiled classes.
        Path forge = Files.createDirectories(gameDir.resolve("forge/META-INF"));
        Files.writeString(forge.resolve("mods.toml"), "[[mods]]\nmodId=\"forge\"\n");
        // The start log is kept so the loading test can check the startup messages later.
        startLog = log(() -> {
            try {
                Main.start(gameDir, "Steve", List.of(Path.of("target/classes"), forge.getParent()));
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
        configDir = gameDir.resolve("config/WatchDogAC");
        // Read once after start; serverModListLeavesForgeOutAndLetsTheSameModsJoin expects exactly
        // a header line and one entry.
        serverModList = Files.readAllLines(configDir.resolve("generated-mods-list.txt"));
    }

    @BeforeEach
    void rejoin() throws Exception {
        // Config values are static and outlive each test, so every switch is put back to a known
        // state here.
        ENABLE_ANTI_CHEAT.set(true);
        ENABLE_MOD_WHITELIST.set(true);
        ENABLE_DISCORD_WEBHOOK.set(false);
        ENABLE_GAMMA_CHECKER.set(false);
        ENABLE_AUTO_CLICK_CHECKER.set(false);
        // The whitelist is set to the client's own entries, so a plain join is never kicked for
        // mods.
        WHITELISTED_MODS.set(AntiCheatHandler.getModMD5s());
        ChatMsgCommand.chatMsg = true;
        // A still-joined client is disconnected first. The tick then lets the client handle that
        // before the fresh join.
        if (minecraft.connection != null) {
            minecraft.connection.m_129538_().m_9942_(Component.m_237113_("Left the game"));
        }
        minecraft.tick();
        Main.act("join");
    }

    /**
     * Swaps System.err for a buffer and restores it in finally, so a failing action cannot leave
     * stderr redirected.
     */
    static String log(Runnable action) {
        PrintStream err = System.err;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        System.setErr(new PrintStream(out, true));
        try {
            action.run();
        } finally {
            System.setErr(err);
        }
        return out.toString();
    }

    static String act(String... lines) {
        // Runs the lines in order and returns everything they logged together.
        return log(() -> List.of(lines).forEach(Main::act));
    }

    static ServerPlayer player() {
        // The first listed player is the client's own player after a join.
        return ServerLifecycleHooks.getCurrentServer().m_6846_().m_11314_().get(0);
    }

    static int command(String command, ServerPlayer player, int permissionLevel) {
        // Level 0 is refused and level 2 is enough for the mod's commands, as the command tests
        // show; a refusal surfaces as IllegalArgumentException.
        return ServerLifecycleHooks.getCurrentServer().dispatcher.execute(command, new CommandSourceStack(player, permissionLevel));
    }

    static String shown() {
        // Joins the screen's shown lines with newlines, so assertions can match text that spans
        // several lines.
        return String.join("\n", minecraft.screen.show());
    }

    @Test
    void loadingRegistersTheConfigAndStartsTheServer() throws Exception {
        String config = Files.readString(configDir.resolve("watchdog-ac-common.toml"));
        // Each line comes from the generated config file with its defaults; a missing line is
        // named in the failure message.
        for (String line : List.of("\"Enable AntiCheat\" = true", "\"Enable Mod Whitelist\" = true", "\"Enable Discord Webhook\" = false",
                "\"Whitelisted Mods\" = \"E34F4A09EA5B648304D7EDD77083AAA0-minecraft,A2A17B1C3C0BBB9F77422A1151404243-watchdog\"",
                "\"Whitelisted TexturePacks\" = \"vanilla,mod_resources\"", "\"Whitelisted Player Names\" = \"ExamplePlayer,TestUser\"", "\"Discord Link\" =", "\"Discord Webhook Link\" = \"\"",
                "\"Kick Message\" =", "\"Gamma Checker\" = false", "\"Max Gamma Value\" = 1.0", "\"Auto Click Checker\" = false",
                "\"Max Auto Click Value\" = 10", "# Set the MAX value that a player can click PER second (left or right).")) {
            assertTrue(config.contains(line), line);
        }
        assertTrue(startLog.contains("Successfully loaded WatchDog AntiCheat Mod!"));
        assertTrue(startLog.contains("Commands for Watchdog AntiCheat have been registered!"));
        assertTrue(startLog.contains("[ExampleDev] Pssttt....I like easter eggs, don't you?"));
        assertTrue(startLog.contains("WatchDog Anti-Cheat | Server Started"));
    }

    @Test
    void extraModsKickWithLogWebhookAndChat() throws Exception {
        List<String> posts = new ArrayList<>();
        // Port 0 on loopback picks any free port; the hook URL below is built from the port
        // actually bound.
        HttpServer webhook = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        webhook.createContext("/hook", exchange -> {
            posts.add(new String(exchange.getRequestBody().readAllBytes()));
            // 204 with length -1 answers with no body.
            exchange.sendResponseHeaders(204, -1);
            exchange.close();
        });
        webhook.start();
        try {
            ENABLE_DISCORD_WEBHOOK.set(true);
            DISCORD_WEBHOOK_LINK.set("http://localhost:" + webhook.getAddress().getPort() + "/hook");
            // Only the minecraft entry is allowed, so the watchdog entry is extra and triggers the
            // kick.
            WHITELISTED_MODS.set("E34F4A09EA5B648304D7EDD77083AAA0-minecraft");
            ServerPlayer player = player();
            // One tick is enough for the check to run after the join.
            String log = act("tick 1");

            String entry = AntiCheatHandler.getModMD5s();
            assertTrue(log.contains("Steve lost connection: §r§cHas been kicked by WatchDog AntiCheat:\n\nExtra mods:\n§7" + entry), log);
            assertInstanceOf(WACDisconnectScreen.class, minecraft.screen);
            assertTrue(shown().contains("§cYou have been kicked.\n\n§9You have things"));
            assertTrue(shown().contains("§cExtra mods:\n§7" + entry));
            assertTrue(Files.readString(configDir.resolve("player_cheating_log.txt")).contains(" | Steve kicked due to having extra mods: " + entry));
            // Exactly one post shows the webhook went out once for this kick.
            assertEquals(1, posts.size());
            assertTrue(posts.get(0).contains("\"title\":\"Steve has been kicked by Watchdog AntiCheat Mod!\""), posts.get(0));
            assertTrue(player.messages.contains("§cSteve has been kicked by WatchDog AntiCheat for having extra mods!"));
        } finally {
            // Stopped in finally so a failed assertion does not leave the server bound.
            webhook.stop(0);
        }
    }

    @Test
    void noModKickForWhitelistedPlayersOrWhenSwitchedOff() throws Exception {
        WHITELISTED_MODS.set("E34F4A09EA5B648304D7EDD77083AAA0-minecraft");
        // First case: Steve is exempt by name.
        WHITELISTED_PLAYERS.set("ExamplePlayer,Steve");
        act("tick 1");
        assertNotNull(minecraft.connection);
        WHITELISTED_PLAYERS.set("ExamplePlayer,TestUser");
        // Second case: the mod check is switched off, though anti-cheat stays on.
        ENABLE_MOD_WHITELIST.set(false);
        act("tick 1");
        assertNotNull(minecraft.connection);
        ENABLE_MOD_WHITELIST.set(true);
        // Third case: anti-cheat as a whole is off.
        ENABLE_ANTI_CHEAT.set(false);
        act("tick 1");
        assertNotNull(minecraft.connection);
    }

    @Test
    void serverModListLeavesForgeOutAndLetsTheSameModsJoin() throws Exception {
        // Two lines, a header and one entry, because forge is left out of the list.
        assertEquals(2, serverModList.size());
        assertTrue(serverModList.get(0).startsWith("COPY THIS ENTIRE LIST AND PASTE IT IN Whitelisted Mods OPTION"));
        // 32 upper-case hex digits then "-watchdog", the form HashUtil and the config default use.
        assertTrue(serverModList.get(1).matches("[0-9A-F]{32}-watchdog"), serverModList.get(1));
        // Whitelisting exactly the server's generated entry lets the client join, so both sides
        // build the same entry.
        WHITELISTED_MODS.set(serverModList.get(1));
        act("tick 1");
        assertNotNull(minecraft.connection);
    }

    @Test
    void unlistedTexturePackKicks() throws Exception {
        act("tick 1");
        assertNotNull(minecraft.connection);
        String log = act("pack file/xray.zip", "tick 1");
        // The pack repository is shared client state, so the added pack is removed before later
        // tests run.
        minecraft.m_91099_().m_10523_().remove("file/xray.zip");
        assertTrue(log.contains("Extra Texture Packs:\n§7file/xray.zip"), log);
        assertTrue(shown().contains("§cExtra Texture Packs:\n§7file/xray.zip"));
        assertTrue(Files.readString(configDir.resolve("player_cheating_log.txt")).contains("Steve kicked due to having extra texture packs: file/xray.zip"));
    }

    @Test
    void clientWithoutAnswerIsKickedAtTheNextCheck() throws Exception {
        ServerPlayer alex = new ServerPlayer(ServerLifecycleHooks.getCurrentServer(), "Alex");
        // Ticks up to the next multiple of 40 in game time. For example, time 57 gives (40 - 17) %
        // 40 = 23 ticks, reaching 80; time 80 gives 0 ticks.
        act("tick " + (40 - player().m_9236_().m_46467_() % 40) % 40);
        ServerLifecycleHooks.getCurrentServer().m_6846_().m_11314_().add(alex);
        // Calls handle directly with a context whose sender is Alex, so Alex has answered before
        // the check.
        AntiCheatPacket.handle(new AntiCheatPacket(0, AntiCheatHandler.getModMD5s()), () -> new NetworkEvent.Context(alex, null));
        act("tick 1");
        // remove returning true shows Alex was still listed, so an answering player is not kicked.
        assertTrue(ServerLifecycleHooks.getCurrentServer().m_6846_().m_11314_().remove(alex));
        assertNotNull(minecraft.connection);
        // "drop" withholds Steve's answer, and 40 ticks reach the next check, which kicks with the
        // vanilla DisconnectedScreen rather than the WAC one.
        String log = act("drop", "tick 40");
        assertTrue(log.contains("Kicked due to modified packet."), log);
        assertInstanceOf(DisconnectedScreen.class, minecraft.screen);
    }

    @Test
    void gammaAboveTheMaximumKicks() throws Exception {
        ENABLE_GAMMA_CHECKER.set(true);
        // A value equal to the 1.0 maximum passes; only a value above it kicks.
        act("gamma 1.0", "tick 40");
        assertNotNull(minecraft.connection);
        minecraft.connection.m_129538_().m_9942_(Component.m_237113_("Left the game"));
        minecraft.tick();
        // The trailing "gamma 1.0" puts the shared option back for later tests.
        String log = act("join", "gamma 1.5", "tick 40", "gamma 1.0");
        assertTrue(log.contains("High value gamma option:\n§7Your value: §c1.5"), log);
        assertTrue(shown().contains("High value gamma option:"));
        assertTrue(Files.readString(configDir.resolve("player_cheating_log.txt")).contains("Steve kicked due to having a high gamma value of: 1.5"));
    }

    @Test
    void clicksAboveTheMaximumKick() {
        ENABLE_AUTO_CLICK_CHECKER.set(true);
        // 10 clicks in 20 ticks, i.e. one second, equal the maximum of 10 and pass; 11 kicks.
        act("click left 10", "tick 20");
        assertNotNull(minecraft.connection);
        String log = act("click right 11", "tick 20");
        assertTrue(log.contains("High Auto Click value:\n§7Your clicks: §c11"), log);
        assertInstanceOf(WACDisconnectScreen.class, minecraft.screen);
    }

    @Test
    void wacchatIsForOperatorsAndFlipsTheChatMessages() {
        ServerPlayer player = player();
        // Permission level 0 is refused; each run at level 2 flips the switch.
        assertThrows(IllegalArgumentException.class, () -> command("wacchat", player, 0));
        command("wacchat", player, 2);
        assertFalse(ChatMsgCommand.chatMsg);
        command("wacchat", player, 2);
        assertTrue(ChatMsgCommand.chatMsg);
        // Both replies go to the running player, in order.
        assertEquals(List.of("§cWAC: Chat messaging has been disabled!", "§aWAC: Chat messaging has been enabled!"), player.messages);
    }

    @Test
    void whitelistCommandsWriteTheOperatorsLists() throws Exception {
        Path mods = configDir.resolve("generated-mods-list.txt");
        Path packs = configDir.resolve("generated-texturepacks-list.txt");
        Files.deleteIfExists(mods);
        // A player at level 0 is refused.
        assertThrows(IllegalArgumentException.class, () -> command("wacwhitelisttp", player(), 0));
        // Run from a source with no player, even at level 4, neither file is written, as the next
        // assertion checks.
        command("wacwhitelistmods", null, 4);
        command("wacwhitelisttp", null, 4);
        assertFalse(Files.exists(mods) || Files.exists(packs));
        command("wacwhitelistmods", player(), 2);
        command("wacwhitelisttp", player(), 2);
        // The second line is the client's own mod entries, under the header.
        assertEquals(AntiCheatHandler.getModMD5s(), Files.readAllLines(mods).get(1));
        assertEquals(List.of("COPY THIS ENTIRE LIST AND PASTE IT IN Whitelisted TexturePacks OPTION IN THE watchdog-anticheat-server Config :",
                "vanilla,mod_resources"), Files.readAllLines(packs));
    }

    @Test
    void disconnectScreenShowsTheKickAndItsButtons() throws Exception {
        // An empty whitelist makes every mod entry extra, so joining kicks at once.
        WHITELISTED_MODS.set("");
        act("tick 1");
        assertTrue(shown().startsWith("§f§l( §cWatchdog AntiCheat§f§l )\n§cYou have been kicked."), shown());
        assertTrue(shown().endsWith("\n[Discord Link]\n[Back to Main Menu]"), shown());
        String log = act("press Discord Link");
        // The default link is refused and nothing is opened.
        assertTrue(log.contains("Could not open discord URL for your safety!") && !log.contains("Opening link"), log);

        DISCORD_LINK.set("https://discord.gg/example");
        act("join", "tick 1");
        assertTrue(act("press Discord Link").contains("Opening link: https://discord.gg/example"));
        // A URL that only contains discord.gg in its path is still refused.
        DISCORD_LINK.set("https://example.com/discord.gg");
        act("join", "tick 1");
        assertTrue(act("press Discord Link").contains("Could not open discord URL"));
        act("press Back to Main Menu");
        assertInstanceOf(TitleScreen.class, minecraft.screen);

        // With the mods allowed again, an ordinary server disconnect shows the vanilla screen
        // instead of the WAC one.
        WHITELISTED_MODS.set(AntiCheatHandler.getModMD5s());
        act("join");
        player().f_8906_.m_9942_(Component.m_237113_("Server closed"));
        assertInstanceOf(DisconnectedScreen.class, minecraft.screen);
        assertEquals("Disconnected\nServer closed", shown());
    }

    @Test
    void configListsAndColourCodes() {
        // An empty string gives null rather than an empty array.
        assertNull(decodeData("", ","));
        assertArrayEquals(new String[] {"a"}, decodeData("a", ","));
        assertArrayEquals(new String[] {"a", "b"}, decodeData("a,b", ","));
        // A null separator splits on '|'.
        assertArrayEquals(new String[] {"a", "b"}, decodeData("a|b", null));
        // "&" followed by a space is not a colour code and stays as it is.
        assertEquals("\u00a7cRed\n\u00a79Blue & co", ColorUtils.convert("&cRed/n&9Blue & co"));
        assertEquals("D41D8CD98F00B204E9800998ECF8427E", HashUtil.getMD5Hash(""));
    }
}
