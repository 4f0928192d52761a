// Stand-in for Minecraft's client: the local player joined to an integrated server, screens, HUD, keys and the game loop's ticks.
package net.minecraft.client;

import java.util.List;
import javax.annotation.Nullable;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.MultiPlayerGameMode;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.entity.EntityRenderDispatcher;
import net.minecraft.client.sounds.SoundManager;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientboundCooldownPacket;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.GameType;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.ModLoader;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.network.PacketDistributor;

public class Minecraft {
    public static final int GUI_WIDTH = 480, GUI_HEIGHT = 270;
    private static final Minecraft INSTANCE = new Minecraft();
    public final Options options = new Options();
    public final Gui gui = new Gui();
    public final Font font = new Font();
    public final KeyboardHandler keyboardHandler = new KeyboardHandler(this);
    private final SoundManager soundManager = new SoundManager();
    private final EntityRenderDispatcher entityRenderDispatcher = new EntityRenderDispatcher(this);
    @Nullable public LocalPlayer player;
    @Nullable public ClientLevel level;
    @Nullable public Screen screen;
    @Nullable public MultiPlayerGameMode gameMode;
    @Nullable private MinecraftServer singleplayerServer;
    @Nullable private ServerPlayer serverPlayer;
    private int receivedPackets;

    public static Minecraft getInstance() {
        return INSTANCE;
    }

    public SoundManager getSoundManager() {
        return soundManager;
    }

    public EntityRenderDispatcher getEntityRenderDispatcher() {
        return entityRenderDispatcher;
    }

    /**
     * The GUI size is fixed at 480 by 270, and a null screen just closes, where Minecraft would
     * open the title screen with no level or the death screen for a dead player.
     */
    public void setScreen(@Nullable Screen screen) {
        this.screen = screen;
        if (screen != null) {
            screen.init(this, GUI_WIDTH, GUI_HEIGHT);
        }
    }

    public ServerPlayer startSingleplayer(String name) {
        ModLoader.load(Dist.CLIENT);
        singleplayerServer = new MinecraftServer(RegistryAccess.fromRegistryOfRegistries(BuiltInRegistries.REGISTRY));
        serverPlayer = new ServerPlayer(singleplayerServer, singleplayerServer.overworld(), name);
        gameMode = new MultiPlayerGameMode(serverPlayer);
        level = new ClientLevel(serverPlayer.serverLevel());
        player = new LocalPlayer(level, name);
        level.addFreshEntity(player);
        PacketDistributor.connect(serverPlayer, player);
        receivedPackets = 0;
        singleplayerServer.getPlayerList().placeNewPlayer(serverPlayer);
        receive();
        return serverPlayer;
    }

    public void stop() {
        if (serverPlayer != null) {
            singleplayerServer.getPlayerList().remove(serverPlayer);
        }
        screen = null;
        player = null;
        level = null;
        gameMode = null;
        singleplayerServer = null;
        serverPlayer = null;
    }

    /**
     * One call runs one server tick and one client tick, and rotation and selected slot are copied
     * straight to the server player instead of being sent as packets.
     */
    public void runTick() {
        if (singleplayerServer != null && (screen == null || !screen.isPauseScreen())) {
            singleplayerServer.tickServer();
        }
        receive();
        tick();
        if (player != null) {
            serverPlayer.setYRot(player.getYRot());
            serverPlayer.setXRot(player.getXRot());
            serverPlayer.setYHeadRot(player.getYHeadRot());
            serverPlayer.getInventory().selected = player.getInventory().selected;
        }
    }

    public void tick() {
        NeoForge.EVENT_BUS.post(new ClientTickEvent.Pre());
        if (screen != null) {
            screen.tick();
        }
        if (level != null) {
            level.tickEntities();
        }
        NeoForge.EVENT_BUS.post(new ClientTickEvent.Post());
    }

    /**
     * Returns the recorded draws rather than showing them, with the mouse fixed at the screen
     * centre and the partial tick at 1.
     */
    public GuiGraphics render() {
        GuiGraphics graphics = new GuiGraphics(GUI_WIDTH, GUI_HEIGHT);
        if (level != null) {
            gui.render(graphics, DeltaTracker.ONE);
        }
        if (screen != null) {
            screen.render(graphics, GUI_WIDTH / 2, GUI_HEIGHT / 2, 1.0F);
        }
        return graphics;
    }

    private void receive() {
        if (player == null) {
            return;
        }
        // Client state is copied from the server player: position, inventory slots and game mode
        // are read directly, and only cooldown packets are replayed from the sent list.
        if (serverPlayer.level() != level.shown()) {
            level = new ClientLevel(serverPlayer.serverLevel());
            player.setLevel(level);
            level.addFreshEntity(player);
        }
        player.setPos(serverPlayer.position());
        List<Packet<?>> sent = serverPlayer.connection.sentPackets;
        for (; receivedPackets < sent.size(); receivedPackets++) {
            if (sent.get(receivedPackets) instanceof ClientboundCooldownPacket cooldown) {
                player.getCooldowns().addCooldown(cooldown.item(), cooldown.duration());
            }
        }
        Inventory from = serverPlayer.getInventory(), to = player.getInventory();
        for (int slot = 0; slot < from.getContainerSize(); slot++) {
            ItemStack stack = from.getItem(slot);
            if (!ItemStack.isSameItemSameComponents(stack, to.getItem(slot)) || stack.getCount() != to.getItem(slot).getCount()) {
                to.setItem(slot, stack.copy());
            }
        }
        gameMode.setLocalMode(serverPlayer.isSpectator() ? GameType.SPECTATOR : serverPlayer.isCreative() ? GameType.CREATIVE : GameType.SURVIVAL);
    }
}
