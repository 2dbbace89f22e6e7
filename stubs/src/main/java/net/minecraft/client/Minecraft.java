// Stand-in for the host's client: one instance, joined to the stand-in server in the same process.
package net.minecraft.client;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.network.Connection;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.packs.repository.PackRepository;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.client.event.ScreenEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();

    public ClientLevel f_91073_;
    public final Options f_91066_ = new Options();
    public final Font f_91062_ = new Font();
    /** The connection to the server, null when not joined. */
    public Connection connection;
    public Screen screen;
    private final PackRepository resourcePacks = new PackRepository();

    public static Minecraft m_91087_() {
        return INSTANCE;
    }

    public MinecraftServer m_91092_() {
        return null;
    }

    public boolean m_91091_() {
        return false;
    }

    public PackRepository m_91099_() {
        return resourcePacks;
    }

    public void m_91152_(Screen screen) {
        ScreenEvent.Opening event = new ScreenEvent.Opening(screen);
        MinecraftForge.EVENT_BUS.post(event);
        this.screen = event.getNewScreen();
        if (this.screen != null) {
            // The size is fixed at 400 by 240 here, not taken from the window as in the host.
            this.screen.m_6575_(this, 400, 240);
        }
    }

    /** Joins the server as a new player with this name; a player still joined leaves first. */
    public ServerPlayer join(MinecraftServer server, String name) {
        if (connection != null) {
            server.m_6846_().m_11314_().remove(connection.m_129538_().player);
        }
        ServerPlayer player = new ServerPlayer(server, name);
        server.m_6846_().m_11314_().add(player);
        connection = player.f_8906_.m_6198_();
        f_91073_ = new ClientLevel(player.m_9236_());
        screen = null;
        return player;
    }

    public void tick() {
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
    }

    /** A press and a release of the mouse button (0 left, 1 right). */
    public void click(int button) {
        MinecraftForge.EVENT_BUS.post(new InputEvent.MouseButton(button));
        MinecraftForge.EVENT_BUS.post(new InputEvent.MouseButton(button));
    }
}
