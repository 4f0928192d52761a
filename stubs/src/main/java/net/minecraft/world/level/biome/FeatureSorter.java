// Stand-in for Minecraft's FeatureSorter: orders the placed features of biomes per decoration step, failing on an order cycle.
package net.minecraft.world.level.biome;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;
import net.minecraft.core.Holder;
import net.minecraft.core.HolderSet;
import net.minecraft.world.level.levelgen.placement.PlacedFeature;

public final class FeatureSorter {
    private FeatureSorter() {
    }

    /**
     * The retry flag is never read; Minecraft uses it to narrow a cycle down to the biomes that
     * cause it before throwing.
     */
    public static <T> List<StepFeatureData> buildFeaturesPerStep(List<T> sources, Function<T, List<HolderSet<PlacedFeature>>> toFeatures, boolean retry) {
        List<StepFeatureData> steps = new ArrayList<>();
        for (int step = 0; ; step++) {
            Map<Object, PlacedFeature> nodes = new LinkedHashMap<>();
            Map<Object, Set<Object>> after = new HashMap<>();
            boolean any = false;
            for (T source : sources) {
                List<HolderSet<PlacedFeature>> perStep = toFeatures.apply(source);
                if (step >= perStep.size()) continue;
                any = true;
                Object previous = null;
                for (Holder<PlacedFeature> feature : perStep.get(step).stream().toList()) {
                    Object key = feature.unwrapKey().<Object>map(k -> k).orElseGet(feature::value);
                    nodes.putIfAbsent(key, feature.isBound() ? feature.value() : null);
                    after.computeIfAbsent(key, k -> new LinkedHashSet<>());
                    if (previous != null && !previous.equals(key)) after.get(previous).add(key);
                    previous = key;
                }
            }
            if (!any) return steps;
            Map<Object, Integer> incoming = new HashMap<>();
            nodes.keySet().forEach(k -> incoming.put(k, 0));
            after.values().forEach(next -> next.forEach(k -> incoming.merge(k, 1, Integer::sum)));
            List<Object> ready = new ArrayList<>(nodes.keySet().stream().filter(k -> incoming.get(k) == 0).toList());
            List<PlacedFeature> sorted = new ArrayList<>();
            int done = 0;
            while (!ready.isEmpty()) {
                Object key = ready.remove(0);
                done++;
                if (nodes.get(key) != null) sorted.add(nodes.get(key));
                for (Object next : after.get(key)) {
                    if (incoming.merge(next, -1, Integer::sum) == 0) ready.add(next);
                }
            }
            if (done < nodes.size()) {
                throw new IllegalStateException("Feature order cycle found in step " + step + " among "
                        + nodes.keySet().stream().filter(k -> incoming.get(k) > 0).toList());
            }
            steps.add(new StepFeatureData(sorted));
        }
    }

    public record StepFeatureData(List<PlacedFeature> features) {
    }
}
