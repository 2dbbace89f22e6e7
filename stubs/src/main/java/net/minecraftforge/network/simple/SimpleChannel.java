// Stand-in for Forge's SimpleChannel: a packet is encoded, decoded and handled on the other side at once.
package net.minecraftforge.network.simple;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Supplier;

import io.netty.buffer.Unpooled;

import net.minecraft.client.Minecraft;
import net.minecraft.network.Connection;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;

public class SimpleChannel {
    private record Message<M>(BiConsumer<M, FriendlyByteBuf> encoder, Function<FriendlyByteBuf, M> decoder,
            BiConsumer<M, Supplier<NetworkEvent.Context>> handler) {
    }

    private final Map<Class<?>, Message<?>> messages = new HashMap<>();

    public <M> void registerMessage(int index, Class<M> type, BiConsumer<M, FriendlyByteBuf> encoder,
            Function<FriendlyByteBuf, M> decoder, BiConsumer<M, Supplier<NetworkEvent.Context>> handler) {
        // The index is ignored and messages are looked up by class, unlike Forge, which writes the
        // index into each packet.
        messages.put(type, new Message<>(encoder, decoder, handler));
    }

    public <M> void sendToServer(M message) {
        Connection connection = Minecraft.m_91087_().connection;
        if (connection != null && !connection.lost) {
            deliver(message, connection.m_129538_().player, connection);
        }
    }

    public <M> void send(PacketDistributor.PacketTarget target, M message) {
        sendTo(message, target.player().f_8906_.m_6198_(), NetworkDirection.PLAY_TO_CLIENT);
    }

    public <M> void sendTo(M message, Connection connection, NetworkDirection direction) {
        if (Minecraft.m_91087_().connection == connection) {
            deliver(message, null, connection);
        }
    }

    @SuppressWarnings("unchecked")
    private <M> void deliver(M message, ServerPlayer sender, Connection connection) {
        Message<M> type = (Message<M>) messages.get(message.getClass());
        FriendlyByteBuf buffer = new FriendlyByteBuf(Unpooled.buffer());
        type.encoder().accept(message, buffer);
        NetworkEvent.Context context = new NetworkEvent.Context(sender, connection);
        // Decodes and handles at once on the caller's thread, whereas Forge sends the bytes and
        // the handler runs on the receiving network thread.
        type.handler().accept(type.decoder().apply(buffer), () -> context);
    }
}
