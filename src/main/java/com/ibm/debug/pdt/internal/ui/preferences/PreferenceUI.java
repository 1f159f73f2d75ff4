/*
 * Both preferences sit in one in-memory store shared by every caller; the static block installs
 * the true defaults once, and setToDefault on either key brings it back to true.
 */
package com.ibm.debug.pdt.internal.ui.preferences;

import org.eclipse.jface.preference.PreferenceStore;

/** The debugger's editor preferences; both are on by default. */
public class PreferenceUI
{
	public static final String ALLOW_HOVER = "allowHover";
	public static final String DOUBLE_CLICK_ADD_MONITOR = "doubleClickAddMonitor";
	public static final PreferenceStore STORE = new PreferenceStore();

	static {
		STORE.setDefault(ALLOW_HOVER, true);
		STORE.setDefault(DOUBLE_CLICK_ADD_MONITOR, true);
	}

	public static boolean isAllowHover() {
		return STORE.getBoolean(ALLOW_HOVER);
	}

	public static boolean isDoubleClickAddMonitorGeneral() {
		return STORE.getBoolean(DOUBLE_CLICK_ADD_MONITOR);
	}
}
