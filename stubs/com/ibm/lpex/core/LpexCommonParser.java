package com.ibm.lpex.core;

import java.util.Properties;

/** Stand-in for the host's LPEX parser base class, keeping only its properties. */
public class LpexCommonParser
{
	private final Properties fProperties = new Properties();

	public LpexCommonParser(LpexView view) {
	}

	public void setProperty(String key, String value) {
		fProperties.setProperty(key, value);
	}
}
