/*
 * Immutable pair of an int and a boolean with value-based equality.
 */
package unnamed;

public final class IntBoolPair {
  public final int number;
  public final boolean flag;

  public IntBoolPair(int number, boolean flag) {
    this.number = number;
    this.flag = flag;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;
    IntBoolPair that = (IntBoolPair) o;
    return number == that.number && flag == that.flag;
  }

  @Override
  public int hashCode() {
    // For example, (3, true) hashes to 3 * 31 + 1 = 94, and equal pairs always hash alike.
    return number * 31 + (flag ? 1 : 0);
  }
}
