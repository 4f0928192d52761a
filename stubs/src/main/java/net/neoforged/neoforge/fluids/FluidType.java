// Stand-in for NeoForge's FluidType: the kind of a fluid, passed to entities' fluid hooks.
package net.neoforged.neoforge.fluids;

public class FluidType {
}
