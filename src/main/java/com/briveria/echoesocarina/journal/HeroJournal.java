package com.briveria.echoesocarina.journal;

import java.util.List;
import java.util.stream.IntStream;

import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.server.network.Filterable;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.component.WrittenBookContent;

/**
 * Le journal du héros : un livre écrit de douze pages traduites.
 */
public final class HeroJournal {

    public static final int PAGE_COUNT = 12;
    /** Clé de traduction du nom du livre. */
    public static final String NAME_KEY = "item.echoes_ocarina.hero_journal";

    /**
     * Raw title string, not translated. The visible name comes from CUSTOM_NAME.
     */
    private static final String TITLE = "echoes_ocarina:hero_journal";
    private static final String AUTHOR = "Echoes of the Ocarina";
    /**
     * Generation 0 marks the book as an original rather than a copy.
     */
    private static final int ORIGINAL = 0;

    private HeroJournal() {}

    /**
     * Clé de traduction d'une page. Les clés, pas le texte :
     * les pages suivent la langue du joueur, comme tout le reste du mod.
     */
    public static String pageKey(int page) {
        // Numbering starts at 1 with no padding, so page 1 gives "journal.echoes_ocarina.page1"
        // and page 12 gives "journal.echoes_ocarina.page12".
        return "journal.echoes_ocarina.page" + page;
    }

    /** Construit un exemplaire original du journal. */
    public static ItemStack create() {
        // rangeClosed includes both ends, which gives exactly PAGE_COUNT pages numbered 1 to 12.
        List<Filterable<Component>> pages = IntStream.rangeClosed(1, PAGE_COUNT)
                .mapToObj(page -> Filterable.<Component>passThrough(Component.translatable(pageKey(page))))
                .toList();

        ItemStack book = new ItemStack(Items.WRITTEN_BOOK);
        book.set(
                DataComponents.WRITTEN_BOOK_CONTENT,
                new WrittenBookContent(
                        Filterable.passThrough(TITLE), AUTHOR, ORIGINAL, pages, true));
        // A custom name set from a key, so the name shown follows the player's language.
        book.set(DataComponents.CUSTOM_NAME, Component.translatable(NAME_KEY));
        return book;
    }
}
