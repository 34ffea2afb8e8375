package com.ls.locker.inapppurchase;

import java.security.SecureRandom;
import java.util.HashSet;

/**
 * The nonces sent with purchase information and restore requests: the market's signed answer must
 * carry one of them, and each is accepted once.
 */
final class NonceManager {

	private static final SecureRandom random = new SecureRandom();
	private static final HashSet knownNonces = new HashSet();

	static synchronized long generateNonce() {
		long nonce = random.nextLong();
		knownNonces.add(Long.valueOf(nonce));
		return nonce;
	}

	static synchronized void removeNonce(long nonce) {
		knownNonces.remove(Long.valueOf(nonce));
	}

	static synchronized boolean isNonceKnown(long nonce) {
		return knownNonces.contains(Long.valueOf(nonce));
	}
}
