package host;

import java.io.File;
import java.lang.reflect.*;
import java.util.*;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.Path;
import org.eclipse.ui.*;

/**
 * Stand-in for the Eclipse workbench and workspace, which need the OSGi platform: an editor site
 * whose page records the editors it opens and closes, an editor registry that gives the default
 * editor registered for a file extension, and workspace files over local files.
 */
public class Workbench implements InvocationHandler
{
	/** The arguments (input, editor id) of each openEditor. */
	public final List<Object[]> opened = new Vector<Object[]>();
	public final List<Object> closed = new Vector<Object>();
	public final Map<String, String> defaultEditors = new HashMap<String, String>();
	public final IEditorSite site = proxy(IEditorSite.class, this);

	/** Site, page, window, workbench and registry in one: other calls answer null. */
	public Object invoke(Object proxy, Method method, Object[] args) {
		switch (method.getName()) {
		case "openEditor":
			opened.add(args);
			return null;
		case "closeEditor":
			closed.add(args[0]);
			return true;
		case "getDefaultEditor":
			String id = defaultEditors.get(args[0].toString().replaceFirst(".*\\.", ""));
			return id == null ? null : proxy(IEditorDescriptor.class, (p, m, a) -> id);
		case "equals":
			return proxy == args[0];
		case "hashCode":
			return System.identityHashCode(proxy);
		}
		return method.getReturnType().isInterface() ? proxy(method.getReturnType(), this) : null;
	}

	/** A workspace file over a local file; files are equal when their locations are. */
	public static IFile file(File file) {
		Path location = new Path(file.getAbsolutePath());
		return proxy(IFile.class, (p, m, a) -> switch (m.getName()) {
			case "getName" -> file.getName();
			case "getLocation" -> location;
			case "equals" -> a[0] instanceof IFile && location.equals(((IFile) a[0]).getLocation());
			case "hashCode" -> location.hashCode();
			default -> null;
		});
	}

	private static <T> T proxy(Class<T> type, InvocationHandler handler) {
		return type.cast(Proxy.newProxyInstance(Workbench.class.getClassLoader(), new Class<?>[] { type }, handler));
	}
}
