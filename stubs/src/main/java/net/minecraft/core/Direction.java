// Stand-in for Minecraft's Direction: the six axis directions, with axes and planes.
package net.minecraft.core;

import com.mojang.serialization.Codec;
import java.util.Iterator;
import java.util.List;
import java.util.function.Predicate;
import java.util.stream.Stream;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.util.StringRepresentable;
import net.minecraft.world.phys.Vec3;

public enum Direction implements StringRepresentable {
    DOWN("down", 1, -1, Axis.Y, AxisDirection.NEGATIVE, new Vec3i(0, -1, 0)),
    UP("up", 0, -1, Axis.Y, AxisDirection.POSITIVE, new Vec3i(0, 1, 0)),
    NORTH("north", 3, 2, Axis.Z, AxisDirection.NEGATIVE, new Vec3i(0, 0, -1)),
    SOUTH("south", 2, 0, Axis.Z, AxisDirection.POSITIVE, new Vec3i(0, 0, 1)),
    WEST("west", 5, 1, Axis.X, AxisDirection.NEGATIVE, new Vec3i(-1, 0, 0)),
    EAST("east", 4, 3, Axis.X, AxisDirection.POSITIVE, new Vec3i(1, 0, 0));

    public static final Codec<Direction> CODEC = StringRepresentable.fromEnum(Direction::values);
    private static final Direction[] BY_2D = {SOUTH, WEST, NORTH, EAST};
    private final String name;
    private final int oppositeIndex;
    private final int data2d;
    private final Axis axis;
    private final AxisDirection axisDirection;
    private final Vec3i normal;

    Direction(String name, int oppositeIndex, int data2d, Axis axis, AxisDirection axisDirection, Vec3i normal) {
        this.name = name;
        this.oppositeIndex = oppositeIndex;
        this.data2d = data2d;
        this.axis = axis;
        this.axisDirection = axisDirection;
        this.normal = normal;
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

    public AxisDirection getAxisDirection() {
        return axisDirection;
    }

    public Vec3i getNormal() {
        return normal;
    }

    public int getStepX() {
        return normal.getX();
    }

    public int getStepY() {
        return normal.getY();
    }

    public int getStepZ() {
        return normal.getZ();
    }

    public Direction getOpposite() {
        return values()[oppositeIndex];
    }

    public int get2DDataValue() {
        return data2d;
    }

    public static Direction from2DDataValue(int value) {
        return BY_2D[Math.floorMod(value, 4)];
    }

    public float toYRot() {
        return (data2d & 3) * 90.0F;
    }

    public static Direction fromYRot(double yRot) {
        return from2DDataValue(Mth.floor(yRot / 90.0 + 0.5) & 3);
    }

    public Direction getClockWise() {
        return switch (this) {
            case NORTH -> EAST;
            case EAST -> SOUTH;
            case SOUTH -> WEST;
            case WEST -> NORTH;
            default -> throw new IllegalStateException("Unable to get Y-rotated facing of " + this);
        };
    }

    public Direction getCounterClockWise() {
        return getClockWise().getOpposite();
    }

    public static Direction get(AxisDirection axisDirection, Axis axis) {
        for (Direction d : values()) if (d.axisDirection == axisDirection && d.axis == axis) return d;
        throw new IllegalArgumentException("No such direction: " + axisDirection + " " + axis);
    }

    public static Direction getNearest(double x, double y, double z) {
        Direction best = NORTH;
        double bestDot = Double.NEGATIVE_INFINITY;
        for (Direction d : values()) {
            double dot = x * d.getStepX() + y * d.getStepY() + z * d.getStepZ();
            if (dot > bestDot) {
                bestDot = dot;
                best = d;
            }
        }
        return best;
    }

    public static Direction getNearest(Vec3 v) {
        return getNearest(v.x, v.y, v.z);
    }

    public static Direction getRandom(RandomSource random) {
        return values()[random.nextInt(6)];
    }

    public enum AxisDirection {
        POSITIVE(1), NEGATIVE(-1);

        private final int step;

        AxisDirection(int step) {
            this.step = step;
        }

        public int getStep() {
            return step;
        }

        public AxisDirection opposite() {
            return this == POSITIVE ? NEGATIVE : POSITIVE;
        }
    }

    public enum Axis implements StringRepresentable, Predicate<Direction> {
        X("x"), Y("y"), Z("z");

        public static final Codec<Axis> CODEC = StringRepresentable.fromEnum(Axis::values);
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

        public boolean isHorizontal() {
            return this != Y;
        }

        public boolean isVertical() {
            return this == Y;
        }

        public int choose(int x, int y, int z) {
            return this == X ? x : this == Y ? y : z;
        }

        public double choose(double x, double y, double z) {
            return this == X ? x : this == Y ? y : z;
        }

        public boolean test(Direction direction) {
            return direction != null && direction.getAxis() == this;
        }
    }

    public enum Plane implements Iterable<Direction>, Predicate<Direction> {
        HORIZONTAL(NORTH, EAST, SOUTH, WEST), VERTICAL(UP, DOWN);

        private final List<Direction> faces;

        Plane(Direction... faces) {
            this.faces = List.of(faces);
        }

        public Direction getRandomDirection(RandomSource random) {
            return faces.get(random.nextInt(faces.size()));
        }

        public boolean test(Direction direction) {
            return faces.contains(direction);
        }

        public Stream<Direction> stream() {
            return faces.stream();
        }

        public Iterator<Direction> iterator() {
            return faces.iterator();
        }

        public Direction[] toArray() {
            return faces.toArray(new Direction[0]);
        }
    }

    @Override
    public String toString() {
        return name;
    }
}
