/*
 * Immutable numerator and denominator pair with exact field-by-field equality. No reduction is
 * done, so 1/2 and 2/4 are unequal, and a zero denominator is accepted as given.
 */
package app.geometry2;

import java.util.Objects;

import util.StringUtils2;

public final class Fraction {
    public final int num;
    public final int dem;

    public Fraction(int numerator, int denominator) {
        this.num = numerator;
        this.dem = denominator;
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof Fraction)) {
            return false;
        }
        Fraction rational = (Fraction) obj;
        return this.num == rational.num && this.dem == rational.dem;
    }

    @Override
    public final int hashCode() {
        // Hashing the same two fields that equals compares keeps equal instances at equal hashes.
        return Objects.hash(this.num, this.dem);
    }

    @Override
    public final String toString() {
        return StringUtils2.newBuilder("num: ").append(this.num).append(" dem: ").append(this.dem).toString();
    }
}
