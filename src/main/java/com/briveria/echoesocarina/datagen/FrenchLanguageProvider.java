/*
 * Supplies the French (fr_fr) text for the mod's generated language data. The constructor hands
 * the locale code to ModLanguageProvider, and the overridden addTranslations registers strings
 * through the inherited add helpers. It then calls addSecondQuest and addStory, which only add
 * more entries. Keys come from three sources: registry objects (items, blocks, entities,
 * structures, biomes), keys derived by OcarinaSong, QuestMilestone, StoryChapter, ModSounds and
 * TooltipHelper, or literal strings. Texts containing %s expect their values in the order the
 * placeholders appear.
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
 * Package-private and final, so it is built only inside the datagen package and holds no state of
 * its own beyond what the superclass keeps.
 */
final class FrenchLanguageProvider extends ModLanguageProvider {

    /**
     * The output is forwarded unchanged; "fr_fr" is Minecraft's locale code for French (France),
     * and it selects which language these entries belong to.
     */
    FrenchLanguageProvider(PackOutput output) {
        super(output, "fr_fr");
    }

    @Override
    protected void addTranslations() {
        // The creative tab title stays in English, matching the key-binding category at the
        // key.categories entry further down.
        add("itemGroup.echoes_ocarina", "Echoes of the Ocarina");

        // The three rupee colours; the journal page on rupees later gives their values as 1, 5 and
        // 20.
        addItem(ModItems.GREEN_RUPEE, "Rubis vert");
        addItem(ModItems.BLUE_RUPEE, "Rubis bleu");
        addItem(ModItems.RED_RUPEE, "Rubis rouge");

        addBlock(ModBlocks.GREEN_RUPEE_ORE, "Minerai de rubis vert");
        addBlock(ModBlocks.DEEPSLATE_GREEN_RUPEE_ORE, "Minerai de rubis vert des abîmes");

        // Each addItemWithTooltip call pairs a registry entry with a display name and a second,
        // descriptive line, so item text and tooltip text are kept together here.
        addItemWithTooltip(ModItems.SYLVAN_SWORD, "Épée sylvestre",
                "Une lame légère venue de la forêt. Rapide à manier.");
        addItemWithTooltip(ModItems.SACRED_SWORD, "Épée sacrée",
                "La lame purificatrice. Inflige des dégâts bonus aux créatures maléfiques.");
        addItemWithTooltip(ModItems.SYLVAN_SHIELD, "Bouclier sylvestre",
                "Un bouclier en bois. Il brûle s'il bloque du feu !");
        addItemWithTooltip(ModItems.ROYAL_SHIELD, "Bouclier royal",
                "Un solide bouclier en métal. Résiste au feu.");
        addItemWithTooltip(ModItems.PIECE_OF_HEART, "Fragment de cœur",
                "Réunis-en quatre pour gagner un cœur.");
        addItemWithTooltip(ModItems.HEART_CONTAINER, "Conteneur de cœur",
                "Ajoute un cœur de façon permanente.");
        // These heart messages are plain keys rather than item-bound entries; heart_piece takes
        // two values in order, so arguments 3 and 4 render as "Fragment de cœur : 3 / 4".
        add("message.echoes_ocarina.hearts_full",
                "Tu ne peux pas avoir plus de cœurs.");
        add("message.echoes_ocarina.heart_gained",
                "Tu as gagné un nouveau cœur !");
        add("message.echoes_ocarina.heart_piece", "Fragment de cœur : %s / %s");

        addItemWithTooltip(ModItems.SNAPPER_STICK, "Bâton de baba",
                "Un bâton robuste issu d'une plante carnivore. Brûle bien.");
        addItemWithTooltip(ModItems.SLINGSHOT_SEEDS, "Graines de lance-pierre",
                "Des graines dures. Munitions du lance-pierre.");
        addItemWithTooltip(ModItems.FLASH_NUT, "Noix éclair",
                "Lance-la pour étourdir les créatures proches d'un éclair.");

        addItemWithTooltip(ModItems.BOMB, "Bombe",
                "Lance-la : elle explose au bout de quelques secondes.");
        addItemWithTooltip(ModItems.SLINGSHOT, "Lance-pierre",
                "Tire les graines de lance-pierre de ton inventaire.");
        addItemWithTooltip(ModItems.BOOMERANG, "Boomerang",
                "Revient vers toi, étourdit les ennemis et rapporte les objets.");
        addItemWithTooltip(ModItems.FLAME_SPELL, "Médaillon de feu",
                "Coûte de la magie : un anneau de flammes brûle tout autour de toi.");
        addItemWithTooltip(ModItems.WIND_SPELL, "Médaillon du vent",
                "Coûte de la magie : marque un point de retour, puis t'y ramène.");
        // The "10 s" in this tooltip is fixed text; if the barrier's duration changes in code,
        // this string has to be edited by hand to match.
        addItemWithTooltip(ModItems.CRYSTAL_SPELL, "Médaillon de cristal",
                "Coûte de la magie : une barrière de cristal bloque tous les dégâts pendant 10 s.");
        addItemWithTooltip(ModItems.SMALL_MAGIC_JAR, "Petite fiole de magie", "Rend un peu de magie.");
        addItemWithTooltip(ModItems.LARGE_MAGIC_JAR, "Grande fiole de magie", "Remplit la jauge de magie.");
        // Feedback lines for the magic and warp mechanics described by the medallion tooltips just
        // above.
        add("message.echoes_ocarina.not_enough_magic", "Pas assez de magie !");
        add("message.echoes_ocarina.warp_point_set", "Point de retour enregistré.");
        add("message.echoes_ocarina.warp_point_lost", "Le point de retour est hors d'atteinte.");

        addItemWithTooltip(ModItems.OCARINA, "Ocarina",
                "Utilise-le pour jouer des chants magiques.");
        addItemWithTooltip(ModItems.FAIRY_BOTTLE, "Fée en bouteille",
                "Bois-la pour te soigner. Si tu tombes, la fée te ranime.");
        add("message.echoes_ocarina.fairy_revived", "Une fée t'a sauvé !");
        addItemWithTooltip(ModItems.GRAPPLING_HOOK, "Grappin",
                "Te tire vers les blocs et ramène les créatures. Accroupis-toi pour lâcher.");
        // Two placeholders in order: who played, then what was played, giving for example "Steve a
        // joué : Chant du soleil".
        add("message.echoes_ocarina.song_played", "%s a joué : %s");

        add("screen.echoes_ocarina.ocarina", "Ocarina");
        // The help text names the arrow keys, A and Escape literally, so it must be kept in step
        // with the ocarina screen's actual controls.
        add("screen.echoes_ocarina.ocarina.help",
                "Joue les notes avec les flèches et A. Échap pour arrêter.");
        add("screen.echoes_ocarina.ocarina.songs", "Recueil de chants");
        // Song names are keyed through each OcarinaSong constant's translationKey(), so the key
        // text lives in the enum and this file only pairs it with a name.
        add(OcarinaSong.LULLABY.translationKey(), "Berceuse du repos");
        add(OcarinaSong.MARES_SONG.translationKey(), "Chant de la jument");
        add(OcarinaSong.FOREST_SONG.translationKey(), "Chant de la forêt");
        add(OcarinaSong.SUN_SONG.translationKey(), "Chant du soleil");
        add(OcarinaSong.STORM_SONG.translationKey(), "Chant des tempêtes");

        add(OcarinaSong.SONG_OF_RETURN.translationKey(), "Chant du retour");
        add(OcarinaSong.SONG_OF_TIME.translationKey(), "Chant du temps");
        // Shown when the path to Hylora is closed; the biome names that follow are keyed by
        // HyloraBiomes entries rather than literal strings.
        add("message.echoes_ocarina.no_hylora",
                "Le chemin vers Hylora est fermé.");
        addBiome(HyloraBiomes.HYLORA_FIELD, "Plaine d'Hylora");
        addBiome(HyloraBiomes.LOST_WOODS, "Bois perdus");
        addBiome(HyloraBiomes.SYLVAN_FOREST, "Forêt sylvestre");
        addBiome(HyloraBiomes.FIRE_MOUNTAIN, "Montagne de feu");
        addBiome(HyloraBiomes.LAKE_HYLORA, "Lac d'Hylora");

        // The none and found variants are two separate keys. The found text takes three values in
        // order: a place name, a distance and a direction. For example "le Temple du Temps", 120
        // and "nord" read as "Les esprits murmurent : le Temple du Temps, à 120 blocs (direction :
        // nord)."
        add("message.echoes_ocarina.forest_song.none",
                "Les esprits restent muets... aucun lieu sacré à proximité.");
        add("message.echoes_ocarina.forest_song.found",
                "Les esprits murmurent : %s, à %s blocs (direction : %s).");
        // The key is spelled out instead of being taken from a registry object, so a renamed
        // entity id must be mirrored here by hand.
        add("entity.echoes_ocarina.faithful_mare", "Jument fidèle");

        // Structure names carry their French article ("le", "la") and start lowercase, so they
        // read correctly when dropped into the middle of the forest-song sentence above.
        addStructure(ModStructures.ELDER_TREE_STRUCTURE, "le Grand Arbre Ancien");
        addStructure(ModStructures.FIRE_CAVERN_STRUCTURE, "la Caverne de feu");
        addStructure(ModStructures.TEMPLE_OF_TIME_STRUCTURE, "le Temple du Temps");

        // Each advancement call takes an id, a title and a description. The id is a short string
        // here and must match the id used where the advancement itself is defined.
        addAdvancement("root", "Échos de l’ocarina", "Trouve ton premier rubis et commence l'aventure");
        addAdvancement("forest_blade", "Prêt pour l'aventure", "Obtiens l'épée sylvestre");
        addAdvancement("red_rupee", "Chasseur de trésors", "Possède un rubis rouge");
        addAdvancement("heart_piece", "Un morceau de cœur", "Trouve un fragment de cœur");
        addAdvancement("ocarina", "Musicien", "Obtiens un ocarina");
        addAdvancement("magic", "Lanceur de sorts",
                "Obtiens le médaillon de feu");
        addAdvancement("elder_tree", "Dans le grand arbre", "Entre dans le Grand Arbre Ancien");
        addAdvancement("slingshot", "Dans le mille", "Trouve le lance-pierre");
        addAdvancement("queen_slayer", "Reine des toiles", "Vaincs la Reine Arachna");
        addAdvancement("sacred_sword", "La lame purificatrice", "Retire l'épée sacrée de son piédestal");
        addAdvancement("grappling_hook", "Longue portée", "Obtiens le grappin");
        addAdvancement("hylora", "Une autre terre", "Joue le Chant du temps et rejoins Hylora");

        add("key.categories.echoes_ocarina", "Echoes of the Ocarina");
        add("key.echoes_ocarina.target", "Verrouiller une cible");
        // The eight names are passed clockwise starting from north in 45-degree steps. Their
        // position is the only thing tying each name to a direction in this call, so reordering
        // them would mislabel directions.
        addDirections("nord", "nord-est", "est", "sud-est", "sud", "sud-ouest", "ouest", "nord-ouest");

        // Spawn egg names are registered as ordinary items, separately from the entity names
        // below.
        addItem(ModItems.FANG_BAT_SPAWN_EGG, "Œuf d'apparition de chauve-souris croc");
        addItem(ModItems.FIRE_FANG_BAT_SPAWN_EGG, "Œuf d'apparition de chauve-souris croc de feu");
        addItem(ModItems.SNAPPER_PLANT_SPAWN_EGG, "Œuf d'apparition de plante gueularde");

        addEntityType(ModEntities.FANG_BAT, "Chauve-souris croc");
        addEntityType(ModEntities.FIRE_FANG_BAT, "Chauve-souris croc de feu");
        addEntityType(ModEntities.SNAPPER_PLANT, "Plante gueularde");
        addEntityType(ModEntities.QUEEN_ARACHNA, "Reine Arachna");
        addEntityType(ModEntities.RUPEE_MERCHANT, "Marchand feuillu");
        addEntityType(ModEntities.MAGMA_TYRANT, "Tyran de magma");

        addItem(ModItems.MAGMA_TYRANT_SPAWN_EGG, "Œuf d'apparition de Tyran de magma");

        // FIRE_RUBY is displayed as "Pierre du feu", one of the three spiritual stones; its
        // tooltip repeats the wording used for the forest and water stones.
        addItemWithTooltip(ModItems.FIRE_RUBY, "Pierre du feu",
                "La pierre spirituelle du feu. Le Temple du Temps l'attend.");
        addBlock(ModBlocks.CRACKED_ROCK, "Roche fissurée");
        addBlock(ModBlocks.SACRED_PEDESTAL, "Piédestal sacré");
        // Another literal key; it has to match the journal item's id exactly, since nothing here
        // derives it.
        add("item.echoes_ocarina.hero_journal", "Journal du héros");
        // Subtitle keys come from ModSounds.subtitleKey applied to each sound, so sound ids and
        // their subtitle keys stay tied together.
        add(ModSounds.subtitleKey(ModSounds.ITEM_GET), "Fanfare de trésor");
        add(ModSounds.subtitleKey(ModSounds.HEART_GET), "Cœur gagné");
        add(ModSounds.subtitleKey(ModSounds.SECRET), "Secret révélé");
        add(ModSounds.subtitleKey(ModSounds.RUPEE), "Rubis ramassé");
        // Paired pedestal messages: one for drawing the sword and one for finding the pedestal
        // empty.
        add("message.echoes_ocarina.sword_drawn",
                "Tu as retiré l'Épée sacrée ! Le mal tremble.");
        add("message.echoes_ocarina.pedestal_empty",
                "Le piédestal est vide. Replace l'Épée sacrée pour qu'elle repose.");
        addAdvancement("temple_of_time", "Temple du Temps", "Trouve le Temple du Temps à Hylora");
        // The cracked rock's name is added by addBlock earlier, which takes no description. Its
        // tooltip text is therefore stored under the key that TooltipHelper.descriptionKey derives
        // from the block's item, fetched with get().
        add(TooltipHelper.descriptionKey(ModItems.CRACKED_ROCK.get()),
                "Aucun outil ne peut la briser... mais une bombe, si.");
        addAdvancement("fire_cavern", "Dans le feu", "Entre dans la caverne de feu");
        addAdvancement("tyrant_slayer", "Avale ça !", "Vaincs le Tyran de magma");

        // A second batch of spawn eggs and the forest stone, placed after the entity names for the
        // merchant and the queen.
        addItem(ModItems.RUPEE_MERCHANT_SPAWN_EGG, "Œuf d'apparition de marchand feuillu");
        addItem(ModItems.QUEEN_ARACHNA_SPAWN_EGG, "Œuf d'apparition de Reine Arachna");
        addItemWithTooltip(ModItems.FOREST_EMERALD, "Émeraude de la forêt",
                "La pierre spirituelle de la forêt. Le Temple du Temps l'attend.");
        add("entity.echoes_ocarina.arachna_larva", "Larve d'Arachna");

        // Both helpers only add further entries through the same inherited methods, so splitting
        // them out changes grouping, not content.
        addSecondQuest();
        addStory();
    }

