/*
 * Represents an elliptic-curve point over a prime field in Jacobian coordinates, with X and Y held
 * in x and y and Z in zs[0]. add and twice work directly on 8-word (256-bit) values: they multiply
 * through FieldOps or Words256, reduce each 16-word product back to 8 words, and return a new
 * point that carries the curve and the compressed flag. twicePlus and threeTimes are built from
 * these two methods.
 */
package crypto.ec;

import app.tracking.FieldOps;
import arith.Words256;
import ecmath.BaseFieldElement;
import ecmath.Curve;
import ecmath.Point;
import ecmath.WordMath;

public class JacobianFieldPoint extends Point.PrimeFieldPoint {

    public JacobianFieldPoint(
            Curve curve, BaseFieldElement x, BaseFieldElement y, boolean compressed) {
        super(curve, x, y);

        // x and y must be both null or both set; for example, a null x with a non-null y throws.
        if (x == null != (y == null)) {
            throw new IllegalArgumentException("Exactly one of the field elements is null");
        }

        this.compressed = compressed;
    }

    @Override
    public Point twicePlus(Point b) {
        // The same object on both sides means the sum 2P + P.
        if (this == b) {
            return threeTimes();
        }
        if (isInfinity()) {
            return b;
        }
        if (b.isInfinity()) {
            return twice();
        }

        // With Y = 0 the point is its own negative, so doubling gives infinity and the result is
        // just b.
        if (y.isZero()) {
            return b;
        }

        return twice().add(b);
    }

    @Override
    public Point add(Point b) {
        if (isInfinity()) {
            return b;
        }

        if (b.isInfinity()) {
            return this;
        }

        if (this == b) {
            return twice();
        }

        Curve curve = this.curve;

        // Computes the Jacobian sum with H = U1 - U2 and R = S1 - S2, where U and S are each
        // point's X and Y scaled by the other point's Z squared and cubed, giving X3 = R^2 + H^3 -
        // 2V, Y3 = R(V - X3) - S1 H^3 and Z3 = H Z1 Z2.
        FieldElement X1 = (FieldElement) this.x;
        FieldElement Y1 = (FieldElement) this.y;
        FieldElement X2 = (FieldElement) b.x;
        FieldElement Y2 = (FieldElement) b.getRawY();

        FieldElement Z1 = (FieldElement) zs[0];
        FieldElement Z2 = (FieldElement) b.getZ(0);

        int[] tt1 = new int[16];
        int[] t2 = new int[8];
        int[] t3 = new int[8];
        int[] t4 = new int[8];

        boolean Z1IsOne = Z1.isOne();
        int[] U2;
        int[] S2;
        // A Z of one means that point is already affine, so its coordinates are used as they are
        // and four multiplications are skipped; the arrays are then only read, never written.
        if (Z1IsOne) {
            U2 = X2.words;
            S2 = Y2.words;
        } else {
            FieldOps.square(Z1.words, t3);
            FieldOps.multiply(t3, X2.words, t2);
            FieldOps.multiply(t3, Z1.words, t3);
            FieldOps.multiply(t3, Y2.words, t3);
            U2 = t2;
            S2 = t3;
        }

        boolean Z2IsOne = Z2.isOne();
        int[] U1;
        int[] S1;
        if (Z2IsOne) {
            U1 = X1.words;
            S1 = Y1.words;
        } else {
            FieldOps.square(Z2.words, t4);
            FieldOps.multiply(t4, X1.words, tt1);
            FieldOps.multiply(t4, Z2.words, t4);
            FieldOps.multiply(t4, Y1.words, t4);
            U1 = tt1;
            S1 = t4;
        }

        int[] H = new int[8];
        FieldOps.subtract(U1, U2, H);
        // t2 now holds R = S1 - S2
        FieldOps.subtract(S1, S2, t2);

        // H == 0: the points are equal (R == 0) or opposite
        if (Words256.isZero(H)) {
            // When R is also zero, the two inputs are the same point held in different objects, so
            // the sum is computed by doubling.
            if (Words256.isZero(t2)) {
                return twice();
            }
            return curve.infinity();
        }

        // t3 = H^2
        int[] hSquaredExt = new int[16];
        Words256.square(H, hSquaredExt);
        FieldOps.reduce(hSquaredExt, t3);

        int[] G = new int[8];
        int[] gExt = new int[16];
        Words256.multiply(t3, H, gExt);
        FieldOps.reduce(gExt, G);

        // t3 = V = H^2 * U1
        int[] vExt = new int[16];
        Words256.multiply(t3, U1, vExt);
        FieldOps.reduce(vExt, t3);

        // G = -G modulo the field prime
        if (Words256.isZero(G)) {
            Words256.zero(G);
        } else {
            Words256.subtract(FieldOps.modulus, G, G);
        }

        // tt1 receives the unreduced 16-word S1 * (-H^3), the last term of Y3; G then becomes 2V -
        // H^3, so that X3 = R^2 - G.
        Words256.multiply(S1, G, tt1);
        FieldOps.normalize(Words256.addBothTo(t3, t3, G), G);

        FieldElement X3 = new FieldElement(t4);
        int[] rSquaredExt = new int[16];
        Words256.square(t2, rSquaredExt);
        FieldOps.reduce(rSquaredExt, t4);
        FieldOps.subtract(X3.words, G, X3.words);

        FieldElement Y3 = new FieldElement(G);
        // A borrow means V - X3 went below zero, and the correction restores G to the value modulo
        // the field prime.
        if (Words256.subtract(t3, X3.words, G) != 0) {
            WordMath.subtract33From(8, 977, G);
        }

        // tt1 += Y3 * R, kept below the extended modulus
        if (Words256.multiplyAddTo(Y3.words, t2, tt1) != 0
              || tt1[15] == -1 && WordMath.greaterOrEqual(16, tt1, FieldOps.modulusAux)) {
            // Adding this constant brings tt1 back below the bound that reduce needs, and a carry
            // out of its length is pushed into the next word of tt1.
            int[] extInverse = FieldOps.modulusCopy;
            if (WordMath.addTo(extInverse.length, extInverse, tt1) != 0) {
                WordMath.incrementAt(16, tt1, extInverse.length);
            }
        }
        FieldOps.reduce(tt1, Y3.words);

        FieldElement Z3 = new FieldElement(H);
        // Each factor of Z3 = H * Z1 * Z2 is skipped when it is one, so for two affine inputs Z3
        // is simply H.
        if (!Z1IsOne) {
            FieldOps.multiply(H, Z1.words, H);
        }
        if (!Z2IsOne) {
            FieldOps.multiply(Z3.words, Z2.words, Z3.words);
        }

        BaseFieldElement[] zs3 = {Z3};
        return new JacobianFieldPoint(curve, X3, Y3, zs3, compressed);
    }

