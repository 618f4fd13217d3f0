/*
 * Drives the mod through host.ExampleSession's tick, login, logout and name-tag events, with
 * payloads passing through their codecs, and checks ActivityStore on both sides. The client tick
 * is expected to turn the open screen, sleep and a still minute into a state that the server
 * records and relays to every online player. Minecraft and ActivityStore live for the whole
 * process, so setup resets what the tests share before me and alex log in.
 */
package com.evdetec.occupied;

import static com.evdetec.occupied.Activity.*;
import static com.evdetec.occupied.ActivityState.CLEAR;
import static host.ExampleSession.*;
import static org.junit.jupiter.api.Assertions.*;

import com.evdetec.occupied.net.ClientActivityPayload;

import io.netty.buffer.Unpooled;

import java.io.IOException;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.ChatScreen;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.gui.screens.inventory.CreativeModeInventoryScreen;
import net.minecraft.client.gui.screens.inventory.InventoryScreen;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;
import net.neoforged.neoforge.network.PacketDistributor;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Each feature through the mod as host.ExampleSession loads it; the stand-in network runs the payload codecs. */
class OccupiedTest {
    private final Minecraft mc = Minecraft.getInstance();
    /**
     * me and meOnServer share a UUID: sends from this client find their online player by it, and
     * relays reach this client only under it.
     */
    private final LocalPlayer me = new LocalPlayer(UUID.randomUUID());
    private final ServerPlayer meOnServer = new ServerPlayer(me.getUUID());
    private final ServerPlayer alex = new ServerPlayer(UUID.randomUUID());

    @BeforeEach
    void joinWithAlex() {
        // Players from the last test leave the online list before anything is sent.
        PacketDistributor.ONLINE.clear();
        mc.player = null;
        tick(); // out of any earlier world
        // Set before the logins, since a relay reaches this client only while mc.player matches
        // the recipient.
        mc.player = me;
        mc.connection = new ClientPacketListener();
        mc.screen = null;
        login(meOnServer);
        login(alex);
    }

    @Test
    void tickReportsWhatThePlayerDoesOnlyWhenItChanges() {
        me.sleeping = true;
        assertReports(new ChatScreen(), SLEEPING);
        me.sleeping = false;
        assertReports(new ChatScreen(), TYPING);
        assertReports(new InventoryScreen(), IN_INVENTORY);
        // Container screens are told apart by menu type: CRAFTING has its own activity, and an
        // unmapped type gives IN_CONTAINER.
        assertReports(container(MenuType.CRAFTING), CRAFTING);
        // The creative menu has no type and getType throws on it, yet IN_INVENTORY is expected.
        assertReports(new CreativeModeInventoryScreen(), IN_INVENTORY);
        assertReports(container(new MenuType<>()), IN_CONTAINER);
        assertReports(new Screen() { }, IN_MENU);
        assertReports(container(null), IN_CONTAINER); // its menu has no type
        assertReports(null, NONE);
        assertReports(new ChatScreen(), TYPING);
        // Wiping the server's record makes a resend visible, because a send would store TYPING
        // again.
        ActivityStore.removeServer(me.getUUID());
        ticks(1);
        assertEquals(CLEAR, reported()); // no change, nothing sent
    }

    @Test
    void goesIdleAfterAStillMinuteUntilAnythingChangesButNeverAsleep() {
        ticks(1);
        me.x = 1;
        // After the move, the first tick sees it, 1200 still ticks leave the state CLEAR, and the
        // tick after them reports NONE with the away flag.
        ticks(1 + 1200);
        assertEquals(CLEAR, reported());
        ticks(1);
        assertEquals(new ActivityState(NONE, true), reported());
        me.yRot = 90;
        ticks(1);
        assertEquals(CLEAR, reported());
        // 1300 ticks asleep pass the 1200 idle mark, yet the report stays plain SLEEPING.
        me.sleeping = true;
        ticks(1300);
        assertEquals(doing(SLEEPING), reported());
    }

    @Test
    void leavingTheWorldDropsEveryStateTheClientHolds() {
        // Each pass drops either the connection or the player, after putting alex's state straight
        // into the client store.
        for (Runnable leave : List.<Runnable>of(() -> mc.connection = null, () -> mc.player = null)) {
            ActivityStore.putClient(alex.getUUID(), doing(CRAFTING));
            leave.run();
            ticks(1);
            assertEquals(CLEAR, shown(alex));
        }
    }

