/*
 * Defines a merchant mob that wanders, flees hostile mobs and sells a fixed list of the mod's
 * items for rupees through the standard merchant menu. The goals registered in registerGoals drive
 * its movement, and updateTrades builds the offer list through the offer helper, which turns each
 * rupee price into a trade cost. mobInteract opens the trading screen on the server, and the base
 * villager class then runs the trade itself. Trades give no XP, it cannot breed, distance never
 * despawns it, and one GeckoLib controller switches between walk and idle loops.
 */
package com.briveria.echoesocarina.entity;

import com.briveria.echoesocarina.registry.ModItems;
import com.briveria.echoesocarina.util.RupeePrices;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.stats.Stats;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.AvoidEntityGoal;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.LookAtTradingPlayerGoal;
import net.minecraft.world.entity.ai.goal.PanicGoal;
import net.minecraft.world.entity.ai.goal.TradeWithPlayerGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.npc.AbstractVillager;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.trading.MerchantOffer;
import net.minecraft.world.item.trading.MerchantOffers;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.animation.AnimatableManager;
import software.bernie.geckolib.animation.AnimationController;
import software.bernie.geckolib.animation.RawAnimation;
import software.bernie.geckolib.util.GeckoLibUtil;

/**
 * A wandering merchant: walks around, runs from hostile mobs, and sells the
 * mod's items for rupees via the standard merchant menu.
 * Unbreedable and never despawns.
 */
public final class RupeeMerchantEntity extends AbstractVillager implements GeoEntity {
    private static final RawAnimation IDLE = RawAnimation.begin().thenLoop("animation.rupee_merchant.idle");
    private static final RawAnimation WALK = RawAnimation.begin().thenLoop("animation.rupee_merchant.walk");
    private static final int TRANSITION_TICKS = 5;

    private static final double MAX_HEALTH = 20.0D;
    /**
     * Base speed that goal speed modifiers scale: strolling at 0.35 moves at about 0.35 × 0.45 ≈
     * 0.16, and fleeing at 0.7 moves at about 0.32.
     */
    private static final double MOVEMENT_SPEED = 0.45D;

    private static final int DEFAULT_MAX_USES = 12;
    /**
     * Max uses of 1 makes an offer a one-time purchase, which the Piece of Heart uses.
     */
    private static final int UNIQUE = 1;
    private static final int FAIRY_MAX_USES = 3;
    /**
     * Vanilla's demand and reputation price shifts are scaled by this, so 0.05 keeps prices close
     * to their listed rupee cost.
     */
    private static final float PRICE_MULTIPLIER = 0.05F;
    private static final float AVOID_DISTANCE = 8.0F;

    /**
     * Built from this entity and returned by getAnimatableInstanceCache, so GeckoLib stores this
     * mob's animation state in it.
     */
    private final AnimatableInstanceCache animationCache = GeckoLibUtil.createInstanceCache(this);

    public RupeeMerchantEntity(final EntityType<? extends RupeeMerchantEntity> type, final Level level) {
        super(type, level);
    }

    public static AttributeSupplier.Builder createAttributes() {
        return Mob.createMobAttributes()
                .add(Attributes.MAX_HEALTH, MAX_HEALTH)
                .add(Attributes.MOVEMENT_SPEED, MOVEMENT_SPEED);
    }

    @Override
    protected void registerGoals() {
        // Priority 0 keeps it afloat in water ahead of everything else. The priority 1 goals hold
        // trading, fleeing monsters and panic above the idle goals at 8 and 9.
        goalSelector.addGoal(0, new FloatGoal(this));
        goalSelector.addGoal(1, new TradeWithPlayerGoal(this));
        // Flees any Monster within 8 blocks: the 0.6 modifier applies at a distance and 0.7 once
        // the monster is close.
        goalSelector.addGoal(1, new AvoidEntityGoal<>(this, Monster.class, AVOID_DISTANCE, 0.6D, 0.7D));
        goalSelector.addGoal(1, new PanicGoal(this, 0.7D));
        goalSelector.addGoal(1, new LookAtTradingPlayerGoal(this));
        goalSelector.addGoal(8, new WaterAvoidingRandomStrollGoal(this, 0.35D));
        goalSelector.addGoal(9, new LookAtPlayerGoal(this, Player.class, 6.0F));
    }