    @Override
    public Point detach() {
        // Builds a point from the affine coordinates, with no curve and compressed set to false.
        return new JacobianFieldPoint(null, getAffineX(), getAffineY(), false);
    }

    @Override
    public Point negate() {
        if (isInfinity()) {
            return this;
        }

        // Negating Y alone negates a Jacobian point, because the same Z scales both the point and
        // its negative.
        return new JacobianFieldPoint(curve, x, y.negate(), zs, compressed);
    }

    @Override
    public Point threeTimes() {
        // A point with Y = 0 has order two, so three times that point is the point itself.
        if (isInfinity() || y.isZero()) {
            return this;
        }

        return twice().add(this);
    }

    @Override
    public Point twice() {
        if (isInfinity()) {
            return this;
        }

        Curve curve = this.curve;

        FieldElement Y1 = (FieldElement) this.y;
        if (Y1.isZero()) {
            return curve.infinity();
        }

        // Doubling uses M = 3 X1^2 with no a * Z1^4 term, so it holds only for curves whose
        // coefficient a is zero; it gives X3 = M^2 - 2S, Y3 = M(S - X3) - 8 Y1^4 and Z3 = 2 Y1 Z1.
        FieldElement X1 = (FieldElement) this.x;
        FieldElement Z1 = (FieldElement) zs[0];

        int[] Y_2s = new int[8];
        FieldOps.square(Y1.words, Y_2s);

        // W3r = Y1^4
        int[] W3r = new int[8];
        int[] Y2_4s = new int[16];
        Words256.square(Y_2s, Y2_4s);
        FieldOps.reduce(Y2_4s, W3r);

        // X_2s = 3 * X1^2
        int[] X_2s = new int[8];
        FieldOps.square(X1.words, X_2s);
        FieldOps.normalize(Words256.addBothTo(X_2s, X_2s, X_2s), X_2s);

        // Y_2s becomes S = 4 * X1 * Y1^2
        FieldOps.multiply(Y_2s, X1.words, Y_2s);
        FieldOps.normalize(WordMath.shiftUpBitsInPlace(8, Y_2s, 2, 0), Y_2s);

        // Y4_2s = 8 * Y1^4
        int[] Y4_2s = new int[8];
        // 8 Y1^4 must be derived from W3r before W3r is overwritten with M^2 below.
        FieldOps.normalize(WordMath.shiftUpBits(8, W3r, 3, 0, Y4_2s), Y4_2s);

        FieldElement X3 = new FieldElement(W3r);

        int[] X_4s = new int[16];
        Words256.square(X_2s, X_4s);
        FieldOps.reduce(X_4s, W3r);

        FieldOps.subtract(X3.words, Y_2s, X3.words);
        FieldOps.subtract(X3.words, Y_2s, X3.words);

        FieldElement Y3L0 = new FieldElement(Y_2s);

        if (Words256.subtract(Y_2s, X3.words, Y_2s) != 0) {
            WordMath.subtract33From(8, 977, Y_2s);
        }

        int[] y3Ext = new int[16];
        Words256.multiply(Y3L0.words, X_2s, y3Ext);
        FieldOps.reduce(y3Ext, Y3L0.words);
        FieldOps.subtract(Y3L0.words, Y4_2s, Y3L0.words);

        // X_2s is reused for Z3 only after M has been consumed for Y3 above.
        FieldElement Z3 = new FieldElement(X_2s);

        // Z3 = 2 * Y1, kept below the field prime
        if (WordMath.shiftUpBit(8, Y1.words, 0, X_2s) != 0
              || X_2s[7] == -1 && Words256.greaterOrEqual(X_2s, FieldOps.modulus)) {
            WordMath.add33To(8, 977, X_2s);
        }

        if (!Z1.isOne()) {
            FieldOps.multiply(Z3.words, Z1.words, Z3.words);
        }

        return new JacobianFieldPoint(curve, X3, Y3L0, new BaseFieldElement[]{Z3}, compressed);
    }

    public JacobianFieldPoint(
            Curve curve, BaseFieldElement x, BaseFieldElement y, BaseFieldElement[] zs, boolean compressed) {
        super(curve, x, y, zs);
        this.compressed = compressed;
    }
}
