// Stand-in for the host's client level: its game time is the server level's.
package net.minecraft.client.multiplayer;

import net.minecraft.world.level.Level;

public class ClientLevel extends Level {
    private final Level serverLevel;

    public ClientLevel(Level serverLevel) {
        super(true);
        this.serverLevel = serverLevel;
    }

    @Override
    public long m_46467_() {
        return serverLevel.m_46467_();
    }
}
