/*
 * Supplies the US English ("en_us") text used during data generation. A single override,
 * addTranslations, pairs keys with display strings through helper methods inherited from
 * ModLanguageProvider, and hands the later quest content to two private methods. Many keys are
 * derived elsewhere, from registry objects or enum accessors for items, blocks, entities, sounds,
 * songs, milestones and chapters. The rest are hand-written key strings that must match their
 * lookups exactly. The class keeps no fields of its own, and addSecondQuest and addStory are
 * called only at the end of addTranslations.
 */
package com.briveria.echoesocarina.datagen;

import com.briveria.echoesocarina.quest.QuestMilestone;
import com.briveria.echoesocarina.quest.StoryChapter;
import com.briveria.echoesocarina.registry.ModBlocks;
import com.briveria.echoesocarina.registry.ModEntities;
import com.briveria.echoesocarina.registry.ModItems;
import com.briveria.echoesocarina.registry.ModSounds;
import com.briveria.echoesocarina.registry.ModStructures;
import com.briveria.echoesocarina.song.OcarinaSong;
import com.briveria.echoesocarina.util.TooltipHelper;
import com.briveria.echoesocarina.worldgen.TempleTheme;

import net.minecraft.data.PackOutput;

/**
 * The class is final and its constructor is package-private, so only classes in this datagen
 * package can create it.
 */
final class EnglishLanguageProvider extends ModLanguageProvider {
    /**
     * The PackOutput from the data generator goes straight to the base class, together with the
     * locale code that marks which language these entries belong to.
     */
    EnglishLanguageProvider(PackOutput output) {
        super(output, "en_us");
    }

