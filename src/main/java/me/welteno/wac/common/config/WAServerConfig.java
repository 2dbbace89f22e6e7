/*
 * Defines the server's Forge config spec and writes three plain-text files under the game
 * directory's config/WatchDogAC folder. The config holds anticheat toggles, whitelists stored as
 * comma-separated strings, a kick message, a link and gamma and click limits. The static block
 * defines every value inside one pushed section, and SPEC exists only once that block has run.
 * Each whitelist getter splits the current string value with decodeData and refills a shared
 * static list. The two generated-list writers replace their file on every call, while
 * addToCheaterList appends a timestamped line.
 */
package me.welteno.wac.common.config;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;

import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.fml.loading.FMLPaths;

public class WAServerConfig {

    /**
     * Every value defined between the push and the pop in the static block lands in the one
     * section named by the push string, and build() then turns the builder into SPEC.
     */
    public static final ForgeConfigSpec.Builder BUILDER = new ForgeConfigSpec.Builder();

    public static final ForgeConfigSpec SPEC;

    // Booleans
    public static final ForgeConfigSpec.ConfigValue<Boolean> ENABLE_ANTI_CHEAT;
    public static final ForgeConfigSpec.ConfigValue<Boolean> ENABLE_DISCORD_WEBHOOK;
    public static final ForgeConfigSpec.ConfigValue<Boolean> ENABLE_MOD_WHITELIST;
    public static final ForgeConfigSpec.ConfigValue<Boolean> ENABLE_GAMMA_CHECKER;
    public static final ForgeConfigSpec.ConfigValue<Boolean> ENABLE_AUTO_CLICK_CHECKER;

    // Strings
    public static final ForgeConfigSpec.ConfigValue<String> WHITELISTED_MODS;
    public static final ForgeConfigSpec.ConfigValue<String> WHITELISTED_TEXTUREPACKS;
    public static final ForgeConfigSpec.ConfigValue<String> WHITELISTED_PLAYERS;
    public static final ForgeConfigSpec.ConfigValue<String> DISCORD_LINK;
    public static final ForgeConfigSpec.ConfigValue<String> DISCORD_WEBHOOK_LINK;
    public static final ForgeConfigSpec.ConfigValue<String> KICK_MESSAGE;

    // Doubles & Integers
    public static final ForgeConfigSpec.ConfigValue<Double> MAX_VALUE_GAMMA;
    public static final ForgeConfigSpec.ConfigValue<Integer> MAX_CLICKS_PER_SECOND;

    /**
     * The getters reuse these lists, so a caller still holding a returned list sees it cleared and
     * refilled by the next call to the same getter.
     */
    private static final ArrayList<String> whitelistedMods = new ArrayList<>();
    private static final ArrayList<String> whitelistedTexturePacks = new ArrayList<>();
    private static final ArrayList<String> modWhitelistedPlayers = new ArrayList<>();

    /**
     * These paths are built once, when the class loads. If the config/WatchDogAC folder does not
     * exist, createNewFile throws IOException, which the methods below rethrow as a
     * RuntimeException.
     */
    private static final File playerCheatingFile = new File(FMLPaths.GAMEDIR.get().toString() + "/config/WatchDogAC", "player_cheating_log.txt");

    private static final File allLoadedMods = new File(FMLPaths.GAMEDIR.get().toString() + "/config/WatchDogAC", "generated-mods-list.txt");

    private static final File allLoadedTexturePacks = new File(FMLPaths.GAMEDIR.get().toString() + "/config/WatchDogAC", "generated-texturepacks-list.txt");

    static {

        BUILDER.push("Server Config for Watchdog AntiCheat!");

        ENABLE_ANTI_CHEAT = BUILDER.comment(" This allows to enable or disable the whole anticheat.").define("Enable AntiCheat", true);
        ENABLE_MOD_WHITELIST = BUILDER.comment(" You can enable or disable this option if you want the mod anticheat to be checking for cheaters.").define("Enable Mod Whitelist", true);
        ENABLE_DISCORD_WEBHOOK = BUILDER.comment(" Allows for discord messages. If you do not want to use this feature or its causing errors just keep it disabled.").define("Enable Discord Webhook", false);
        // Each entry has the form hash-namespace, the same form AntiCheatHandler.getModMD5s joins
        // with commas. This lets the client's generated list be pasted in unchanged.
        WHITELISTED_MODS = BUILDER.comment(" Paste the list from the generated-mods-list.txt from the client into this value.").define("Whitelisted Mods", "E34F4A09EA5B648304D7EDD77083AAA0-minecraft,A2A17B1C3C0BBB9F77422A1151404243-watchdog");
        WHITELISTED_TEXTUREPACKS = BUILDER.comment(" Paste the list from the generated-texturepacks-list.txt from the client into this value.").define("Whitelisted TexturePacks", "vanilla,mod_resources");
        WHITELISTED_PLAYERS = BUILDER.comment(" This allows for a player to bypass the anticheat.").define("Whitelisted Player Names", "ExamplePlayer,TestUser");
        DISCORD_LINK = BUILDER.comment(" Add your own discord link here to display the link when a player gets kicked.").define("Discord Link", "https://invite.example/server");
        DISCORD_WEBHOOK_LINK = BUILDER.comment(" Add your own discord webhook link here to send messages when a player gets kicked.").define("Discord Webhook Link", "");
        KICK_MESSAGE = BUILDER.comment(" Add your own kick message. Color Guide: https://wiki.ess3.net/mc/ (Use /n for newlines)").define("Kick Message", "&cYou have been kicked.\n\n&9You have things that this server does not support! Please remove them before connecting again.\n\nIf you have any questions please contact us on our discord &chttps://invite.example/server");
        ENABLE_GAMMA_CHECKER = BUILDER.comment(" Checks if the player's gamma value in the options.txt file has been modified.").define("Gamma Checker", false);
        MAX_VALUE_GAMMA = BUILDER.comment(" Set the MAX value that the player's gamma value could be.").define("Max Gamma Value", 1d);
        ENABLE_AUTO_CLICK_CHECKER = BUILDER.comment(" Checks if a player is (left or right) clicking too fast.").define("Auto Click Checker", false);
        MAX_CLICKS_PER_SECOND = BUILDER.comment(" Set the MAX value that a player can click PER second (left or right).").define("Max Auto Click Value", 10);

        BUILDER.pop();
        SPEC = BUILDER.build();

    }

