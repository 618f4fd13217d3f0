/*
 * Wires up the mod on both sides. The constructor hooks payload registration onto the mod bus and
 * ServerActivityHandler onto the game bus. registerPayloads declares two packets: one from client
 * to server carrying the sender's own state, and one from server to client carrying one player's
 * state. Each handler defers its work to the main thread via enqueueWork before touching
 * ActivityStore.
 */
package com.evdetec.occupied;

import com.evdetec.occupied.net.ActivityUpdatePayload;
import com.evdetec.occupied.net.ClientActivityPayload;
import com.mojang.logging.LogUtils;

import net.minecraft.resources.Identifier;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.handling.IPayloadContext;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

import org.slf4j.Logger;

/**
 * "Occupied" shows what a player is currently doing next to their name tag.
 */
@Mod(Occupied.MOD_ID)
public class Occupied {
    public static final String MOD_ID = "occupied";
    public static final Logger LOGGER = LogUtils.getLogger();

    public Occupied(IEventBus modEventBus, ModContainer modContainer) {
        // Common setup: packet registration.
        modEventBus.addListener(Occupied::registerPayloads);

        // Game bus: player join/leave for server-side lifecycle.
        NeoForge.EVENT_BUS.register(ServerActivityHandler.class);
    }

    private static void registerPayloads(RegisterPayloadHandlersEvent event) {
        // "1" is the network protocol version that both sides must match.
        PayloadRegistrar registrar = event.registrar("1");

        // Client -> server: "what am I doing".
        registrar.playToServer(ClientActivityPayload.TYPE, ClientActivityPayload.CODEC,
                (ClientActivityPayload payload, IPayloadContext context) ->
                        context.enqueueWork(() -> ServerActivityHandler.receive(context.player(), payload.state())));

        // Server -> clients: render activity for a remote player.
        registrar.playToClient(ActivityUpdatePayload.TYPE, ActivityUpdatePayload.CODEC,
                (ActivityUpdatePayload payload, IPayloadContext context) ->
                        context.enqueueWork(() -> ActivityStore.putClient(payload.player(), payload.state())));
    }

    /**
     * id("x") gives the identifier "occupied:x".
     */
    public static Identifier id(String path) {
        return Identifier.fromNamespaceAndPath(MOD_ID, path);
    }
}