    @Test
    void serverRecordsAReportAndRelaysItToEveryPlayerNotOnlyThoseTrackingTheSender() {
        // Nothing here makes this client track alex, so the server handler's relay must reach
        // every online player.
        report(alex, doing(CRAFTING));
        assertEquals(doing(CRAFTING), ActivityStore.serverSnapshot().get(alex.getUUID()));
        assertEquals(doing(CRAFTING), shown(alex));
        assertReports(new ChatScreen(), TYPING);
        assertEquals(doing(TYPING), shown(me)); // a player never tracks itself
    }

    @Test
    void lateJoinerIsSentEveryoneElsesState() {
        // With meOnServer off the online list, the relay of alex's report reaches no one here, so
        // the login must then send the stored state.
        logout(meOnServer);
        report(alex, doing(CRAFTING));
        assertEquals(CLEAR, shown(alex));
        login(meOnServer);
        assertEquals(doing(CRAFTING), shown(alex));
    }

    @Test
    void logoutDropsTheStateOnTheServerAndTheClients() {
        report(alex, doing(CRAFTING));
        logout(alex);
        assertFalse(ActivityStore.serverSnapshot().containsKey(alex.getUUID()));
        assertEquals(CLEAR, shown(alex));
    }

    @Test
    void nameTagAppendsTheActivityGrayAndItalic() {
        Player seen = new Player(alex.getUUID());
        Component name = Component.literal("Alex");
        ActivityStore.putClient(alex.getUUID(), doing(CRAFTING));
        // The test's components print translation keys, not English, so strings are compared
        // against keys.
        MutableComponent tag = (MutableComponent) nameTag(seen, name);
        assertEquals("Alex occupied.activity.crafting", tag.getString());
        assertEquals(Set.of(ChatFormatting.GRAY, ChatFormatting.ITALIC), ((MutableComponent) tag.siblings.get(2)).style);
        assertNull(nameTag(seen, null));
        ActivityStore.putClient(alex.getUUID(), new ActivityState(CRAFTING, true));
        // The away marker follows the activity after a middle dot, stands alone with NONE, and
        // CLEAR returns the name object itself.
        assertEquals("Alex occupied.activity.crafting · occupied.away", nameTag(seen, name).getString());
        ActivityStore.putClient(alex.getUUID(), new ActivityState(NONE, true));
        assertEquals("Alex occupied.away", nameTag(seen, name).getString());
        ActivityStore.putClient(alex.getUUID(), CLEAR);
        assertSame(name, nameTag(seen, name));
    }

    @Test
    void everyActivityHasAnEnglishName() throws IOException {
        // matches() must cover the whole file, hence .* at both ends; (?s) lets . cross line
        // breaks, and each key needs a non-empty quoted value.
        String lang = new String(getClass().getResourceAsStream("/assets/occupied/lang/en_us.json").readAllBytes());
        for (Activity activity : Activity.values()) {
            assertTrue(lang.matches("(?s).*\"" + activity.translationKey() + "\": \"[^\"]+\".*"), activity.name());
        }
    }

    @Test
    void anActivityNumberThatNoActivityHasReadsAsNone() {
        // Both numbers lie just outside the ordinals; -1 is written as five bytes, 0xFF four times
        // then 0x0F, and reads back as -1.
        for (int number : new int[] {-1, Activity.values().length}) {
            RegistryFriendlyByteBuf buf = new RegistryFriendlyByteBuf(Unpooled.buffer());
            buf.writeVarInt(number);
            buf.writeBoolean(true);
            assertEquals(new ActivityState(NONE, true), ClientActivityPayload.CODEC.decode(buf).state());
        }
    }

    /**
     * One tick suffices because the report reaches the server handler at once; away must be off.
     */
    private void assertReports(Screen screen, Activity activity) {
        mc.screen = screen;
        ticks(1);
        assertEquals(doing(activity), reported());
    }

    private static ActivityState doing(Activity activity) {
        return new ActivityState(activity, false);
    }

    private static ActivityState shown(Player player) {
        return ActivityStore.client(player.getUUID());
    }

    /**
     * A missing entry reads as CLEAR, so a removed record and a sent CLEAR look alike.
     */
    private ActivityState reported() {
        return ActivityStore.serverSnapshot().getOrDefault(me.getUUID(), CLEAR);
    }

    private static void ticks(int count) {
        for (int i = 0; i < count; i++) {
            tick();
        }
    }

    private static Screen container(MenuType<?> type) {
        return new AbstractContainerScreen<AbstractContainerMenu>(new AbstractContainerMenu(type) { }) { };
    }
}
