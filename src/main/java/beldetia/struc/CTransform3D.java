package beldetia.struc;

/**
 * A transformation that maps p to R(p - c) + c + T: a rotation R about the center c, then a
 * translation T.
 */
public class CTransform3D {

    private double[][] rotation; // R
    private DPoint3 center; // c
    private DPoint3 translation; // T

    /**
     * Constructs the identity.
     */
    public CTransform3D() {
        setIdentity();
    }

    /**
     * Resets the rotation, its center and the translation.
     */
    public void setIdentity() {
        rotation = new double[][] {{1, 0, 0}, {0, 1, 0}, {0, 0, 1}};
        center = new DPoint3();
        translation = new DPoint3();
    }

    /**
     * Sets the rotation to the turn by theta about the axis (x, y, z).
     */
    public void setRotation(double x, double y, double z, double theta) {
        double n = Math.sqrt(x * x + y * y + z * z);
        x /= n;
        y /= n;
        z /= n;
        double c = Math.cos(theta);
        double s = Math.sin(theta);
        double t = 1 - c;
        rotation = new double[][] {
            {t * x * x + c, t * x * y - s * z, t * x * z + s * y},
            {t * x * y + s * z, t * y * y + c, t * y * z - s * x},
            {t * x * z - s * y, t * y * z + s * x, t * z * z + c}};
    }

    /**
     * Sets the center of the rotation.
     */
    public void setRotationCenter(DPoint3 p) {
        center = new DPoint3(p.x, p.y, p.z);
    }

    /**
     * Sets the translation.
     */
    public void setTranslation(double x, double y, double z) {
        translation = new DPoint3(x, y, z);
    }

    /**
     * Transforms the point in place.
     */
    public void transform(DPoint3 p) {
        double[] d = {p.x - center.x, p.y - center.y, p.z - center.z};
        double[] r = new double[3];
        for (int i = 0; i < 3; i++) {
            r[i] = rotation[i][0] * d[0] + rotation[i][1] * d[1] + rotation[i][2] * d[2];
        }
        p.x = r[0] + center.x + translation.x;
        p.y = r[1] + center.y + translation.y;
        p.z = r[2] + center.z + translation.z;
    }
}
