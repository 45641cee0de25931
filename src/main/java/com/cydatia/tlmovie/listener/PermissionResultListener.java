/*
 * Single-method callback; implementers put their follow-up work in resultOk.
 */
package com.cydatia.tlmovie.listener;

public interface PermissionResultListener {

	void resultOk();
}
