package com.ibm.lpex.core;

import java.util.*;

/**
 * Stand-in for the host's LPEX view, without its text: parameters set by "set NAME VALUE" or
 * "NAME VALUE", actions by name with ids from 1, and the parser that "set updateProfile" loads.
 */
public class LpexView
{
	private static ClassLoader fClassLoader = LpexView.class.getClassLoader();
	private final Map<String, String> fParameters = new HashMap<String, String>();
	private final Map<String, LpexAction> fActions = new LinkedHashMap<String, LpexAction>();
	private String fParserOverrideName;
	private Object fParser;

	public static void setClassLoader(ClassLoader loader) {
		fClassLoader = loader;
	}

	/** Sets a parameter (an empty value drops it), or loads the parser on "set updateProfile". */
	public void doDefaultCommand(String command) {
		String[] words = command.replaceFirst("^set ", "").split(" ", 2);
		if (words.length == 2 && words[1].isBlank())
			fParameters.remove(words[0]);
		else if (words.length == 2)
			fParameters.put(words[0], words[1].trim());
		else if (words[0].equals("updateProfile"))
			updateParser();
	}

	public String query(String name) {
		return fParameters.get(name.replaceFirst("^current\\.", ""));
	}

	public void setParserOverrideName(String name) {
		fParserOverrideName = name;
		updateParser();
	}

	/** Loads updateProfile.parserClass.NAME for the override, else updateProfile.parser. */
	private void updateParser() {
		String name = fParserOverrideName != null ? fParserOverrideName : query("updateProfile.parser");
		String className = name == null ? null : query("updateProfile.parserClass." + name);
		try {
			fParser = className == null ? null : fClassLoader.loadClass(className).getConstructor(LpexView.class).newInstance(this);
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}

	public Object parser() {
		return fParser;
	}

	public LpexAction action(String name) {
		return fActions.get(name);
	}

	public void defineAction(String name, LpexAction action) {
		fActions.put(name, action);
	}

	public int actionId(String name) {
		return new ArrayList<String>(fActions.keySet()).indexOf(name) + 1;
	}

	public void doAction(int id) {
		new ArrayList<LpexAction>(fActions.values()).get(id - 1).doAction(this);
	}
}
