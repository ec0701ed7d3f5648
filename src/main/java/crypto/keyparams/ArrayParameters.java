/*
 * Value object holding two unsigned bytes, their difference, two 3-D short tables, one 2-D short
 * table and a short vector; equals and hashCode both read all seven fields.
 */
package crypto.keyparams;

import org.spongycastle.util.Arrays;
import org.spongycastle.pqc.crypto.rainbow.util.RainbowUtil;

public class ArrayParameters {

    public int firstByte;

    public int secondByte;

    public int byteDelta;

    public short[][][] tableOne;

    public short[][][] tableTwo;

    public short[][] table;

    public short[] vector;

    public ArrayParameters(byte firstByte, byte secondByte, short[][][] tableOne,
                           short[][][] tableTwo, short[][] table, short[] vector) {

        // Masking reads each byte as unsigned, so a byte of -1 becomes 255 and both values lie in
        // 0..255.
        this.firstByte = firstByte & 0xff;
        this.secondByte = secondByte & 0xff;
        // Set only here: first 10 and second 3 give -7, and later writes to the public fields
        // leave it unchanged.
        this.byteDelta = this.secondByte - this.firstByte;
        // Arrays are stored by reference, not copied.
        this.tableOne = tableOne;
        this.tableTwo = tableTwo;
        this.table = table;
        this.vector = vector;
    }

    @Override
    public boolean equals(Object o) {
        if (o == null || !(o instanceof ArrayParameters))
            return false;

        ArrayParameters parameters = (ArrayParameters) o;

        // Scalars are compared first, then each array via RainbowUtil.equals.
        return firstByte == parameters.firstByte
                && secondByte == parameters.secondByte
                && byteDelta == parameters.byteDelta
                && RainbowUtil.equals(this.tableOne, parameters.tableOne)
                && RainbowUtil.equals(this.tableTwo, parameters.tableTwo)
                && RainbowUtil.equals(this.table, parameters.table)
                && RainbowUtil.equals(this.vector, parameters.vector);
    }

    @Override
    public int hashCode() {
        // Folds the fields in the same order as equals, multiplying the running value by 37 before
        // each addition.
        int hc = this.firstByte;
        hc = hc * 37 + this.secondByte;
        hc = hc * 37 + this.byteDelta;
        hc = hc * 37 + Arrays.hashCode(tableOne);
        hc = hc * 37 + Arrays.hashCode(tableTwo);
        hc = hc * 37 + Arrays.hashCode(table);
        hc = hc * 37 + Arrays.hashCode(vector);
        return hc;
    }

}
