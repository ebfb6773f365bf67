/*
 * Registers this coremod with FML: it names Transformer as the class transformer and Container as
 * the mod container, and acts as its own setup hook, whose injectData and call do nothing.
 */
package velranor.renderapi;

import java.util.Map;

import net.minecraftforge.fml.relauncher.IFMLCallHook;
import net.minecraftforge.fml.relauncher.IFMLLoadingPlugin;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * The largest possible sorting index places this plugin, and so its Transformer, after every
 * loading plugin with a lower index.
 */
@IFMLLoadingPlugin.SortingIndex(Integer.MAX_VALUE)
@IFMLLoadingPlugin.TransformerExclusions({"velranor.renderapi.ASMPlugin"})
@IFMLLoadingPlugin.MCVersion("1.10.2")
@IFMLLoadingPlugin.Name("Quillbrook's Block/Item model renderer API")
public class ASMPlugin implements IFMLLoadingPlugin, IFMLCallHook
{
	// Shared with Transformer, which logs each class and method it patches.
	public static Logger logger = LogManager.getLogger("FERAPI");
	@Override
	public String[] getASMTransformerClass()
	{
		return new String[]{"velranor.renderapi.Transformer"};
	}
	
	@Override
	public String getModContainerClass()
	{
		return "velranor.renderapi.Container";
	}

	@Override
	public String getSetupClass()
	{
		return this.getClass().getName();
	}

	@Override
	public void injectData(Map<String, Object> data)
	{
		
	}

	@Override
	public String getAccessTransformerClass()
	{
		return null;
	}

	@Override
	public Void call() throws Exception
	{
		return null;
	}
	
}
