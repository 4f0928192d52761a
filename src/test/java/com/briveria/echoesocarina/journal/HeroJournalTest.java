/*
 * Checks that joining hands out the written-book journal exactly once, across a disconnect and
 * rejoin in the same session. The journals helper filters the main inventory list for written
 * books, so its size counts every copy held there.
 */
package com.briveria.echoesocarina.journal;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.briveria.echoesocarina.ServerSession;

import java.nio.file.Path;
import java.util.List;

import net.minecraft.core.component.DataComponents;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Job 13: a new player gets the 12-page Hero's Journal once. */
class HeroJournalTest {
    @TempDir
    Path world;

    private static List<ItemStack> journals(ServerPlayer player) {
        return player.getInventory().items.stream().filter(stack -> stack.is(Items.WRITTEN_BOOK)).toList();
    }

    @Test
    void aPlayerWhoLogsInTwiceGetsTheJournalOnce() {
        try (ServerSession session = ServerSession.start(world)) {
            ServerPlayer player = session.join("Dev");
            List<ItemStack> journals = journals(player);
            assertEquals(1, journals.size());
            // The page count is read from the book's written-content component and must match the
            // declared constant.
            assertEquals(HeroJournal.PAGE_COUNT, journals.get(0).get(DataComponents.WRITTEN_BOOK_CONTENT).pages().size());
            // ServerSession.key pulls the translation key out of the hover name, so the book's
            // name is a translatable component rather than plain text.
            assertEquals(HeroJournal.NAME_KEY, ServerSession.key(journals.get(0).getHoverName()));

            // Rejoining under the same name must not add a second copy; the count stays at 1 and
            // the kept copy still has every page.
            session.server.getPlayerList().remove(player);
            player = session.join("Dev");
            assertEquals(1, journals(player).size());
            assertEquals(HeroJournal.PAGE_COUNT, journals(player).get(0).get(DataComponents.WRITTEN_BOOK_CONTENT).pages().size());
        }
    }
}
