package belvono;

import java.io.Serializable;

/**
 * A block position of a placed structure, kept in the save data.
 */
public class Coordinate implements Serializable {
    private static final long serialVersionUID = 1L;

    private final int x;
    private final int y;
    private final int z;

    public Coordinate(int x, int y, int z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public int getZ() {
        return z;
    }

    /**
     * Horizontal distance in blocks to the chunk's corner block, at chunkX * 16, chunkZ * 16.
     */
    public double distanceToChunk(int chunkX, int chunkZ) {
        double dx = chunkX * 16.0 - x;
        double dz = chunkZ * 16.0 - z;
        return Math.sqrt(dx * dx + dz * dz);
    }
}
