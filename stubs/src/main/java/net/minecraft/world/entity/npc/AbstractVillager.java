// Stand-in for Minecraft's AbstractVillager: a trading mob with its offers (saved with it) and current customer.
package net.minecraft.world.entity.npc;

import net.minecraft.world.inventory.MerchantMenu;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtOps;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.trading.MerchantOffer;
import net.minecraft.world.item.trading.MerchantOffers;
import net.minecraft.world.level.Level;

public abstract class AbstractVillager extends AgeableMob {
    protected MerchantOffers offers;
    private Player tradingPlayer;

    protected AbstractVillager(EntityType<? extends AbstractVillager> type, Level level) {
        super(type, level);
    }

    protected abstract void updateTrades();

    protected abstract void rewardTradeXp(MerchantOffer offer);

    public abstract SoundEvent getNotifyTradeSound();

    protected abstract SoundEvent getTradeUpdatedSound(boolean accepted);

    public MerchantOffers getOffers() {
        if (offers == null) {
            offers = new MerchantOffers();
            updateTrades();
        }
        return offers;
    }

    public Player getTradingPlayer() {
        return tradingPlayer;
    }

    public void setTradingPlayer(Player player) {
        this.tradingPlayer = player;
    }

    public boolean isTrading() {
        return tradingPlayer != null;
    }

    public void openTradingScreen(Player player, Component name, int level) {
        setTradingPlayer(player);
        player.containerMenu = new MerchantMenu(player.getInventory(), this);
    }

    public boolean showProgressBar() {
        return true;
    }

    public void notifyTrade(MerchantOffer offer) {
        // Unlike the game, fires no trade advancement trigger and no NeoForge trade event.
        offer.increaseUses();
        rewardTradeXp(offer);
        playSound(getNotifyTradeSound(), getSoundVolume(), getVoicePitch());
    }

    @Override
    public void die(DamageSource source) {
        super.die(source);
        setTradingPlayer(null);
    }

    @Override
    public void addAdditionalSaveData(CompoundTag tag) {
        super.addAdditionalSaveData(tag);
        if (offers != null) tag.put("Offers", MerchantOffers.CODEC.encodeStart(NbtOps.INSTANCE, offers).getOrThrow());
    }

    @Override
    public void readAdditionalSaveData(CompoundTag tag) {
        super.readAdditionalSaveData(tag);
        if (tag.contains("Offers")) offers = MerchantOffers.CODEC.parse(NbtOps.INSTANCE, tag.get("Offers")).getOrThrow();
    }
}
