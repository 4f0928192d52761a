package com.briveria.echoesocarina.client;

import com.briveria.echoesocarina.EchoesOcarinaMod;
import com.briveria.echoesocarina.network.PlayOcarinaSongPayload;
import com.briveria.echoesocarina.song.OcarinaNote;
import com.briveria.echoesocarina.song.OcarinaSong;
import com.mojang.blaze3d.platform.InputConstants;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Optional;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.util.Mth;
import net.neoforged.neoforge.network.PacketDistributor;

/**
 * The playing screen: notes are played with A and the arrow keys and shown on
 * a staff, with a song book beside the panel. Once the played notes complete a
 * song, the song is sent to the server and the screen closes after a short
 * delay.
 */
public final class OcarinaScreen extends Screen {
    public static final String TITLE_KEY = "screen.echoes_ocarina.ocarina";
    public static final String HELP_KEY = "screen.echoes_ocarina.ocarina.help";
    public static final String SONG_BOOK_KEY = "screen.echoes_ocarina.ocarina.songs";

    /**
     * Only these five keys play notes. Any other key, Escape included, falls through to the
     * default screen handling.
     */
    private static final Map<Integer, OcarinaNote> KEYS = Map.of(
            InputConstants.KEY_A, OcarinaNote.A,
            InputConstants.KEY_UP, OcarinaNote.UP,
            InputConstants.KEY_DOWN, OcarinaNote.DOWN,
            InputConstants.KEY_LEFT, OcarinaNote.LEFT,
            InputConstants.KEY_RIGHT, OcarinaNote.RIGHT);

    /** The staff shows only the newest notes of a long play. */
    private static final int MAX_SHOWN_NOTES = 8;

    /**
     * 30 ticks is 1.5 seconds at 20 ticks per second.
     */
    private static final int CLOSE_DELAY_TICKS = 30;

    private static final ResourceLocation PANEL = EchoesOcarinaMod.id("ocarina/panel");
    private static final ResourceLocation BOOK = EchoesOcarinaMod.id("ocarina/book");

    /** Minimum panel width; it widens to fit the help line. */
    private static final int MIN_PANEL_WIDTH = 240;
    private static final int PANEL_HEIGHT = 100;
    private static final int TITLE_Y = 10;
    private static final int HELP_Y = 22;
    private static final int STAFF_Y = 42;
    private static final int STAFF_LINES = 5;
    private static final int STAFF_GAP = 7;
    private static final int STAFF_MARGIN = 14;
    private static final int SONG_Y = 84;
    private static final int STAFF_LINE_COLOR = 0xFFC04A30;
    private static final int STAFF_SHADOW_COLOR = 0xFF401010;

    private static final String NORMAL_SUFFIX = "";
    private static final String SMALL_SUFFIX = "_small";
    private static final int NOTE_SIZE = 13;
    private static final int NOTE_SPACING = 24;
    private static final int SMALL_NOTE_SIZE = 9;
    private static final int SMALL_NOTE_SPACING = 11;

    /** Once a song is completed the staff notes bob. */
    private static final float BOB_HEIGHT = 2f, BOB_SPEED = 0.5f;
    /** Ticks of phase offset per note, so the notes rise like a wave. */
    private static final int BOB_PHASE = 3;

    private static final int TITLE_COLOR = 0xFFE14A;
    private static final int HELP_COLOR = 0xC0C8D8;
    private static final int SONG_COLOR = 0xFFE14A;

    private static final int BOOK_WIDTH = 132;
    private static final int BOOK_PADDING = 10;
    private static final int BOOK_TITLE_COLOR = 0x3A2410;
    private static final int BOOK_SONG_COLOR = 0x7A3A10;
    private static final int LINE_HEIGHT = 11;
    /** Offset of a song's name within its entry; its small notes follow one line below. */
    private static final int SONG_NAME_OFFSET = 3;
    /** Height of one song entry: name, its notes and spacing. */
    private static final int SONG_ENTRY_HEIGHT = 26;

