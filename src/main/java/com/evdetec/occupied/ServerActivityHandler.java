package com.evdetec.occupied;

import com.evdetec.occupied.net.ActivityUpdatePayload;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.network.PacketDistributor;

/**
 * Server side: stores what each player reported and re-broadcasts it; it does not
 * validate game state.
 */
public final class ServerActivityHandler {

    private ServerActivityHandler() {
    }

    /** A player reported a new state; record it and tell everyone. */
    public static void receive(Player sender, ActivityState state) {
        // Only a ServerPlayer has a connection to broadcast for; anything else is ignored.
        if (!(sender instanceof ServerPlayer player)) {
            return;
        }
        // A blank state deletes the entry here, so a cleared player is not replayed to later
        // joiners.
        ActivityStore.putServer(player.getUUID(), state);

        // Everyone, not just those tracking them: a client's cache outlives tracking.
        PacketDistributor.sendToAllPlayers(new ActivityUpdatePayload(player.getUUID(), state));
    }

    /** Late joiner: send them everyone's current state. */
    @SubscribeEvent
    public static void onLogin(PlayerEvent.PlayerLoggedInEvent event) {
        if (!(event.getEntity() instanceof ServerPlayer player)) {
            return;
        }
        // Iterates a copy, so concurrent reports cannot disturb the loop. The joiner's own UUID is
        // skipped.
        for (var entry : ActivityStore.serverSnapshot().entrySet()) {
            if (!entry.getKey().equals(player.getUUID())) {
                PacketDistributor.sendToPlayer(player, new ActivityUpdatePayload(entry.getKey(), entry.getValue()));
            }
        }
    }

    /** Clean up when someone leaves so stale state does not linger. */
    @SubscribeEvent
    public static void onLogout(PlayerEvent.PlayerLoggedOutEvent event) {
        if (!(event.getEntity() instanceof ServerPlayer player)) {
            return;
        }
        // Remove first, so a player logging in now is not sent the leaver's state.
        ActivityStore.removeServer(player.getUUID());
        // CLEAR is blank, so each client drops its cache entry for the leaver.
        PacketDistributor.sendToAllPlayers(new ActivityUpdatePayload(player.getUUID(), ActivityState.CLEAR));
    }
}
