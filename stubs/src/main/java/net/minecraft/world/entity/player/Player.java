// Stand-in for the host's Player: a name, an offline UUID, and the messages sent to it.
package net.minecraft.world.entity.player;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;

public class Player extends Entity {
    private final String name;
    private final UUID uuid;
    public final List<String> messages = new ArrayList<>();

    public Player(String name) {
        this.name = name;
        this.uuid = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
    }

    public Component m_7755_() {
        return Component.m_237113_(name);
    }

    public UUID m_20148_() {
        return uuid;
    }

    /**
     * Stored and printed here, where Minecraft's server player sends it to the client instead.
     */
    public void m_213846_(Component message) {
        messages.add(message.getString());
        System.out.println("[to " + name + "] " + message.getString());
    }
}
