/*
 * Defines a passive, persistent NPC anchored within GARDEN_RADIUS blocks of the spot where she was
 * last added to a level. On the server, each interaction reads the player's quest progress,
 * resolves it to a story chapter, sends that chapter's line in chat, and in one chapter may give
 * an ocarina. She takes damage only from sources that bypass invulnerability, cannot be pushed and
 * never despawns. A GeckoLib controller switches between walk and idle depending on whether she
 * moves.
 */
package com.briveria.echoesocarina.entity;

import com.briveria.echoesocarina.quest.QuestManager;
import com.briveria.echoesocarina.quest.QuestProgress;
import com.briveria.echoesocarina.quest.StoryChapter;
import com.briveria.echoesocarina.registry.ModItems;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.MoveTowardsRestrictionGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.animation.AnimatableManager;
import software.bernie.geckolib.animation.AnimationController;
import software.bernie.geckolib.animation.AnimationState;
import software.bernie.geckolib.animation.PlayState;
import software.bernie.geckolib.animation.RawAnimation;
import software.bernie.geckolib.util.GeckoLibUtil;

/**
 * A non-hostile NPC that stays near where she was added to the level. When spoken
 * to she gives the dialogue of the player's current chapter, and in
 * {@link StoryChapter#TEMPLE_OF_TIME} hands over the ocarina if the player lacks one.
 */
public final class PrincessEntity extends PathfinderMob implements GeoEntity {
    /** Translation key for her speech (format args: name, line). */
    public static final String SPEECH_KEY      = "message.echoes_ocarina.princess_says";
    /**
     * Sent as the line argument of SPEECH_KEY after the ocarina is handed over.
     */
    public static final String OCARINA_GIFT_KEY = "message.echoes_ocarina.princess_ocarina";

    private static final RawAnimation IDLE = RawAnimation.begin().thenLoop("animation.princess.idle");
    private static final RawAnimation WALK = RawAnimation.begin().thenLoop("animation.princess.walk");

    private static final double MAX_HEALTH     = 20.0;
    private static final double MOVEMENT_SPEED = 0.2;
    private static final int    GARDEN_RADIUS  = 6;
    /**
     * Blend time between idle and walk, passed to the animation controller.
     */
    private static final int    TRANSITION_TICKS = 5;

    private final AnimatableInstanceCache animationCache = GeckoLibUtil.createInstanceCache(this);

    public PrincessEntity(EntityType<? extends PrincessEntity> type, Level level) {
        super(type, level);
        // Together with removeWhenFarAway returning false, this keeps her from despawning.
        setPersistenceRequired();
    }

    public static AttributeSupplier.Builder createAttributes() {
        return PathfinderMob.createMobAttributes()
                .add(Attributes.MAX_HEALTH, MAX_HEALTH)
                .add(Attributes.MOVEMENT_SPEED, MOVEMENT_SPEED);
    }

    @Override
    protected void registerGoals() {
        goalSelector.addGoal(0, new FloatGoal(this));
        goalSelector.addGoal(1, new LookAtPlayerGoal(this, Player.class, 8.0f, 1.0f));
        // Keeps her near her restriction point.
        goalSelector.addGoal(2, new MoveTowardsRestrictionGoal(this, 0.6));
        goalSelector.addGoal(5, new WaterAvoidingRandomStrollGoal(this, 0.5));
        goalSelector.addGoal(6, new RandomLookAroundGoal(this));
    }

    @Override
    public void onAddedToLevel() {
        super.onAddedToLevel();
        // This runs on every addition to a level, including reloads, so the anchor becomes
        // wherever she stands at that moment.
        restrictTo(blockPosition(), GARDEN_RADIUS);
    }

    @Override
    protected InteractionResult mobInteract(Player player, InteractionHand hand) {
        // The client only reports success so the hand swings; all dialogue and gifting happen on
        // the server.
        if (level().isClientSide()) return InteractionResult.SUCCESS;

        QuestProgress progress = QuestManager.progress(player);
        StoryChapter chapter = StoryChapter.of(progress);
        // Dialogue is sent on every interaction, whatever the chapter.
        say(player, chapter.dialogue(progress));

        // Hand over the ocarina in this chapter unless the player already carries one.
        if (chapter == StoryChapter.TEMPLE_OF_TIME && !player.getInventory().contains(stack -> stack.is(ModItems.OCARINA.get()))) {
            // The check runs on each talk, so a player who stores or drops the ocarina gets a new
            // one next time.
            ItemStack ocarina = new ItemStack(ModItems.OCARINA.get());
            if (!player.getInventory().add(ocarina)) {
                // A full inventory makes add fail, so the ocarina drops at the player's feet
                // instead of being lost.
                player.drop(ocarina, false);
            }
            say(player, Component.translatable(OCARINA_GIFT_KEY));
        }

        playSound(SoundEvents.AMETHYST_BLOCK_CHIME, 1.0f, 1.2f);
        getLookControl().setLookAt(player);
        return InteractionResult.CONSUME;
    }

    private void say(Player player, Component line) {
        // The display name and line fill SPEECH_KEY's two arguments, and the light purple style
        // colours the whole message.
        player.sendSystemMessage(Component.translatable(SPEECH_KEY, getDisplayName(), line)
                .withStyle(ChatFormatting.LIGHT_PURPLE));
    }

    @Override
    public boolean isInvulnerableTo(DamageSource source) {
        // Any source without the bypass tag returns true (a sword hit, for example, does nothing);
        // tagged sources defer to the superclass check.
        return !source.is(DamageTypeTags.BYPASSES_INVULNERABILITY) || super.isInvulnerableTo(source);
    }

    @Override
    public boolean removeWhenFarAway(double distanceToClosestPlayer) {
        return false;
    }

    @Override
    public boolean isPushable() {
        return false;
    }

    /**
     * Empty, so she never pushes other entities; isPushable keeps them from pushing her.
     */
    @Override
    protected void doPush(Entity entity) {
        // Stand firm.
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        controllers.add(new AnimationController<>(this, "main", TRANSITION_TICKS, this::mainState));
    }

    private PlayState mainState(AnimationState<PrincessEntity> state) {
        // setAndContinue keeps the controller running, picking WALK while she moves and IDLE
        // otherwise.
        return state.setAndContinue(state.isMoving() ? WALK : IDLE);
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return animationCache;
    }
}