    /**
     * Entries for the second half of the quest: the water stone, the six sage seals, boss keys and
     * doors, new bosses, temples, biomes and advancements.
     */
    private void addSecondQuest() {
        addItemWithTooltip(ModItems.TIDE_SAPPHIRE, "Saphir des marées",
                "La pierre spirituelle de l'eau. Le Temple du Temps l'attend.");

        // One shared description serves all six seals, so editing it changes every seal's tooltip
        // at once.
        String seal = "L'un des six sceaux des sages. Réunis, ils brisent la barrière des ténèbres.";
        addItemWithTooltip(ModItems.LIGHT_MEDALLION, "Sceau du sage de la lumière", seal);
        addItemWithTooltip(ModItems.FOREST_MEDALLION, "Sceau du sage de la forêt", seal);
        addItemWithTooltip(ModItems.FIRE_MEDALLION, "Sceau du sage du feu", seal);
        addItemWithTooltip(ModItems.WATER_MEDALLION, "Sceau du sage de l'eau", seal);
        addItemWithTooltip(ModItems.SHADOW_MEDALLION, "Sceau du sage de l'ombre", seal);
        addItemWithTooltip(ModItems.SPIRIT_MEDALLION, "Sceau du sage de l'esprit", seal);
        // The tooltip says the key is used up on opening. That is player-facing text only; the
        // consuming behaviour lives wherever the boss door is handled.
        addItemWithTooltip(ModItems.BOSS_KEY, "Grande clé",
                "Ouvre la grande porte d'un repaire de boss. Utilisée à l'ouverture.");

        addItemWithTooltip(ModItems.TITAN_HAMMER, "Marteau titan",
                "Des coups écrasants qui étourdissent certains ennemis. Brise la roche fissurée.");
        addItemWithTooltip(ModItems.MIRROR_SHIELD, "Bouclier miroir",
                "Lève-le pour renvoyer la magie à son lanceur.");
        addItemWithTooltip(ModItems.EYE_OF_TRUTH, "Œil de vérité",
                "Coûte de la magie : révèle ce qui se cache autour de toi.");

        addBlock(ModBlocks.BOSS_DOOR, "Grande porte");
        addBlock(ModBlocks.SEALED_BARRIER, "Barrière scellée");
        // Paired lock messages for the boss door and the sealed barrier registered just above.
        add("message.echoes_ocarina.boss_door_locked",
                "Une immense porte verrouillée. Il faut la grande clé de ce temple.");
        add("message.echoes_ocarina.barrier_locked",
                "Un mur de magie noire. Seuls les sceaux des six sages peuvent le briser.");

        addEntityType(ModEntities.VOLTAIC_MEDUSA, "Méduse voltaïque");
        addEntityType(ModEntities.PHANTOM_RIDER, "Cavalier spectral");
        addEntityType(ModEntities.EMBER_WYRM, "Wyrm de braise");
        addEntityType(ModEntities.AQUA_NUCLEUS, "Noyau aquatique");
        addEntityType(ModEntities.SHADOW_DRUMMER, "Tambour des ombres");
        addEntityType(ModEntities.TWIN_WITCH, "Sorcière jumelle");
        addEntityType(ModEntities.DARK_KING, "Roi des Ténèbres");
        addEntityType(ModEntities.DARK_BEAST, "Bête des Ténèbres");
        addEntityType(ModEntities.PRINCESS, "Princesse d'Hylora");
        addEntityType(ModEntities.MAGIC_ORB, "Orbe magique");

        addItem(ModItems.VOLTAIC_MEDUSA_SPAWN_EGG, "Œuf d'apparition de Méduse voltaïque");
        addItem(ModItems.PHANTOM_RIDER_SPAWN_EGG, "Œuf d'apparition de Cavalier spectral");
        addItem(ModItems.EMBER_WYRM_SPAWN_EGG, "Œuf d'apparition de Wyrm de braise");
        addItem(ModItems.AQUA_NUCLEUS_SPAWN_EGG, "Œuf d'apparition de Noyau aquatique");
        addItem(ModItems.SHADOW_DRUMMER_SPAWN_EGG, "Œuf d'apparition de Tambour des ombres");
        addItem(ModItems.TWIN_WITCH_SPAWN_EGG, "Œuf d'apparition de Sorcière jumelle");
        addItem(ModItems.DARK_KING_SPAWN_EGG, "Œuf d'apparition de Roi des Ténèbres");
        addItem(ModItems.DARK_BEAST_SPAWN_EGG, "Œuf d'apparition de Bête des Ténèbres");
        addItem(ModItems.PRINCESS_SPAWN_EGG, "Œuf d'apparition de Princesse d'Hylora");

        // Themed temples have no fixed structure constants; ModStructures.temple maps each
        // TempleTheme to its structure, and that result is what gets a name.
        addStructure(ModStructures.temple(TempleTheme.SACRED_FISH), "le Ventre du Poisson sacré");
        addStructure(ModStructures.temple(TempleTheme.FOREST_TEMPLE), "le Temple de la forêt");
        addStructure(ModStructures.temple(TempleTheme.FIRE_TEMPLE), "le Temple du feu");
        addStructure(ModStructures.temple(TempleTheme.WATER_TEMPLE), "le Temple de l'eau");
        addStructure(ModStructures.temple(TempleTheme.SHADOW_TEMPLE), "le Temple de l'ombre");
        addStructure(ModStructures.temple(TempleTheme.SPIRIT_TEMPLE), "le Temple de l'esprit");
        addStructure(ModStructures.HYLORA_CASTLE_STRUCTURE, "le Château d'Hylora");
        addStructure(ModStructures.DARK_CITADEL_STRUCTURE, "la Citadelle des Ténèbres");

        addBiome(HyloraBiomes.DESERT_COLOSSUS, "Désert du Colosse");
        addBiome(HyloraBiomes.SHADOW_VALE, "Val des ombres");

        // Advancement ids for the second quest, one per boss plus milestone ids for the seals,
        // citadel, ending and castle.
        addAdvancement("sacred_fish", "Avalé tout rond", "Entre dans le ventre du poisson sacré");
        addAdvancement("medusa_slayer", "Ça fait des étincelles", "Vaincs la Méduse voltaïque");
        addAdvancement("phantom_slayer", "Renvoi gagnant", "Vaincs le Cavalier spectral");
        addAdvancement("wyrm_slayer", "Coup de marteau", "Vaincs le Wyrm de braise");
        addAdvancement("nucleus_slayer", "Hors de l'eau", "Vaincs le Noyau aquatique");
        addAdvancement("drummer_slayer", "Voir pour croire", "Vaincs le Tambour des ombres");
        addAdvancement("witch_slayer", "Miroir, mon beau miroir", "Vaincs la Sorcière jumelle");
        addAdvancement("six_sages", "Les six sages", "Possède les sceaux des six sages");
        addAdvancement("dark_citadel", "Dans l'antre du lion", "Entre dans la citadelle des Ténèbres");
        addAdvancement("legend", "La légende du héros", "Vaincs la Bête des Ténèbres et sauve Hylora");
        addAdvancement("hylora_castle", "Audience royale", "Trouve le château d'Hylora");
    }