    public static void addEntireListToModFile(String allMods) {
        try {
            // Deleting and recreating the file first means the append-mode writer below starts
            // from an empty file. The file therefore holds only this call's header line and list.
            allLoadedMods.delete();
            allLoadedMods.createNewFile();
        } catch (IOException e) {
            throw new RuntimeException(e);
        }

        FileWriter fw;
        try {
            fw = new FileWriter(allLoadedMods, true);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        BufferedWriter bw = new BufferedWriter(fw);
        PrintWriter pw = new PrintWriter(bw);

        pw.println("COPY THIS ENTIRE LIST AND PASTE IT IN Whitelisted Mods OPTION IN THE watchdog-anticheat-server Config :");

        pw.println(allMods);

        // Closing the PrintWriter also closes the BufferedWriter and FileWriter beneath it and
        // flushes the buffered text to disk. Without this step the text could stay in memory.
        pw.close();
    }

    /**
     * This follows the same steps as addEntireListToModFile, but for the texture-pack list file
     * and its header.
     */
    public static void addEntireListToTexturePackFile(String texturePacks) {
        try {
            allLoadedTexturePacks.delete();
            allLoadedTexturePacks.createNewFile();
        } catch (IOException e) {
            throw new RuntimeException(e);
        }

        FileWriter fw;
        try {
            fw = new FileWriter(allLoadedTexturePacks, true);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        BufferedWriter bw = new BufferedWriter(fw);
        PrintWriter pw = new PrintWriter(bw);

        pw.println("COPY THIS ENTIRE LIST AND PASTE IT IN Whitelisted TexturePacks OPTION IN THE watchdog-anticheat-server Config :");

        pw.println(texturePacks);

        pw.close();
    }

    public static void addToCheaterList(String playerData) {
        try {
            // Nothing is deleted here. createNewFile does nothing when the log already exists, so
            // entries pile up across calls and server restarts.
            playerCheatingFile.createNewFile();
        } catch (IOException e) {
            throw new RuntimeException(e);
        }

        // The timestamp uses the JVM's default time zone. Each line comes out as the formatted
        // time, then " | ", then playerData.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = new Date();
        String timeNow = formatter.format(date);

        FileWriter fw;
        try {
            fw = new FileWriter(playerCheatingFile, true);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        BufferedWriter bw = new BufferedWriter(fw);
        PrintWriter pw = new PrintWriter(bw);

        pw.println(timeNow + " | " + playerData);

        pw.close();
    }

    /**
     * The live config value is read on every call, so a changed value shows up the next time this
     * is called.
     */
    public static ArrayList<String> getWhitelistedMods() {
        String[] decodedModWhitelist = decodeData(WAServerConfig.WHITELISTED_MODS.get(), ",");
        loadArrayData(decodedModWhitelist, whitelistedMods);
        return whitelistedMods;
    }

    public static ArrayList<String> getWhitelistedTexturePacks() {
        String[] decodedTexturePackWhitelist = decodeData(WAServerConfig.WHITELISTED_TEXTUREPACKS.get(), ",");
        loadArrayData(decodedTexturePackWhitelist, whitelistedTexturePacks);
        return whitelistedTexturePacks;
    }

    public static ArrayList<String> getModWhitelistedPlayers() {
        String[] decodedModWhitelistPlayers = decodeData(WAServerConfig.WHITELISTED_PLAYERS.get(), ",");
        loadArrayData(decodedModWhitelistPlayers, modWhitelistedPlayers);
        return modWhitelistedPlayers;
    }

    private static void loadArrayData(String[] data, ArrayList<String> arrayList) {
        // Clearing first means an empty config string, for which decodeData returns null, yields
        // an empty list instead of the previous entries.
        arrayList.clear();

        if (data != null) arrayList.addAll(Arrays.asList(data));
    }

    // Splits on the given separator, or on '|' when none is given; returns null for an empty string
    public static String[] decodeData(String text, String split) {
        String[] data;

        // text must not be null, since calling equals on it would throw a NullPointerException.
        if (text.equals("")) return null;

        if (split == null) {
            data = text.split("\\|");
        } else {
            // The backslash makes a one-character separator match literally. For example, "a,b"
            // gives ["a","b"], and "a,b," also gives ["a","b"] because split drops trailing empty
            // strings.
            data = text.split("\\" + split);
            // When the separator is absent, a one-element array holding the whole text is
            // returned. For example, "vanilla" gives ["vanilla"].
            if (!text.contains(split)) {
                data = new String[1];
                data[0] = text;
            } else {
                return data;
            }
        }

        return data;
    }

}
