// Stand-in for Forge's NetworkEvent: what a packet's handler is given.
package net.minecraftforge.network;

import net.minecraft.network.Connection;
import net.minecraft.server.level.ServerPlayer;

public class NetworkEvent {
    public static class Context {
        private final ServerPlayer sender;
        private final Connection connection;

        /** The sender is the player for packets to the server, null for packets to the client. */
        public Context(ServerPlayer sender, Connection connection) {
            this.sender = sender;
            this.connection = connection;
        }

        /** Both sides run on one thread here, so the work runs at once. */
        public void enqueueWork(Runnable work) {
            work.run();
        }

        /**
         * Does nothing here; Forge records the flag.
         */
        public void setPacketHandled(boolean handled) {
        }

        public ServerPlayer getSender() {
            return sender;
        }

        public Connection getNetworkManager() {
            return connection;
        }
    }
}