    /**
     * Story text: quest milestone messages, the final fight and victory lines, chapter summaries
     * with counters, and the journal pages.
     */
    private void addStory() {
        add("message.echoes_ocarina.sword_locked",
                "La lame ne bouge pas... Elle attend les trois pierres spirituelles.");
        // Milestone messages are keyed by each QuestMilestone constant's storyKey(), so each
        // message is tied to the enum value rather than to a written key.
        add(QuestMilestone.QUEEN_DEFEATED.storyKey(),
                "L'esprit du Grand Arbre respire à nouveau : « Prends l'Émeraude de la forêt, enfant. Un homme du désert, le Roi des Ténèbres, convoite le pouvoir doré des déesses. Va trouver la princesse au château d'Hylora. »");
        add(QuestMilestone.TYRANT_DEFEATED.storyKey(),
                "La montagne s'apaise. La Pierre du feu brille entre tes mains : la deuxième pierre spirituelle. La dernière est gardée par le poisson sacré, au bord de l'eau.");
        add(QuestMilestone.MEDUSA_DEFEATED.storyKey(),
                "Le poisson sacré est libre et te confie le Saphir des marées. Les trois pierres spirituelles sont à toi : le Temple du Temps t'attend.");
        add(QuestMilestone.SWORD_DRAWN.storyKey(),
                "Quand l'Épée sacrée quitte son piédestal, un rire glacé résonne : le Roi des Ténèbres t'a suivi et s'empare du pouvoir doré ! Le sage de la lumière te confie son sceau : « Éveille les cinq sages, héros. Leurs temples sont tombés aux mains des ténèbres. »");
        add(QuestMilestone.PHANTOM_DEFEATED.storyKey(), "Le spectre s'évanouit. La sage de la forêt s'éveille : son sceau est à toi.");
        add(QuestMilestone.WYRM_DEFEATED.storyKey(), "Les flammes du wyrm s'éteignent. Le sage du feu s'éveille : son sceau est à toi.");
        add(QuestMilestone.NUCLEUS_DEFEATED.storyKey(), "Les eaux s'éclaircissent. La sage de l'eau s'éveille : son sceau est à toi.");
        add(QuestMilestone.DRUMMER_DEFEATED.storyKey(), "Les tambours se taisent. La sage de l'ombre s'éveille : son sceau est à toi.");
        add(QuestMilestone.WITCH_DEFEATED.storyKey(), "La sorcière disparaît dans le feu et la glace. La sage de l'esprit s'éveille : son sceau est à toi.");
        add(QuestMilestone.BARRIER_BROKEN.storyKey(),
                "Les six sceaux s'embrasent et le pouvoir des sages brise la barrière ! Le Roi des Ténèbres t'attend au sommet de sa citadelle.");
        add(QuestMilestone.DARK_KING_DEFEATED.storyKey(),
                "La bête s'effondre et le pouvoir doré retourne au royaume sacré. Hylora est libre ! La princesse t'attend au château.");
        // Literal keys for the boss transformation line, the victory title and subtitle, and the
        // princess's dialogue.
        add("message.echoes_ocarina.dark_king_transforms",
                "Le Roi des Ténèbres rugit : « Le pouvoir doré est à moi ! » Il se change en bête monstrueuse !");
        add("title.echoes_ocarina.victory", "Hylora est sauvé !");
        add("title.echoes_ocarina.victory_subtitle", "La légende du héros continue");
        // Two values in order: a speaker, then the text. A name plus a line renders chat-style as
        // "<name> text".
        add("message.echoes_ocarina.princess_says", "<%s> %s");
        add("message.echoes_ocarina.princess_ocarina",
                "Prends cet ocarina. Il appartenait à la famille royale.");

        // Chapter texts are keyed by StoryChapter.translationKey(). Some take counters, so their
        // placeholders must stay in the order shown.
        add(StoryChapter.THREE_STONES.translationKey(),
                "Héros, un homme du désert cherche le pouvoir doré caché dans le royaume sacré. Sa porte s'ouvre avec trois pierres spirituelles : forêt, feu et eau. Trouve-les avant lui ! Le Chant de la forêt te guidera.");
        // Takes the number of stones held, then the total; values 1 and 3 give "Tu as 1 des 3
        // pierres spirituelles."
        add(StoryChapter.STONES_IN_PROGRESS.translationKey(),
                "Tu as %s des %s pierres spirituelles. Le Grand Arbre garde la forêt, une caverne s'ouvre dans les montagnes ardentes, et le poisson sacré repose au bord de l'eau.");
        add(StoryChapter.TEMPLE_OF_TIME.translationKey(),
                "Les trois pierres ! Va au Temple du Temps, dans la plaine d'Hylora, et retire l'Épée sacrée. Le Chant du temps ouvre le chemin entre les mondes.");
        // Takes the awakened count, then the total, as in "2 sur 5 sont éveillés". The five
        // temples listed must match the five sage temples registered in addSecondQuest.
        add(StoryChapter.AWAKEN_SAGES.translationKey(),
                "Le Roi des Ténèbres a pris le pouvoir doré... mais les sages peuvent encore l'arrêter. %s sur %s sont éveillés. Leurs temples sont dans les bois perdus, sur la montagne de feu, au bord du lac, dans le val des ombres et dans le désert.");
        add(StoryChapter.DARK_CITADEL.translationKey(),
                "Les cinq sages sont éveillés ! Avec les six sceaux, brise la barrière de sa citadelle, dans le désert du Colosse.");
        add(StoryChapter.FINAL_BATTLE.translationKey(),
                "La barrière est brisée. Gravis sa citadelle et affronte-le. Seule l'Épée sacrée peut blesser la bête qu'il cache en lui.");
        add(StoryChapter.PEACE.translationKey(),
                "Tu as sauvé Hylora, héros. Merci... Le royaume n'oubliera jamais ta légende.");

        // Twelve journal pages in order. Most open with a heading followed by a blank line
        // ("\n\n"). The ninth and tenth instead hold two temple entries each, split by a blank
        // line. Reordering the arguments reorders the book.
        addJournal(
                "La légende\n\nTrois déesses ont laissé un pouvoir doré dans un royaume sacré. Sa porte est au Temple du Temps, scellée par trois pierres spirituelles. Le Roi des Ténèbres la convoite.",
                "Ta quête\n\nLa princesse d'Hylora a besoin de toi : réunis les pierres avant le Roi des Ténèbres. Son château est dans la plaine d'Hylora. Parle-lui : elle sait toujours la suite.",
                "Rubis, cœurs, magie\n\nRubis : vert 1, bleu 5, rouge 20. Quatre fragments donnent un cœur ; les boss gardent des conteneurs. Les fioles remplissent la magie, les médaillons la dépensent.",
                "Équipement\n\nÉpée sylvestre : fer, bâton et rubis. Lance-pierre, bombes, boomerang et noix éclair aident au combat. Appuie sur Z pour verrouiller un ennemi.",
                "Ocarina\n\nArgile et lapis ; joue avec les flèches et A. Le Chant de la forêt trouve les lieux sacrés, le Chant du temps ouvre le chemin vers Hylora, et le retour.",
                "Les trois pierres\n\nGrand Arbre (forêts) : une graine dans l'œil de la reine. Caverne de feu (montagnes) : une bombe dans la gueule du tyran. Poisson sacré (plages, lac) : le boomerang.",
                "L'Épée sacrée\n\nAvec les trois pierres, retire l'Épée sacrée au Temple du Temps (plaine d'Hylora). Attention : ouvrir la voie pourrait libérer ce qu'elle garde...",
                "Les temples\n\nChacun cache son trésor et une grande clé après la salle d'épreuve. Temple de la forêt (bois perdus, forêts sombres) : renvoie la foudre du spectre avec ton épée.",
                "Temple du feu (montagne de feu, badlands) : étourdis le wyrm au marteau titan.\n\nTemple de l'eau (lac, plages) : le grappin arrache le noyau à son eau.",
                "Temple de l'ombre (val des ombres, marais) : l'Œil de vérité révèle le tambour, puis vise son œil.\n\nTemple de l'esprit (désert) : le bouclier miroir renvoie les sorts de la sorcière.",
                "La Citadelle des Ténèbres\n\nDans le désert du Colosse, à Hylora. Les six sceaux brisent sa barrière. Sur le toit, renvoie la magie du Roi des Ténèbres avec ton épée.",
                "L'ultime combat\n\nLe roi cache une bête : seule l'Épée sacrée la blesse vraiment, et les noix éclair l'éblouissent. Une fée en bouteille peut te sauver. Bonne chance, héros !");
    }
}
