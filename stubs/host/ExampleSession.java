// Stand-in for NeoForge loading the mod, then a short LAN session through the mod's handlers.
package host;

import com.evdetec.occupied.Activity;
import com.evdetec.occupied.ActivityState;
import com.evdetec.occupied.ActivityStore;
import com.evdetec.occupied.Occupied;
import com.evdetec.occupied.client.OccupiedClient;
import com.evdetec.occupied.net.ClientActivityPayload;

import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.ChatScreen;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.RenderNameTagEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.network.PacketDistributor;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

public final class ExampleSession {
    private static final IEventBus MOD_BUS = BusBuilder.builder().build();

    // Loading, as NeoForge does it, once per process.
    static {
        new Occupied(MOD_BUS, new ModContainer());
        new OccupiedClient(new ModContainer());
        NeoForge.EVENT_BUS.register(OccupiedClient.class);
        MOD_BUS.post(new RegisterPayloadHandlersEvent());
    }

    public static void login(ServerPlayer player) {
        PacketDistributor.ONLINE.add(player);
        NeoForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
    }

    public static void logout(ServerPlayer player) {
        NeoForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedOutEvent(player));
        PacketDistributor.ONLINE.remove(player);
    }

    /** A remote client's report, sent through the server path. */
    public static void report(ServerPlayer sender, ActivityState state) {
        PayloadRegistrar.deliver(new ClientActivityPayload(state), sender);
    }

    public static void tick() {
        NeoForge.EVENT_BUS.post(new ClientTickEvent.Post());
    }

    public static Component nameTag(Player player, Component content) {
        return NeoForge.EVENT_BUS.post(new RenderNameTagEvent.CanRender(player, content)).getContent();
    }

    public static void main(String[] args) {
        Minecraft mc = Minecraft.getInstance();
        ServerPlayer alex = new ServerPlayer(UUID.randomUUID());
        ServerPlayer steve = new ServerPlayer(UUID.randomUUID());
        Player alexSeen = new Player(alex.getUUID());

        login(alex);
        show("Alex (remote) logs in", alexSeen);
        report(alex, new ActivityState(Activity.CRAFTING, false));
        show("Alex opens a crafting table", alexSeen);

        mc.player = new LocalPlayer(steve.getUUID());
        mc.connection = new ClientPacketListener();
        login(steve);
        show("Steve (this client) joins late", alexSeen);

        mc.screen = new ChatScreen();
        tick();
        show("Steve opens chat; the server records " + ActivityStore.serverSnapshot().get(steve.getUUID()), alexSeen);

        report(alex, new ActivityState(Activity.CRAFTING, true));
        show("Alex goes idle", alexSeen);
        logout(alex);
        show("Alex logs out", alexSeen);
    }

    private static void show(String step, Player alexSeen) {
        System.out.println(step + " -> name tag: " + nameTag(alexSeen, Component.literal("Alex")).getString());
    }
}
