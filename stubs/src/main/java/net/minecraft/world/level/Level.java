// Stand-in for the host's Level: its side and its game time.
package net.minecraft.world.level;

public class Level {
    public final boolean f_46443_;
    public long gameTime;

    protected Level(boolean clientSide) {
        this.f_46443_ = clientSide;
    }

    public long m_46467_() {
        return gameTime;
    }
}
