package com.evdetec.occupied.client;

import com.evdetec.occupied.Activity;
import com.evdetec.occupied.ActivityState;
import com.evdetec.occupied.ActivityStore;
import com.evdetec.occupied.Occupied;
import com.evdetec.occupied.net.ClientActivityPayload;

import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.ChatScreen;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.gui.screens.inventory.CreativeModeInventoryScreen;
import net.minecraft.client.gui.screens.inventory.InventoryScreen;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.MenuType;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.RenderNameTagEvent;
import net.neoforged.neoforge.client.network.ClientPacketDistributor;

/**
 * Client-side detection and rendering of local-player activity.
 *
 * <p>Detection lives here because it needs the open screen, which does not exist on a
 * dedicated server. A packet is sent only when the state changes, never per tick.
 */
@Mod(value = Occupied.MOD_ID, dist = Dist.CLIENT)
@EventBusSubscriber(modid = Occupied.MOD_ID, value = Dist.CLIENT)
public class OccupiedClient {

    private static final boolean SELF_VIEW = false;

    /** One minute with no observable activity before we count as away. */
    private static final int IDLE_AFTER_TICKS = 20 * 60;

    /**
     * Starts at CLEAR, so a player with nothing to report sends no packet at all.
     */
    private static ActivityState lastSent = ActivityState.CLEAR;
    private static int idleTicks = 0;

    // For idle detection: change in any of these counts as activity.
    private static double lastX, lastY, lastZ;
    private static float lastYRot, lastXRot;
    private static double lastMouseX, lastMouseY;
    /**
     * Screens are compared by identity hash; no screen hashes to 0, so opening or closing any
     * screen counts as activity.
     */
    private static int lastScreenId;

    public OccupiedClient(ModContainer container) {
    }

    @SubscribeEvent
    static void onClientTick(ClientTickEvent.Post event) {
        Minecraft mc = Minecraft.getInstance();
        LocalPlayer player = mc.player;
        if (player == null || mc.getConnection() == null) {
            // Left the world: drop everything and stop.
            ActivityStore.clearClient();
            // Reset so that after rejoining, the first non-blank state is sent again; the server
            // dropped its entry on logout.
            lastSent = ActivityState.CLEAR;
            idleTicks = 0;
            return;
        }

        // trackIdle must run every tick even when the result is unused, because it records the
        // positions the next tick compares against.
        boolean idle = trackIdle(mc, player);
        Activity activity = detect(mc, player);

        // A sleeping player is never reported as idle.
        ActivityState state = new ActivityState(activity, idle && activity != Activity.SLEEPING);

        // Only send on change.
        if (!state.equals(lastSent)) {
            // Record equality covers both activity and idle, so going idle alone triggers a send.
            lastSent = state;
            ClientPacketDistributor.sendToServer(new ClientActivityPayload(state));
        }
    }

    /** Noteworthy state change means "not idle"; a long quiet spell means "away". */
    private static boolean trackIdle(Minecraft mc, LocalPlayer player) {
        double mouseX = mc.mouseHandler.xpos();
        double mouseY = mc.mouseHandler.ypos();
        int screenId = System.identityHashCode(mc.screen);

        // Exact comparisons, so even a fractional turn or mouse nudge resets the counter.
        boolean moved = player.getX() != lastX || player.getY() != lastY || player.getZ() != lastZ
                || player.getYRot() != lastYRot || player.getXRot() != lastXRot
                || mouseX != lastMouseX || mouseY != lastMouseY
                || screenId != lastScreenId;

        lastX = player.getX();
        lastY = player.getY();
        lastZ = player.getZ();
        lastYRot = player.getYRot();
        lastXRot = player.getXRot();
        lastMouseX = mouseX;
        lastMouseY = mouseY;
        lastScreenId = screenId;

        idleTicks = moved ? 0 : idleTicks + 1;
        // Strictly greater: idle becomes true on the 1201st consecutive still tick, about one
        // minute.
        return idleTicks > IDLE_AFTER_TICKS;
    }

    /** The most specific thing the player is currently doing. */
    private static Activity detect(Minecraft mc, LocalPlayer player) {
        // Checked before any screen, so a player in bed reports sleeping whatever screen is open.
        if (player.isSleeping()) {
            return Activity.SLEEPING;
        }
        Screen screen = mc.screen;
        if (screen instanceof ChatScreen) {
            return Activity.TYPING;
        }
        // These are container screens too, so they must be matched before the general container
        // branch.
        if (screen instanceof InventoryScreen || screen instanceof CreativeModeInventoryScreen) {
            return Activity.IN_INVENTORY;
        }
        if (screen instanceof AbstractContainerScreen<?> containerScreen) {
            // If reading the menu type throws, this falls back to IN_CONTAINER.
            MenuType<?> type = safeMenuType(containerScreen);
            return type == null ? Activity.IN_CONTAINER : Activity.fromMenuType(type);
        }
        // Any other open screen, such as a pause or options screen, counts as IN_MENU.
        if (screen != null) {
            return Activity.IN_MENU;
        }
        return Activity.NONE;
    }

    private static MenuType<?> safeMenuType(AbstractContainerScreen<?> screen) {
        try {
            return screen.getMenu().getType();
        } catch (RuntimeException ignored) {
            // Fall back to the generic container label rather than crashing.
            return null;
        }
    }

    /**
     * Append the activity line to the name tag of any player with something to report,
     * keeping the existing tag content.
     */
    @SubscribeEvent
    static void onNameTag(RenderNameTagEvent.CanRender event) {
        if (!(event.getEntity() instanceof Player player)) {
            return;
        }
        ActivityState state = ActivityStore.client(player.getUUID());
        // Players absent from the cache read as CLEAR and keep their normal tag.
        if (state.isBlank()) {
            return;
        }

        Component original = event.getContent();
        if (original == null) {
            return; // leave the tag alone rather than throw.
        }
        // A new root component wraps the original instead of appending to it in place; the result
        // reads as the tag, a space, then grey italic activity text.
        event.setContent(Component.empty()
                .append(original)
                .append(Component.literal(" "))
                .append(describe(state).withStyle(ChatFormatting.GRAY, ChatFormatting.ITALIC)));
    }

    private static MutableComponent describe(ActivityState state) {
        // Blank states never get here, so NONE always means idle and shows only the away text.
        MutableComponent text = state.activity() == Activity.NONE
                ? Component.translatable("occupied.away")
                : Component.translatable(state.activity().translationKey());

        // A busy idle player shows both, e.g. the anvil text, " · ", then the away text.
        if (state.idle() && state.activity() != Activity.NONE) {
            text = text.append(Component.literal(" · ")).append(Component.translatable("occupied.away"));
        }
        return text;
    }
}