    @Override
    protected void updateTrades() {
        // Offers are added in this order, which is the order the menu shows. There are ten in all,
        // each priced by the helper below.
        final MerchantOffers offers = getOffers();
        // For example, 16 slingshot seeds cost 5 rupees and can be bought 12 times before the
        // offer is used up.
        offers.add(offer(ModItems.SLINGSHOT_SEEDS.get(), 16, 5, DEFAULT_MAX_USES));
        offers.add(offer(ModItems.FLASH_NUT.get(), 3, 10, DEFAULT_MAX_USES));
        offers.add(offer(ModItems.BOMB.get(), 4, 20, DEFAULT_MAX_USES));
        offers.add(offer(ModItems.SMALL_MAGIC_JAR.get(), 1, 10, DEFAULT_MAX_USES));
        offers.add(offer(ModItems.LARGE_MAGIC_JAR.get(), 1, 40, DEFAULT_MAX_USES));
        offers.add(offer(ModItems.SYLVAN_SHIELD.get(), 1, 20, DEFAULT_MAX_USES));
        offers.add(offer(ModItems.SLINGSHOT.get(), 1, 40, DEFAULT_MAX_USES));
        offers.add(offer(ModItems.ROYAL_SHIELD.get(), 1, 80, DEFAULT_MAX_USES));
        // The fairy bottle has a tighter limit of 3 purchases.
        offers.add(offer(ModItems.FAIRY_BOTTLE.get(), 1, 60, FAIRY_MAX_USES));
        offers.add(offer(ModItems.PIECE_OF_HEART.get(), 1, 100, UNIQUE));
    }

    private static MerchantOffer offer(final ItemLike result, final int count, final int priceInRupees, final int maxUses) {
        // The 0 is trade XP, so no offer rewards experience.
        return new MerchantOffer(RupeePrices.cost(priceInRupees), new ItemStack(result, count), maxUses, 0, PRICE_MULTIPLIER);
    }

    @Override
    public InteractionResult mobInteract(final Player player, final InteractionHand hand) {
        // Once it is dead or already trading with someone, it defers to the base behaviour, so a
        // second player cannot open the menu at the same time.
        if (!isAlive() || isTrading()) {
            return super.mobInteract(player, hand);
        }
        // The interaction can fire once per hand, so counting only the main hand keeps the
        // talked-to stat from being awarded twice.
        if (hand == InteractionHand.MAIN_HAND) {
            player.awardStat(Stats.TALKED_TO_VILLAGER);
        }
        // The menu is opened only on the server and only when there is something to sell; with no
        // offers the interaction still succeeds but nothing opens.
        if (!level().isClientSide() && !getOffers().isEmpty()) {
            setTradingPlayer(player);
            // The 1 is the merchant level passed to the menu.
            openTradingScreen(player, getDisplayName(), 1);
        }
        return InteractionResult.sidedSuccess(level().isClientSide());
    }

    @Override
    protected void rewardTradeXp(final MerchantOffer offer) {
        // Trades grant no XP.
    }

    @Override
    public boolean showProgressBar() {
        // Hides the merchant level progress bar in the trading menu.
        return false;
    }

    @Override
    public @Nullable AgeableMob getBreedOffspring(final ServerLevel level, final AgeableMob partner) {
        return null;
    }

    @Override
    public boolean removeWhenFarAway(final double distanceToClosestPlayer) {
        // Returning false for any distance means it is never removed for being far from players.
        return false;
    }

    @Override
    protected @Nullable SoundEvent getAmbientSound() {
        // Stays silent while a player is trading and uses the wandering trader's ambient sound
        // otherwise.
        return isTrading() ? null : SoundEvents.WANDERING_TRADER_AMBIENT;
    }

    @Override
    protected SoundEvent getHurtSound(final DamageSource source) {
        return SoundEvents.WANDERING_TRADER_HURT;
    }

    @Override
    protected SoundEvent getDeathSound() {
        return SoundEvents.WANDERING_TRADER_DEATH;
    }

    @Override
    public SoundEvent getNotifyTradeSound() {
        return SoundEvents.WANDERING_TRADER_YES;
    }

    @Override
    protected SoundEvent getTradeUpdatedSound(final boolean accepted) {
        return accepted ? SoundEvents.WANDERING_TRADER_YES : SoundEvents.WANDERING_TRADER_NO;
    }

    @Override
    public float getVoicePitch() {
        // Multiplies the base pitch by 1.4 for a higher voice than the wandering trader sounds it
        // borrows.
        return super.getVoicePitch() * 1.4F;
    }

    @Override
    public void registerControllers(final AnimatableManager.ControllerRegistrar controllers) {
        // A single controller named "main" blends over 5 ticks between looping WALK while moving
        // and IDLE otherwise.
        controllers.add(new AnimationController<>(this, "main", TRANSITION_TICKS,
                state -> state.setAndContinue(state.isMoving() ? WALK : IDLE)));
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return animationCache;
    }
}
