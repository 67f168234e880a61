/*
 * Static int helpers: combine flags, test that every bit of a flag is set, clear masked bits, and
 * a truncated base-2 logarithm.
 */
package unnamed;

public final class BitUtils {
	public static final int log2(int value) {
		return (int) (Math.log(value) / Math.log(2.0D));
	}

	public static final int bitOr(int flagA, int flagB) {
		return flagA | flagB;
	}

	public static final boolean hasFlag(int flags, int flag) {
		return flag == (flags & flag);
	}

	public static final int clearBits(int flags, int bitMask) {
		return flags & bitMask ^ flags;
	}
}
