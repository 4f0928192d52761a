/*
 * Declares the mod's sound events in a deferred register and exposes their holders. Once
 * register(IEventBus) attaches the register to the mod bus, the holders resolve. subtitleKey
 * derives each sound's subtitle key from its registry path.
 */
package com.briveria.echoesocarina.registry;

import com.briveria.echoesocarina.EchoesOcarinaMod;

import net.minecraft.core.registries.Registries;
import net.minecraft.sounds.SoundEvent;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

/**
 * All mod-owned sounds.
 *
 * <p>Every sound has a subtitle translation key
 * ({@code subtitles.echoes_ocarina.&lt;path&gt;}, see {@link #subtitleKey}).
 */
public final class ModSounds {

  private ModSounds() {
  }

  /**
   * Must stay above the holder fields, because static initializers run in order and each holder
   * calls register(String) on this register.
   */
  private static final DeferredRegister<SoundEvent> SOUND_EVENTS =
      DeferredRegister.create(Registries.SOUND_EVENT, "echoes_ocarina");

  public static final DeferredHolder<SoundEvent, SoundEvent> ITEM_GET =
      register("item_get");

  public static final DeferredHolder<SoundEvent, SoundEvent> HEART_GET =
      register("heart_get");

  public static final DeferredHolder<SoundEvent, SoundEvent> SECRET =
      register("secret");

  public static final DeferredHolder<SoundEvent, SoundEvent> RUPEE =
      register("rupee");

  // ── Registration ──────────────────────────────────────────────

  public static void register(IEventBus modEventBus) {
    SOUND_EVENTS.register(modEventBus);
  }

  /**
   * The subtitle translation key for a sound owned by this mod.
   */
  public static String subtitleKey(DeferredHolder<SoundEvent, SoundEvent> sound) {
    // Uses only the holder's id path, so HEART_GET yields subtitles.echoes_ocarina.heart_get. The
    // id is set when the holder is created, so this works before registration.
    return "subtitles.echoes_ocarina." + sound.getId().getPath();
  }

  private static DeferredHolder<SoundEvent, SoundEvent> register(String id) {
    // The supplier runs when the registry is filled. It creates a variable-range event, whose
    // hearing distance scales with the volume it is played at.
    return SOUND_EVENTS.register(id, () ->
        SoundEvent.createVariableRangeEvent(EchoesOcarinaMod.id(id)));
  }
}