    /**
     * Fills in the English strings, first with the early-game content in the body itself and then,
     * through the two calls at the end, with the second quest and the story text.
     */
    @Override
    protected void addTranslations() {
        // This key is hand-written. Unlike the registry-based calls below, a typo here is not
        // caught by the compiler, and Minecraft shows an untranslated key as its raw text.
        add("itemGroup.echoes_ocarina", "Echoes of the Ocarina");
        // addItem and addBlock take the registry object rather than a key string, so no key
        // literal has to be kept in sync for these entries.
        addItem(ModItems.GREEN_RUPEE, "Green Rupee");
        addItem(ModItems.BLUE_RUPEE, "Blue Rupee");
        addItem(ModItems.RED_RUPEE, "Red Rupee");
        addBlock(ModBlocks.GREEN_RUPEE_ORE, "Green Rupee Ore");
        addBlock(ModBlocks.DEEPSLATE_GREEN_RUPEE_ORE, "Deepslate Green Rupee Ore");
        // addItemWithTooltip takes a third argument, the tooltip sentence, alongside the display
        // name.
        addItemWithTooltip(ModItems.SYLVAN_SWORD, "Sylvan Sword", "A light blade from the forest. Quick to swing.");
        addItemWithTooltip(ModItems.SACRED_SWORD, "Sacred Sword", "A blade that purifies darkness. Deals extra damage to evil creatures.");
        addItemWithTooltip(ModItems.SYLVAN_SHIELD, "Sylvan Shield", "A wooden shield. Burns when it blocks fire!");
        addItemWithTooltip(ModItems.ROYAL_SHIELD, "Royal Shield", "A sturdy metal shield. Fireproof.");
        addItemWithTooltip(ModItems.PIECE_OF_HEART, "Piece of Heart", "Collect four to gain a heart.");
        addItemWithTooltip(ModItems.HEART_CONTAINER, "Heart Container", "Permanently adds one heart.");
        // These message keys are literals with the message.echoes_ocarina. prefix, so the code
        // that sends each message has to use exactly the same string.
        add("message.echoes_ocarina.hearts_full", "You cannot hold more hearts.");
        add("message.echoes_ocarina.heart_gained", "You gained a new heart!");
        // The two %s slots are filled in order by the message's arguments. With 3 and 4, the
        // player reads "Piece of heart: 3 / 4".
        add("message.echoes_ocarina.heart_piece", "Piece of heart: %s / %s");

        addItemWithTooltip(ModItems.SNAPPER_STICK, "Baba Stick", "A sturdy stick from a carnivorous plant. Burns well.");

        // The tooltips here are plain text only and hold no values, so changing a number in an
        // item's behaviour does not update its wording.
        addItemWithTooltip(ModItems.SLINGSHOT_SEEDS, "Slingshot Seeds", "Hard seeds. Ammunition for the slingshot.");
        addItemWithTooltip(ModItems.FLASH_NUT, "Flash Nut", "Throw it to stun nearby creatures with a flash.");
        addItemWithTooltip(ModItems.BOMB, "Bomb", "Throw it: it explodes after a few seconds.");
        addItemWithTooltip(ModItems.SLINGSHOT, "Slingshot", "Shoots slingshot seeds from your inventory.");
        addItemWithTooltip(ModItems.BOOMERANG, "Boomerang", "Comes back to you, stunning foes and fetching items.");

        // The shown names differ from the field names (FLAME_SPELL appears as "Fire Medallion"),
        // so in-game wording changes happen here without touching the item. The "10 s" on the
        // crystal line is fixed text.
        addItemWithTooltip(ModItems.FLAME_SPELL, "Fire Medallion", "Costs magic: a ring of flames burns everything around you.");
        addItemWithTooltip(ModItems.WIND_SPELL, "Wind Medallion", "Costs magic: marks a return point, then brings you back to it.");
        addItemWithTooltip(ModItems.CRYSTAL_SPELL, "Crystal Medallion", "Costs magic: a crystal barrier blocks all damage for 10 s.");
        addItemWithTooltip(ModItems.SMALL_MAGIC_JAR, "Small Magic Jar", "Restores some magic.");
        addItemWithTooltip(ModItems.LARGE_MAGIC_JAR, "Large Magic Jar", "Refills the magic meter.");
        add("message.echoes_ocarina.not_enough_magic", "Not enough magic!");
        add("message.echoes_ocarina.warp_point_set", "Return point set.");
        add("message.echoes_ocarina.warp_point_lost", "The return point is out of reach.");

        // Each message key below sits next to the item it belongs to, but nothing checks that the
        // code sending a message uses the same literal.
        addItemWithTooltip(ModItems.OCARINA, "Ocarina", "Use it to play magical songs.");
        addItemWithTooltip(ModItems.FAIRY_BOTTLE, "Bottled Fairy", "Drink it to heal. If you fall, the fairy brings you back.");
        add("message.echoes_ocarina.fairy_revived", "A fairy saved you!");
        addItemWithTooltip(ModItems.GRAPPLING_HOOK, "Grappling Hook", "Pulls you to blocks and drags creatures to you. Sneak to let go.");
        // There are two positional slots. With the arguments X and Y, the text reads "X played the
        // Y".
        add("message.echoes_ocarina.song_played", "%s played the %s");
        add("screen.echoes_ocarina.ocarina", "Ocarina");
        add("screen.echoes_ocarina.ocarina.help", "Play notes with the arrow keys and A. Esc to stop.");
        add("screen.echoes_ocarina.ocarina.songs", "Song book");
        // Each song's key comes from its OcarinaSong constant's translationKey(), so the song code
        // and this file share one key source instead of a duplicated literal.
        add(OcarinaSong.LULLABY.translationKey(), "Lullaby of Rest");
        add(OcarinaSong.MARES_SONG.translationKey(), "Mare's Song");
        add(OcarinaSong.FOREST_SONG.translationKey(), "Forest Song");
        add(OcarinaSong.SUN_SONG.translationKey(), "Sun Song");
        add(OcarinaSong.STORM_SONG.translationKey(), "Storm Song");
        add(OcarinaSong.SONG_OF_RETURN.translationKey(), "Song of Return");
        add(OcarinaSong.SONG_OF_TIME.translationKey(), "Song of Time");
        add("message.echoes_ocarina.no_hylora", "The way to Hylora is closed.");
        // These biome names are keyed by the HyloraBiomes entries. Two more biomes are added later
        // in addSecondQuest.
        addBiome(HyloraBiomes.HYLORA_FIELD, "Hylora Field");
        addBiome(HyloraBiomes.LOST_WOODS, "Lost Woods");
        addBiome(HyloraBiomes.SYLVAN_FOREST, "Sylvan Forest");
        addBiome(HyloraBiomes.FIRE_MOUNTAIN, "Fire Mountain");
        addBiome(HyloraBiomes.LAKE_HYLORA, "Lake Hylora");
        add("message.echoes_ocarina.forest_song.none", "The spirits are silent... no sacred place nearby.");
        // The three slots fill in order. For example, the arguments "the Fire Cavern", 120 and
        // "east" give "The spirits whisper: the Fire Cavern, 120 blocks to the east."
        add("message.echoes_ocarina.forest_song.found", "The spirits whisper: %s, %s blocks to the %s.");
        add("entity.echoes_ocarina.faithful_mare", "Faithful Mare");
        // Each structure name starts with a lowercase "the", so it reads correctly when placed in
        // the middle of a sentence rather than as a title.
        addStructure(ModStructures.ELDER_TREE_STRUCTURE, "the Great Elder Tree");
        addStructure(ModStructures.FIRE_CAVERN_STRUCTURE, "the Fire Cavern");
        addStructure(ModStructures.TEMPLE_OF_TIME_STRUCTURE, "the Temple of Time");

        // Each advancement entry is a plain id string plus a title and a description. Unlike the
        // registry-based entries, a mistyped id is not caught at compile time.
        addAdvancement("root", "Echoes of the Ocarina", "Find your first rupee and begin the adventure");
        addAdvancement("forest_blade", "Ready for Adventure", "Get the sylvan sword");
        addAdvancement("red_rupee", "Treasure Hunter", "Hold a red rupee");
        addAdvancement("heart_piece", "A Piece of Your Heart", "Find a piece of heart");
        addAdvancement("ocarina", "Musician", "Get an ocarina");
        addAdvancement("magic", "Spellcaster", "Get the fire medallion");
        addAdvancement("elder_tree", "Inside the Great Tree", "Enter the great elder tree");
        addAdvancement("slingshot", "Eye on the Target", "Find the slingshot");
        addAdvancement("queen_slayer", "Queen of the Webs", "Defeat Queen Arachna");
        addAdvancement("sacred_sword", "The Sacred Blade", "Draw the sacred sword from its pedestal");
        addAdvancement("grappling_hook", "Long Reach", "Get the grappling hook");
        addAdvancement("hylora", "Another Land", "Play the Song of Time and reach Hylora");

        add("key.categories.echoes_ocarina", "Echoes of the Ocarina");
        add("key.echoes_ocarina.target", "Lock on target");
        // These are eight direction words, listed clockwise from north in 45-degree steps. The
        // arguments are positional, so their order is part of the contract with addDirections.
        addDirections("north", "north-east", "east", "south-east", "south", "south-west", "west", "north-west");

        // Spawn eggs and their entity types are named separately, so renaming a mob here means
        // editing both its addEntityType and addItem lines.
        addItem(ModItems.FANG_BAT_SPAWN_EGG, "Fang Bat Spawn Egg");
        addItem(ModItems.FIRE_FANG_BAT_SPAWN_EGG, "Fire Fang Bat Spawn Egg");
        addItem(ModItems.SNAPPER_PLANT_SPAWN_EGG, "Snapper Plant Spawn Egg");
        addEntityType(ModEntities.FANG_BAT, "Fang Bat");
        addEntityType(ModEntities.FIRE_FANG_BAT, "Fire Fang Bat");
        addEntityType(ModEntities.SNAPPER_PLANT, "Snapper Plant");
        addEntityType(ModEntities.QUEEN_ARACHNA, "Queen Arachna");
        addEntityType(ModEntities.RUPEE_MERCHANT, "Leafy Merchant");
        addEntityType(ModEntities.MAGMA_TYRANT, "Magma Tyrant");

        addItem(ModItems.MAGMA_TYRANT_SPAWN_EGG, "Magma Tyrant Spawn Egg");
        addItemWithTooltip(ModItems.FIRE_RUBY, "Fire Ruby", "The spiritual stone of fire. The Temple of Time awaits it.");
        addBlock(ModBlocks.CRACKED_ROCK, "Cracked Rock");
        addBlock(ModBlocks.SACRED_PEDESTAL, "Sacred Pedestal");
        // The journal item's name is set through its full key instead of addItem, so this literal
        // must match the item's key exactly.
        add("item.echoes_ocarina.hero_journal", "Hero's Journal");
        // Subtitle keys are built by ModSounds.subtitleKey from each sound entry rather than typed
        // out here.
        add(ModSounds.subtitleKey(ModSounds.ITEM_GET), "Treasure fanfare");
        add(ModSounds.subtitleKey(ModSounds.HEART_GET), "Heart gained");
        add(ModSounds.subtitleKey(ModSounds.SECRET), "Secret revealed");
        add(ModSounds.subtitleKey(ModSounds.RUPEE), "Rupee collected");
        add("message.echoes_ocarina.sword_drawn", "You drew the Sacred Sword! Evil trembles.");
        add("message.echoes_ocarina.pedestal_empty", "The pedestal is empty. Place the Sacred Sword back to rest.");
        addAdvancement("temple_of_time", "Temple of Time", "Find the Temple of Time in Hylora");
        // The key is derived by TooltipHelper from the cracked rock's item, obtained with get(),
        // which gives the block a description line in addition to its name from addBlock.
        add(TooltipHelper.descriptionKey(ModItems.CRACKED_ROCK.get()),
                "No tool can break it... but a bomb can.");
        addAdvancement("fire_cavern", "Into the Fire", "Enter the fire cavern");
        addAdvancement("tyrant_slayer", "Swallow This!", "Defeat the Magma Tyrant");
        addItem(ModItems.RUPEE_MERCHANT_SPAWN_EGG, "Leafy Merchant Spawn Egg");
        addItem(ModItems.QUEEN_ARACHNA_SPAWN_EGG, "Queen Arachna Spawn Egg");
        addItemWithTooltip(ModItems.FOREST_EMERALD, "Forest Emerald", "The spiritual stone of the forest. The Temple of Time awaits it.");
        add("entity.echoes_ocarina.arachna_larva", "Arachna Larva");

        // The second quest and the story text are added last, by these two helpers in this order.
        addSecondQuest();
        addStory();
    }

