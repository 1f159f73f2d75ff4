package com.ibm.ftt.lpex.systemz;

/** Stand-in for the host's editor contributor, bound to the editor that it serves. */
public interface ISystemzLpexContributor
{
	void initializeEditor(SystemzLpex editor);
}
