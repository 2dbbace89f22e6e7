// The stand-in host's example: loads the mod files as Forge does, starts the dedicated server, joins
// one client player and plays the host's part from standard input, one action a line.
package net.minecraft.server;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.fml.loading.FMLLoader;

/**
 * Unlike Minecraft's dedicated-server Main, which runs only the server, this one also joins a
 * client player in the same process and reads scripted actions from standard input, one per line.
 */
public class Main {
    private static MinecraftServer server;
    private static String playerName;
    private static ServerPlayer player;
    private static int permissionLevel = 0;

    /** Arguments: [--gameDir DIR] [--name NAME] MODFILE... */
    public static void main(String[] args) throws Exception {
        Path gameDir = Path.of("run");
        String name = "Player";
        List<Path> modFiles = new ArrayList<>();
        for (int i = 0; i < args.length; i++) {
            switch (args[i]) {
                case "--gameDir" -> gameDir = Path.of(args[++i]);
                case "--name" -> name = args[++i];
                default -> modFiles.add(Path.of(args[i]));
            }
        }
        start(gameDir, name, modFiles);
        BufferedReader input = new BufferedReader(new InputStreamReader(System.in));
        for (String line = input.readLine(); line != null; line = input.readLine()) {
            try {
                act(line.trim());
            } catch (RuntimeException e) {
                System.out.println("error: " + e);
            }
        }
    }

    public static void start(Path gameDir, String name, List<Path> modFiles) throws Exception {
        FMLLoader.load(gameDir, modFiles);
        server = new MinecraftServer();
        server.start();
        playerName = name;
        act("join");
    }

    public static void act(String line) {
        Minecraft minecraft = Minecraft.m_91087_();
        String[] words = line.split(" ");
        String rest = line.substring(words[0].length()).trim();
        switch (words[0]) {
            case "op" -> permissionLevel = 2;
            case "join" -> player = minecraft.join(server, playerName);
            case "console" -> server.dispatcher.execute(rest, new CommandSourceStack(null, 4));
            case "click" -> {
                for (int i = 0; i < Integer.parseInt(words[2]); i++) {
                    minecraft.click(words[1].equals("left") ? 0 : 1);
                }
            }
            case "gamma" -> minecraft.f_91066_.m_231927_().m_231514_(Double.parseDouble(rest));
            case "pack" -> minecraft.m_91099_().m_10523_().add(rest);
            case "tick" -> {
                for (int i = 0; i < Integer.parseInt(rest); i++) {
                    server.tick();
                    minecraft.tick();
                }
            }
            case "press" -> minecraft.screen.press(rest);
            case "screen" -> System.out.println(minecraft.screen == null ? "(in game, no screen)"
                    : minecraft.screen.getClass().getSimpleName() + ":\n  " + String.join("\n  ", minecraft.screen.show()));
            case "drop" -> minecraft.connection.lost = true;
            default -> {
                if (!line.startsWith("/")) {
                    throw new IllegalArgumentException("unknown action: " + line);
                }
                server.dispatcher.execute(line.substring(1), new CommandSourceStack(player, permissionLevel));
            }
        }
    }
}
