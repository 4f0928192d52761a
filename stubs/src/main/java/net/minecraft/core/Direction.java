// Stand-in for Minecraft's Direction: the six axis directions, with axes and planes.
package net.minecraft.core;

import java.util.Iterator;
import java.util.List;
import net.minecraft.util.StringRepresentable;

public enum Direction implements StringRepresentable {
    DOWN("down", Axis.Y, 0, -1, 0),
    UP("up", Axis.Y, 0, 1, 0),
    NORTH("north", Axis.Z, 0, 0, -1),
    SOUTH("south", Axis.Z, 0, 0, 1),
    WEST("west", Axis.X, -1, 0, 0),
    EAST("east", Axis.X, 1, 0, 0);

    private final String name;
    private final Axis axis;
    private final int stepX;
    private final int stepY;
    private final int stepZ;

    Direction(String name, Axis axis, int stepX, int stepY, int stepZ) {
        this.name = name;
        this.axis = axis;
        this.stepX = stepX;
        this.stepY = stepY;
        this.stepZ = stepZ;
    }

    public String getName() {
        return name;
    }

    public String getSerializedName() {
        return name;
    }

    public Axis getAxis() {
        return axis;
    }

    public int getStepX() {
        return stepX;
    }

    public int getStepY() {
        return stepY;
    }

    public int getStepZ() {
        return stepZ;
    }

    @Override
    public String toString() {
        return name;
    }

    /**
     * Axis does not override toString, so it prints X, Y or Z, while Minecraft's Direction.Axis
     * prints its lowercase name.
     */
    public enum Axis implements StringRepresentable {
        X("x"), Y("y"), Z("z");

        private final String name;

        Axis(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }

        public String getSerializedName() {
            return name;
        }

        public boolean isVertical() {
            return this == Y;
        }
    }

    public enum Plane implements Iterable<Direction> {
        HORIZONTAL(NORTH, EAST, SOUTH, WEST), VERTICAL(UP, DOWN);

        private final List<Direction> faces;

        Plane(Direction... faces) {
            this.faces = List.of(faces);
        }

        public Iterator<Direction> iterator() {
            return faces.iterator();
        }
    }
}