    private static final int MARGIN = 10;

    /**
     * Every note since the screen opened, in order; the staff shows only the newest
     * MAX_SHOWN_NOTES.
     */
    private final List<OcarinaNote> played = new ArrayList<>();
    /**
     * Null until a song is completed. Once set, note keys are ignored and the close countdown
     * runs.
     */
    private OcarinaSong completed;
    private int closeTimer;
    private int ticks;

    OcarinaScreen() {
        super(Component.translatable(TITLE_KEY));
    }

    @Override
    public boolean keyPressed(int keyCode, int scanCode, int modifiers) {
        OcarinaNote note = KEYS.get(keyCode);
        // After a song completes, note keys stop playing and go to super instead.
        if (note != null && completed == null) {
            play(note);
            return true;
        }
        return super.keyPressed(keyCode, scanCode, modifiers);
    }

    private void play(OcarinaNote note) {
        minecraft.getSoundManager()
                .play(SimpleSoundInstance.forUI(SoundEvents.NOTE_BLOCK_FLUTE.value(), note.pitch()));
        played.add(note);

        // The whole history is checked after every note.
        Optional<OcarinaSong> song = OcarinaSong.completedBy(played);
        if (song.isPresent()) {
            completed = song.get();
            closeTimer = CLOSE_DELAY_TICKS;
            // Sent once per screen, because completed blocks any further play().
            PacketDistributor.sendToServer(new PlayOcarinaSongPayload(completed));
        }
    }

    @Override
    public void tick() {
        ticks++;
        // Pre-decrement: the screen closes on the 30th tick after completion.
        if (completed != null && --closeTimer <= 0) {
            onClose();
        }
    }

    @Override
    public void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        // Drawn first so the panel and book sit above the background.
        super.render(graphics, mouseX, mouseY, partialTick);

        // Grow the panel to fit the translated help line, and center the panel
        // and the book beside it as one unit.
        Component help = Component.translatable(HELP_KEY);
        // Example: a 260 px help line gives a 288 px panel; a short one keeps 240.
        int panelWidth = Math.max(MIN_PANEL_WIDTH, font.width(help) + 2 * STAFF_MARGIN);
        // Panel, gap and book are centered as one group. Example: width 480 with a 240 panel gives
        // (480 - 382) / 2 = 49. Clamped at 0 so a narrow window pushes the book off the right, not
        // the panel off the left.
        int originX = Math.max(0, (width - panelWidth - MARGIN - BOOK_WIDTH) / 2);
        int panelX = originX;
        int panelY = (height - PANEL_HEIGHT) / 2;
        int centerX = panelX + panelWidth / 2;
        graphics.blitSprite(PANEL, panelX, panelY, panelWidth, PANEL_HEIGHT);
        graphics.drawCenteredString(font, title, centerX, panelY + TITLE_Y, TITLE_COLOR);
        graphics.drawCenteredString(font, help, centerX, panelY + HELP_Y, HELP_COLOR);

        // Staff lines, each with a one-pixel shadow below.
        int staffY = panelY + STAFF_Y;
        for (int i = 0; i < STAFF_LINES; i++) {
            int lineY = staffY + i * STAFF_GAP;
            graphics.fill(panelX + STAFF_MARGIN, lineY + 1, panelX + panelWidth - STAFF_MARGIN,
                    lineY + 2, STAFF_SHADOW_COLOR);
            graphics.fill(
                    panelX + STAFF_MARGIN, lineY, panelX + panelWidth - STAFF_MARGIN, lineY + 1, STAFF_LINE_COLOR);
        }
        // The bottom staff line is 4 gaps below the first: staffY + 28.
        renderPlayedNotes(graphics, centerX, staffY + (STAFF_LINES - 1) * STAFF_GAP, partialTick);
        if (completed != null) {
            graphics.drawCenteredString(font,
                    Component.translatable(completed.translationKey()), centerX, panelY + SONG_Y, SONG_COLOR);
        }

