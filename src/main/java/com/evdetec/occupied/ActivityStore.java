package com.evdetec.occupied;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Server-side record of reported states and client-side render cache in one.
 */
public final class ActivityStore {

    /** Client-side: what to draw above players. */
    private static final Map<UUID, ActivityState> CLIENT_VIEW = new ConcurrentHashMap<>();

    /** Server-side: the last state each player reported. */
    private static final Map<UUID, ActivityState> SERVER_STATE = new ConcurrentHashMap<>();

    private ActivityStore() {
    }

    // --- client view ---

    public static void putClient(UUID player, ActivityState state) {
        // Blank states are removed rather than stored, so the map only holds players with
        // something to draw.
        if (state.isBlank()) {
            CLIENT_VIEW.remove(player);
        } else {
            CLIENT_VIEW.put(player, state);
        }
    }

    public static ActivityState client(UUID player) {
        // A player with no entry reads as CLEAR, never null.
        return CLIENT_VIEW.getOrDefault(player, ActivityState.CLEAR);
    }

    public static void clearClient() {
        CLIENT_VIEW.clear();
    }

    // --- server view ---

    public static void putServer(UUID player, ActivityState state) {
        // As on the client, a blank report deletes the entry, so the snapshot only carries
        // non-blank states.
        if (state.isBlank()) {
            SERVER_STATE.remove(player);
        } else {
            SERVER_STATE.put(player, state);
        }
    }

    public static void removeServer(UUID player) {
        SERVER_STATE.remove(player);
    }

    public static Map<UUID, ActivityState> serverSnapshot() {
        // An immutable copy, so callers can iterate while other updates change the live map.
        return Map.copyOf(SERVER_STATE);
    }
}
