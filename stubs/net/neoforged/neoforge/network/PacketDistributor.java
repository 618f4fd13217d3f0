// Stand-in for NeoForge's PacketDistributor: only the local client is in this process.
package net.neoforged.neoforge.network;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

public final class PacketDistributor {
    /** Kept by the host as it posts login and logout. */
    public static final List<ServerPlayer> ONLINE = new ArrayList<>();

    /**
     * Only the local player receives here; NeoForge sends to any player.
     */
    public static void sendToPlayer(ServerPlayer player, CustomPacketPayload payload) {
        LocalPlayer local = Minecraft.getInstance().player;
        if (local != null && local.getUUID().equals(player.getUUID())) {
            PayloadRegistrar.deliver(payload, local);
        }
    }

    public static void sendToAllPlayers(CustomPacketPayload payload) {
        ONLINE.forEach(player -> sendToPlayer(player, payload));
    }
}
