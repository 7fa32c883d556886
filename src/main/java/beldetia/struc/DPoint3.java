package beldetia.struc;

/**
 * A point or vector in three dimensions.
 */
public class DPoint3 {

    /** The x coordinate. */
    public double x;
    /** The y coordinate. */
    public double y;
    /** The z coordinate. */
    public double z;

    /**
     * Constructs the origin.
     */
    public DPoint3() {
    }

    /**
     * Constructs a point of the given coordinates.
     */
    public DPoint3(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    /**
     * Adds the given vector to this point.
     */
    public void add(DPoint3 p) {
        x += p.x;
        y += p.y;
        z += p.z;
    }

    /**
     * Returns the angle of the vector from this point to (x, y) in the xy plane.
     */
    public double angle2D(double x, double y) {
        return Math.atan2(y - this.y, x - this.x);
    }

    /**
     * Returns the distance of the two points.
     */
    public double distance(DPoint3 p) {
        double dx = p.x - x;
        double dy = p.y - y;
        double dz = p.z - z;
        return Math.sqrt(dx * dx + dy * dy + dz * dz);
    }
}
