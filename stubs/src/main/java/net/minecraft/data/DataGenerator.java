// Stand-in for Minecraft's DataGenerator: collects the providers of a data run and runs them in order.
package net.minecraft.data;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

public class DataGenerator {
    private final PackOutput packOutput;
    private final List<DataProvider> providers = new ArrayList<>();

    public DataGenerator(Path outputFolder) {
        this.packOutput = new PackOutput(outputFolder);
    }

    public PackOutput getPackOutput() {
        return packOutput;
    }

    public <T extends DataProvider> T addProvider(boolean run, T provider) {
        if (run) {
            providers.add(provider);
        }
        return provider;
    }

    public void run() {
        for (DataProvider provider : providers) {
            // Writes every file through NO_CACHE, while Minecraft's generator skips unchanged
            // files using a hash cache.
            provider.run(CachedOutput.NO_CACHE).join();
            System.out.println("Data provider done: " + provider.getName());
        }
    }
}