    /**
     * Adds the second-half content: the third stone, the six sage seals, the boss key and its
     * door, the barrier, late gear, the bosses and their eggs, the temples, two more biomes and
     * the matching advancements.
     */
    private void addSecondQuest() {
        addItemWithTooltip(ModItems.TIDE_SAPPHIRE, "Tide Sapphire", "The spiritual stone of water. The Temple of Time awaits it.");

        // All six seals share one tooltip string, so editing it here changes the tooltip of every
        // seal at once.
        String seal = "One of the six sage seals. Together they break the dark barrier.";
        addItemWithTooltip(ModItems.LIGHT_MEDALLION, "Seal of the Light Sage", seal);
        addItemWithTooltip(ModItems.FOREST_MEDALLION, "Seal of the Forest Sage", seal);
        addItemWithTooltip(ModItems.FIRE_MEDALLION, "Seal of the Fire Sage", seal);
        addItemWithTooltip(ModItems.WATER_MEDALLION, "Seal of the Water Sage", seal);
        addItemWithTooltip(ModItems.SHADOW_MEDALLION, "Seal of the Shadow Sage", seal);
        addItemWithTooltip(ModItems.SPIRIT_MEDALLION, "Seal of the Spirit Sage", seal);
        addItemWithTooltip(ModItems.BOSS_KEY, "Boss Key", "Opens the great door of a boss lair. Used up on opening.");

        addItemWithTooltip(ModItems.TITAN_HAMMER, "Titan Hammer", "Crushing blows that stun some foes. Smashes cracked rock.");
        addItemWithTooltip(ModItems.MIRROR_SHIELD, "Mirror Shield", "Raise it to send magic back to its caster.");
        addItemWithTooltip(ModItems.EYE_OF_TRUTH, "Eye of Truth", "Costs magic: reveals what hides around you.");
        addBlock(ModBlocks.BOSS_DOOR, "Boss Door");
        addBlock(ModBlocks.SEALED_BARRIER, "Sealed Barrier");
        // These two lock messages are literals, looked up by whatever sends them when the door or
        // the barrier refuses to open.
        add("message.echoes_ocarina.boss_door_locked", "A huge locked door. It needs the boss key of this temple.");
        add("message.echoes_ocarina.barrier_locked", "A wall of dark magic. Only the seals of the six sages can break it.");

        addEntityType(ModEntities.VOLTAIC_MEDUSA, "Voltaic Medusa");
        addEntityType(ModEntities.PHANTOM_RIDER, "Phantom Rider");
        addEntityType(ModEntities.EMBER_WYRM, "Ember Wyrm");
        addEntityType(ModEntities.AQUA_NUCLEUS, "Aqua Nucleus");
        addEntityType(ModEntities.SHADOW_DRUMMER, "Shadow Drummer");
        addEntityType(ModEntities.TWIN_WITCH, "Twin Witch");
        addEntityType(ModEntities.DARK_KING, "Dark King");
        addEntityType(ModEntities.DARK_BEAST, "Dark Beast");
        addEntityType(ModEntities.PRINCESS, "Princess of Hylora");
        addEntityType(ModEntities.MAGIC_ORB, "Magic Orb");
        addItem(ModItems.VOLTAIC_MEDUSA_SPAWN_EGG, "Voltaic Medusa Spawn Egg");
        addItem(ModItems.PHANTOM_RIDER_SPAWN_EGG, "Phantom Rider Spawn Egg");
        addItem(ModItems.EMBER_WYRM_SPAWN_EGG, "Ember Wyrm Spawn Egg");
        addItem(ModItems.AQUA_NUCLEUS_SPAWN_EGG, "Aqua Nucleus Spawn Egg");
        addItem(ModItems.SHADOW_DRUMMER_SPAWN_EGG, "Shadow Drummer Spawn Egg");
        addItem(ModItems.TWIN_WITCH_SPAWN_EGG, "Twin Witch Spawn Egg");
        addItem(ModItems.DARK_KING_SPAWN_EGG, "Dark King Spawn Egg");
        addItem(ModItems.DARK_BEAST_SPAWN_EGG, "Dark Beast Spawn Egg");
        addItem(ModItems.PRINCESS_SPAWN_EGG, "Princess of Hylora Spawn Egg");

        // Each temple's structure is looked up through ModStructures.temple with its TempleTheme,
        // so each of the six themes gets one name without needing a separate constant.
        addStructure(ModStructures.temple(TempleTheme.SACRED_FISH), "the Belly of the Sacred Fish");
        addStructure(ModStructures.temple(TempleTheme.FOREST_TEMPLE), "the Forest Temple");
        addStructure(ModStructures.temple(TempleTheme.FIRE_TEMPLE), "the Fire Temple");
        addStructure(ModStructures.temple(TempleTheme.WATER_TEMPLE), "the Water Temple");
        addStructure(ModStructures.temple(TempleTheme.SHADOW_TEMPLE), "the Shadow Temple");
        addStructure(ModStructures.temple(TempleTheme.SPIRIT_TEMPLE), "the Spirit Temple");
        // The castle and the citadel use their own ModStructures constants rather than the temple
        // lookup.
        addStructure(ModStructures.HYLORA_CASTLE_STRUCTURE, "Hylora Castle");
        addStructure(ModStructures.DARK_CITADEL_STRUCTURE, "the Dark Citadel");
        addBiome(HyloraBiomes.DESERT_COLOSSUS, "Desert of the Colossus");
        addBiome(HyloraBiomes.SHADOW_VALE, "Shadow Vale");

        addAdvancement("sacred_fish", "Swallowed Whole", "Enter the belly of the sacred fish");
        addAdvancement("medusa_slayer", "Shocking Discovery", "Defeat the Voltaic Medusa");
        addAdvancement("phantom_slayer", "Return to Sender", "Defeat the Phantom Rider");
        addAdvancement("wyrm_slayer", "Hammer Time", "Defeat the Ember Wyrm");
        addAdvancement("nucleus_slayer", "Out of the Water", "Defeat the Aqua Nucleus");
        addAdvancement("drummer_slayer", "Seeing Is Believing", "Defeat the Shadow Drummer");
        addAdvancement("witch_slayer", "Mirror, Mirror", "Defeat the Twin Witch");
        addAdvancement("six_sages", "The Six Sages", "Hold the seals of the six sages");
        addAdvancement("dark_citadel", "Into the Lion's Den", "Enter the dark citadel");
        addAdvancement("legend", "Legend of the Hero", "Defeat the Dark Beast and save Hylora");
        addAdvancement("hylora_castle", "Royal Audience", "Find Hylora Castle");
    }

