/*
 * Holds two three-dimensional short tables, a matrix, a vector and a byte range. The range ends
 * are read as unsigned values, and the span between them is stored. equals compares the range and
 * the array contents depth by depth through ArrayComparer. hashCode combines the same fields in
 * the same order through ArrayHasher. The arrays are stored as given and returned directly by the
 * getters.
 */
package app.tables;

import compare.ArrayComparer;

import hashing.ArrayHasher;

/**
 *
 * Lookup Table.
 *
 */
public class LookupTable {

  private final short[][][] tableA;
  private final short[][][] tableB;
  private final short[][] matrix;
  private final short[] vector;
  private final int minValue;
  private final int maxValue;
  private final int span;

  public LookupTable(byte minValue, byte maxValue, short[][][] tableA, short[][][] tableB,
                     short[][] matrix, short[] vector) {
    // The & 0xff mask reads each byte as unsigned. Example: min 10 and max (byte) 200, which is
    // -56, become 10 and 200, so span is 190.
    this.minValue = minValue & 0xff;
    this.maxValue = maxValue & 0xff;
    this.span = this.maxValue - this.minValue;
    this.tableA = tableA;
    this.tableB = tableB;
    this.matrix = matrix;
    this.vector = vector;
  }

  public short[][][] getTableA() {
    return tableA;
  }

  public short[][][] getTableB() {
    return tableB;
  }

  public short[] getVector() {
    return vector;
  }

  public short[][] getMatrix() {
    return matrix;
  }

  public int getSpan() {
    return span;
  }

  @Override
  public boolean equals(Object obj) {
    boolean equals = false;
    if (obj != null && obj instanceof LookupTable) {
      LookupTable that = (LookupTable) obj;
      // Array contents are compared element by element through ArrayComparer rather than by
      // reference, from the 3D tables down to the vector.
      equals = getMinValue() == that.getMinValue()
          && getMaxValue() == that.getMaxValue()
          && getSpan() == that.getSpan()
          && ArrayComparer.equals3d(getTableA(), that.getTableA())
          && ArrayComparer.equals3d(getTableB(), that.getTableB())
          && ArrayComparer.equals2d(getMatrix(), that.getMatrix())
          && ArrayComparer.equals1d(getVector(), that.getVector());
    }
    return equals;
  }

  public int getMinValue() {
    return this.minValue;
  }

  public int getMaxValue() {
    return this.maxValue;
  }

  @Override
  public int hashCode() {
    // Each field is folded in with the multiplier 37. Example: min 1, max 2 and span 1 give 37*1+2
    // = 39, then 37*39+1 = 1444 before the array hashes are added.
    int result = minValue;
    result = 37 * result + maxValue;
    result = 37 * result + span;
    result = 37 * result + ArrayHasher.hash3d(tableA);
    result = 37 * result + ArrayHasher.hash3d(tableB);
    result = 37 * result + ArrayHasher.hash2d(matrix);
    result = 37 * result + ArrayHasher.hash1d(vector);
    return result;
  }
}
