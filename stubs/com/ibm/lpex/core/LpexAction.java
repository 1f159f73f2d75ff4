package com.ibm.lpex.core;

/** Stand-in for the host's LPEX action: what an LPEX view runs by name or id. */
public interface LpexAction
{
	void doAction(LpexView view);

	boolean available(LpexView view);
}
