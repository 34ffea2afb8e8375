/*
 * Stand-in for the market licensing library's callback interface, which no registry serves. The
 * project's callback calls its methods by their shrunk names: a() allows access, b() denies it.
 */
package com.android.vending.licensing;

public interface LicenseCheckerCallback {

	void a();

	void b();

	void applicationError(ApplicationErrorCode errorCode);

	/**
	 * Error kinds of a failed check; the stand-in checker reports none.
	 */
	enum ApplicationErrorCode {
	}
}