        renderSongBook(graphics, originX + panelWidth + MARGIN);
    }

    /** Draws the shown notes centered on the staff, newest at the right; a
     *  note's height above the bottom line follows its ordinal. */
    private void renderPlayedNotes(GuiGraphics graphics, int centerX, int bottomLineY, float partialTick) {
        List<OcarinaNote> shown = played.subList(Math.max(0, played.size() - MAX_SHOWN_NOTES), played.size());
        // Example: 3 notes around centerX 200 gives startX 200 - 36 + 12 = 176, so notes sit at
        // 176, 200 and 224.
        int startX = centerX - shown.size() * NOTE_SPACING / 2 + NOTE_SPACING / 2;
        for (int i = 0; i < shown.size(); i++) {
            OcarinaNote note = shown.get(i);
            // Bobbing runs only after completion, at ±2 px rounded. Each note lags its left
            // neighbour by 3 ticks.
            float bob = completed == null
                    ? 0f
                    : BOB_HEIGHT * Mth.sin((ticks + partialTick + i * BOB_PHASE) * BOB_SPEED);
            // Height follows the enum's declaration order: ordinal 0 sits on the bottom line and
            // each step is one 7 px gap higher. Reordering OcarinaNote moves the notes.
            int slotCenterY = bottomLineY - note.ordinal() * STAFF_GAP + Math.round(bob);
            graphics.blitSprite(
                    noteSprite(note, NORMAL_SUFFIX),
                    startX + i * NOTE_SPACING - NOTE_SIZE / 2,
                    slotCenterY - NOTE_SIZE / 2,
                    NOTE_SIZE,
                    NOTE_SIZE);
        }
    }

    /** The side book: every song by name with its notes. */
    private void renderSongBook(GuiGraphics graphics, int panelX) {
        // The book grows with the song count. For example, 4 songs give 2*10 + 11 + 4*26 = 135 px.
        int bookHeight = 2 * BOOK_PADDING + LINE_HEIGHT + OcarinaSong.values().length * SONG_ENTRY_HEIGHT;
        int bookY = (height - bookHeight) / 2;
        graphics.blitSprite(BOOK, panelX, bookY, BOOK_WIDTH, bookHeight);

        int x = panelX + BOOK_PADDING;
        int y = bookY + BOOK_PADDING;
        graphics.drawString(font, Component.translatable(SONG_BOOK_KEY), x, y, BOOK_TITLE_COLOR, false);
        y += LINE_HEIGHT;
        for (OcarinaSong song : OcarinaSong.values()) {
            graphics.drawString(font, Component.translatable(song.translationKey()), x,
                    y + SONG_NAME_OFFSET, BOOK_SONG_COLOR, false);
            List<OcarinaNote> notes = song.notes();
            // Small notes step 11 px. Within the 112 px between the paddings, 10 notes fit (9*11 +
            // 9 = 108).
            for (int i = 0; i < notes.size(); i++) {
                graphics.blitSprite(
                        noteSprite(notes.get(i), SMALL_SUFFIX),
                        x + i * SMALL_NOTE_SPACING,
                        y + LINE_HEIGHT + SONG_NAME_OFFSET,
                        SMALL_NOTE_SIZE,
                        SMALL_NOTE_SIZE);
            }
            y += SONG_ENTRY_HEIGHT;
        }
    }

    private static ResourceLocation noteSprite(OcarinaNote note, String suffix) {
        // Derived from the enum name: UP with the small suffix gives ocarina/note_up_small.
        // Locale.ROOT keeps the lowercasing independent of the user's locale. Renaming a constant
        // means renaming its sprites.
        return EchoesOcarinaMod.id("ocarina/note_" + note.name().toLowerCase(Locale.ROOT) + suffix);
    }

    @Override
    public boolean isPauseScreen() {
        // Not a pause screen, so in singleplayer the world keeps ticking while playing.
        return false;
    }
}
