/* Stand-in for LaunchWrapper (the host): loads the game's and the mods' classes through the registered transformers. */
package net.minecraft.launchwrapper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class LaunchClassLoader extends URLClassLoader
{
	public final List<IClassTransformer> transformers = new ArrayList<IClassTransformer>();
	/** Left to the parent: the JDK, the launcher, the libraries it shares and FML's part. */
	private final List<String> classLoaderExclusions = Arrays.asList("java.", "javax.", "sun.", "jdk.", "org.objectweb.asm.", "com.google.", "org.apache.logging.", "net.minecraft.launchwrapper.", "net.minecraftforge.fml.");
	public final List<String> transformerExclusions = new ArrayList<String>();
	
	public LaunchClassLoader(URL[] sources, ClassLoader parent)
	{
		super(sources, parent);
	}
	
	public void registerTransformer(String className) throws ReflectiveOperationException
	{
		transformers.add((IClassTransformer)loadClass(className).newInstance());
	}
	
	@Override
	protected synchronized Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException
	{
		Class<?> loaded = findLoadedClass(name);
		if (loaded != null) return loaded;
		if (startsWithAny(name, classLoaderExclusions)) return super.loadClass(name, resolve);
		URL url = findResource(name.replace('.', '/') + ".class");
		// A class that is not here reaches the transformers as null bytes, as in the host.
		byte[] bytes = null;
		if (url != null) try (InputStream in = url.openStream())
		{
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[8192];
			for (int n; (n = in.read(buffer)) > 0;) out.write(buffer, 0, n);
			bytes = out.toByteArray();
		}
		catch (IOException e)
		{
			throw new ClassNotFoundException(name, e);
		}
		if (!startsWithAny(name, transformerExclusions)) for (IClassTransformer transformer : transformers) bytes = transformer.transform(name, name, bytes);
		if (bytes == null) return super.loadClass(name, resolve);
		return defineClass(name, bytes, 0, bytes.length);
	}
	
	private static boolean startsWithAny(String name, List<String> prefixes)
	{
		for (String prefix : prefixes) if (name.startsWith(prefix)) return true;
		return false;
	}
}
