// Stand-in for NeoForge's ClientPacketDistributor: sends as the local player.
package net.neoforged.neoforge.client.network;

import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.neoforged.neoforge.network.PacketDistributor;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

public final class ClientPacketDistributor {
    /**
     * Runs the server handler here at once; NeoForge sends the payload over the connection.
     */
    public static void sendToServer(CustomPacketPayload payload) {
        UUID local = Minecraft.getInstance().player.getUUID();
        PayloadRegistrar.deliver(payload, PacketDistributor.ONLINE.stream()
                .filter(player -> player.getUUID().equals(local)).findFirst().orElse(null));
    }
}
