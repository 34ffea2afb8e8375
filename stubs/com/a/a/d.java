/*
 * Stand-in for the obfuscated Facebook SDK's dialog listener (ProGuard name com.a.a.d): a() cancel,
 * a(Bundle) complete, a(a_2) dialog error, a(e) Facebook error.
 */
package com.a.a;

import android.os.Bundle;

public interface d {

	void a();

	void a(Bundle values);

	void a(a_2 error);

	void a(e error);
}