    /**
     * Adds the story text: one line per quest milestone, the sword-lock and transformation
     * messages, the victory titles, the princess dialogue, the chapter texts and the journal
     * pages.
     */
    private void addStory() {
        add("message.echoes_ocarina.sword_locked",
                "The blade will not move... It awaits the three spiritual stones.");
        // Milestone keys come from QuestMilestone.storyKey(). The escaped quotes embed quoted
        // speech inside the sentence.
        add(QuestMilestone.QUEEN_DEFEATED.storyKey(),
                "The spirit of the Elder Tree breathes again: \"Take the Forest Emerald, child. "
                        + "A man of the desert, the Dark King, covets the golden power of the goddesses. "
                        + "Seek the princess in Hylora Castle.\"");
        add(QuestMilestone.TYRANT_DEFEATED.storyKey(),
                "The mountain calms down. The Fire Ruby glows in your hands: the second spiritual stone. "
                        + "The last one is held by the sacred fish, by the water.");
        add(QuestMilestone.MEDUSA_DEFEATED.storyKey(),
                "The sacred fish is free and entrusts you with the Tide Sapphire. "
                        + "The three spiritual stones are yours: the Temple of Time awaits you.");
        add(QuestMilestone.SWORD_DRAWN.storyKey(),
                "As the Sacred Sword leaves its pedestal, a cold laugh echoes: "
                        + "the Dark King followed you, and he seizes the golden power! "
                        + "The Sage of Light gives you his seal: \"Awaken the five sages, hero. "
                        + "Their temples have fallen to darkness.\"");
        add(QuestMilestone.PHANTOM_DEFEATED.storyKey(),
                "The phantom fades away. The Sage of the Forest awakens: her seal is yours.");
        add(QuestMilestone.WYRM_DEFEATED.storyKey(),
                "The flames of the wyrm die out. The Sage of Fire awakens: his seal is yours.");
        add(QuestMilestone.NUCLEUS_DEFEATED.storyKey(),
                "The waters clear up. The Sage of Water awakens: her seal is yours.");
        add(QuestMilestone.DRUMMER_DEFEATED.storyKey(),
                "The drumming stops. The Sage of Shadow awakens: her seal is yours.");
        add(QuestMilestone.WITCH_DEFEATED.storyKey(),
                "The witch vanishes in fire and ice. The Sage of the Spirit awakens: her seal is yours.");
        add(QuestMilestone.BARRIER_BROKEN.storyKey(),
                "The six seals blaze and the power of the sages shatters the barrier! "
                        + "The Dark King waits at the top of his citadel.");
        add(QuestMilestone.DARK_KING_DEFEATED.storyKey(),
                "The beast falls, and the golden power returns to the sacred realm. "
                        + "Hylora is free! The princess awaits you at the castle.");
        add("message.echoes_ocarina.dark_king_transforms",
                "The Dark King roars: \"The golden power is mine!\" He turns into a monstrous beast!");
        // The title and subtitle are separate keys, so each can be changed on its own.
        add("title.echoes_ocarina.victory", "Hylora is saved!");
        add("title.echoes_ocarina.victory_subtitle", "The legend of the hero lives on");
        // The text is laid out like a chat line. With the arguments A and B, it reads "<A> B".
        add("message.echoes_ocarina.princess_says", "<%s> %s");
        add("message.echoes_ocarina.princess_ocarina",
                "Take this ocarina. It belonged to the royal family.");

        // Chapter keys come from StoryChapter.translationKey(). Two of the chapters include count
        // slots.
        add(StoryChapter.THREE_STONES.translationKey(), "Hero, a man of the desert seeks "
                + "the golden power hidden in the sacred realm. Its door opens with three spiritual "
                + "stones: forest, fire and water. Find them before he does! The Forest Song will guide you.");
        // The counts fill in order. With 2 and 3, the text reads "You hold 2 of the 3 spiritual
        // stones."
        add(StoryChapter.STONES_IN_PROGRESS.translationKey(),
                "You hold %s of the %s spiritual stones. The Elder Tree guards the forest, "
                        + "a cavern opens in the fiery mountains, and the sacred fish rests by the water.");
        add(StoryChapter.TEMPLE_OF_TIME.translationKey(),
                "The three stones! Go to the Temple of Time, in the fields of Hylora, and draw "
                        + "the Sacred Sword. The Song of Time opens the way between the worlds.");
        // Two counts fill here as well. With 3 and 5, the second sentence reads "3 of 5 are
        // awake."
        add(StoryChapter.AWAKEN_SAGES.translationKey(),
                "The Dark King took the golden power... but the sages can still stop him. "
                        + "%s of %s are awake. Their temples lie in the lost woods, on the fire mountain, "
                        + "by the lake, in the shadow vale and in the desert.");
        add(StoryChapter.DARK_CITADEL.translationKey(),
                "The five sages are awake! With the six seals, break the barrier of his citadel, "
                        + "in the Desert of the Colossus.");
        add(StoryChapter.FINAL_BATTLE.translationKey(),
                "The barrier is broken. Climb his citadel and face him. Only the Sacred Sword can "
                        + "wound the beast he hides inside.");
        add(StoryChapter.PEACE.translationKey(),
                "You saved Hylora, hero. Thank you... The kingdom will never forget your legend.");

        // addJournal receives twelve strings. Most begin with a title line followed by a blank
        // line ("\n\n"). The ninth and tenth start directly with a temple name and use the blank
        // line to separate two temples instead.
        addJournal(
                "The Legend\n\nThree goddesses left a golden power in a sacred realm. Its door lies "
                        + "in the Temple of Time, sealed by three spiritual stones. Now the Dark King, "
                        + "lord of the desert, wants it.",
                "Your quest\n\nThe princess of Hylora needs you: gather the stones before the Dark King. "
                        + "Her castle stands in the fields of Hylora. Talk to her: she always knows what comes next.",
                "Rupees, hearts, magic\n\nRupees: green 1, blue 5, red 20. Four pieces of heart make a "
                        + "heart; bosses guard heart containers. Jars refill the magic bar, medallions spend it.",
                "Gear\n\nSylvan Sword: iron, a stick and rupees. Slingshot, bombs, boomerang and flash "
                        + "nuts help in every fight. Press Z to lock on an enemy.",
                "Ocarina\n\nCraft it from clay and lapis; play with the arrow keys and A. The Forest Song "
                        + "finds the sacred places, the Song of Time opens the way to Hylora and back.",
                "The three stones\n\nElder Tree (forests): a seed in the queen's eye. "
                        + "Fire Cavern (mountains): a bomb in the tyrant's mouth. "
                        + "Sacred Fish (beaches, lake): the boomerang on the medusa.",
                "The Sacred Sword\n\nWith the three stones, draw the Sacred Sword in the Temple of Time "
                        + "(fields of Hylora). Beware: opening the way may free what it guards...",
                "The temples\n\nEach hides its treasure and a boss key beyond the trial room. "
                        + "Forest Temple (lost woods, dark forests): hit the phantom's lightning back with your sword.",
                "Fire Temple (fire mountain, badlands): stun the wyrm with the Titan Hammer.\n\n"
                        + "Water Temple (lake, beaches): the grappling hook tears the nucleus out of its water.",
                "Shadow Temple (shadow vale, swamps): the Eye of Truth reveals the drummer, then aim at its eye.\n\n"
                        + "Spirit Temple (desert): the Mirror Shield sends the witch's spells back.",
                "The Dark Citadel\n\nIn the Desert of the Colossus, in Hylora. The six sage seals break "
                        + "its barrier. On the roof, hit the Dark King's magic back with your sword.",
                "The last battle\n\nThe king hides a beast: only the Sacred Sword wounds it fully, and "
                        + "flash nuts dazzle it. A bottled fairy can save your life. Good luck, hero!");
    }
}
