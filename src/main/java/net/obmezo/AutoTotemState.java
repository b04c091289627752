/*
 * Plain static fields, so one record is shared across the whole process. The time stays -1 until
 * markUsedNow, and the clock value it then stores is never negative, so hasBeenUsed turns true
 * from the first use on.
 */
package net.obmezo;

/**
 * The client's shared record: the totems left, as TotemLogic counts them each tick, and the time
 * of the last use.
 */
final class AutoTotemState {
	private static int totemsRemaining;
	private static long lastUsedAtMillis = -1L; // negative until the first use

	private AutoTotemState() {
	}

	static int getTotemsRemaining() {
		return totemsRemaining;
	}

	static void setTotemsRemaining(int count) {
		totemsRemaining = count;
	}

	static void markUsedNow() {
		lastUsedAtMillis = System.currentTimeMillis();
	}

	static boolean hasBeenUsed() {
		return lastUsedAtMillis >= 0;
	}

	static long getLastUsedAtMillis() {
		return lastUsedAtMillis;
	}
}
