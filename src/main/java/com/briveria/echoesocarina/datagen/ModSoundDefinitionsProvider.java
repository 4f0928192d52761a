/*
 * Writes sound definitions in the echoes_ocarina namespace for four sound events. registerSounds
 * loops over a fixed list of holders, and a new event gets a definition only once it is added to
 * that list.
 */
package com.briveria.echoesocarina.datagen;

import com.briveria.echoesocarina.registry.ModSounds;

import java.util.List;

import net.minecraft.data.PackOutput;
import net.minecraft.sounds.SoundEvent;
import net.neoforged.neoforge.common.data.ExistingFileHelper;
import net.neoforged.neoforge.common.data.SoundDefinitionsProvider;
import net.neoforged.neoforge.registries.DeferredHolder;

final class ModSoundDefinitionsProvider extends SoundDefinitionsProvider {
    ModSoundDefinitionsProvider(PackOutput output, ExistingFileHelper helper) {
        super(output, "echoes_ocarina", helper);
    }

    @Override
    public void registerSounds() {
        // Each event plays the sound file named after its own registry id and
        // carries its own subtitle key.
        for (DeferredHolder<SoundEvent, SoundEvent> sound : List.of(
                ModSounds.ITEM_GET, ModSounds.HEART_GET, ModSounds.SECRET, ModSounds.RUPEE)) {
            add(sound, definition()
                    .with(sound(sound.getId()))
                    .subtitle(ModSounds.subtitleKey(sound)));
        }
    }
}
