/*
 * Checks that HeroJournal.create() builds a complete written book: it must carry written book
 * content with exactly PAGE_COUNT pages, plus a custom name.
 */
package com.briveria.echoesocarina.gametest;

import com.briveria.echoesocarina.journal.HeroJournal;

import net.minecraft.core.component.DataComponents;
import net.minecraft.gametest.framework.GameTest;
import net.minecraft.gametest.framework.GameTestHelper;
import net.neoforged.neoforge.gametest.GameTestHolder;
import net.neoforged.neoforge.gametest.PrefixGameTestTemplate;

@GameTestHolder("echoes_ocarina")
@PrefixGameTestTemplate(false)
public final class JournalGameTests {

    private JournalGameTests() {
    }

    /** Garde-fou : le journal est un livre écrit de douze pages, avec un nom. */
    @GameTest(template = GameTestTemplates.PLATFORM)
    public static void journalHasAllItsPages(GameTestHelper helper) {
        // A new stack is built on each call, so the test checks the result of creation itself.
        var journal = HeroJournal.create();
        var content = journal.get(DataComponents.WRITTEN_BOOK_CONTENT);

        // If the component is null, this assertion fails before content.pages() is read.
        helper.assertTrue(content != null, "the journal must be a written book");
        helper.assertValueEqual(content.pages().size(), HeroJournal.PAGE_COUNT, "pages");
        helper.assertTrue(journal.has(DataComponents.CUSTOM_NAME), "the journal must have a translated name");
        helper.succeed();
    }
}
