/* Stand-in for LaunchWrapper and FML (the host): loads the coremods found on the class path, then runs the game's main class. */
package net.minecraft.launchwrapper;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.jar.Manifest;

import com.google.common.eventbus.EventBus;

import net.minecraftforge.fml.common.DummyModContainer;
import net.minecraftforge.fml.common.LoadController;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;
import net.minecraftforge.fml.relauncher.IFMLCallHook;
import net.minecraftforge.fml.relauncher.IFMLLoadingPlugin;

public class Launch
{
	public final LaunchClassLoader loader;
	public final List<DummyModContainer> mods = new ArrayList<DummyModContainer>();
	
	public Launch() throws Exception
	{
		List<URL> sources = new ArrayList<URL>();
		for (String path : System.getProperty("java.class.path").split(File.pathSeparator)) sources.add(new File(path).toURI().toURL());
		loader = new LaunchClassLoader(sources.toArray(new URL[0]), Launch.class.getClassLoader());
		for (URL url : Collections.list(loader.findResources("META-INF/MANIFEST.MF")))
		{
			String pluginName;
			try (InputStream in = url.openStream())
			{
				pluginName = new Manifest(in).getMainAttributes().getValue("FMLCorePlugin");
			}
			if (pluginName != null) loadCoreMod(pluginName);
		}
	}
	
	/**
	 * FML sorts coremods by SortingIndex, fills the injectData maps and applies
	 * getAccessTransformerClass. This stub loads coremods in manifest order, passes empty maps and
	 * ignores the access transformer.
	 */
	private void loadCoreMod(String pluginName) throws Exception
	{
		Class<?> pluginClass = Class.forName(pluginName, true, loader);
		IFMLLoadingPlugin plugin = (IFMLLoadingPlugin)pluginClass.newInstance();
		IFMLLoadingPlugin.TransformerExclusions exclusions = pluginClass.getAnnotation(IFMLLoadingPlugin.TransformerExclusions.class);
		if (exclusions != null) Collections.addAll(loader.transformerExclusions, exclusions.value());
		if (plugin.getASMTransformerClass() != null) for (String transformer : plugin.getASMTransformerClass()) loader.registerTransformer(transformer);
		if (plugin.getSetupClass() != null)
		{
			IFMLCallHook hook = (IFMLCallHook)Class.forName(plugin.getSetupClass(), true, loader).newInstance();
			hook.injectData(new HashMap<String, Object>());
			hook.call();
		}
		plugin.injectData(new HashMap<String, Object>());
		if (plugin.getModContainerClass() == null) return;
		DummyModContainer mod = (DummyModContainer)Class.forName(plugin.getModContainerClass(), true, loader).newInstance();
		EventBus bus = new EventBus();
		if (mod.registerBus(bus, new LoadController())) bus.post(new FMLPreInitializationEvent());
		mods.add(mod);
		System.out.println("host: loaded mod " + mod.getMetadata().modId + " (" + mod.getMetadata().name + ") version " + mod.getMetadata().version + " by " + mod.getMetadata().authorList);
	}
	
	/**
	 * Arguments: the game's main class, then its own arguments.
	 */
	public static void main(String[] args) throws Exception
	{
		// LaunchWrapper's own main takes tweaker options and asks its tweaker for the game class;
		// this stub takes that class as the first argument.
		Class<?> main = Class.forName(args[0], true, new Launch().loader);
		String[] rest = new String[args.length - 1];
		System.arraycopy(args, 1, rest, 0, rest.length);
		main.getMethod("main", String[].class).invoke(null, (Object)rest);
	}
}
