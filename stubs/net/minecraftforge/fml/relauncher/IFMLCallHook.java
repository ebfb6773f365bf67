/* Stand-in for FML (the host): a coremod's setup hook. */
package net.minecraftforge.fml.relauncher;

import java.util.Map;
import java.util.concurrent.Callable;

public interface IFMLCallHook extends Callable<Void>
{
	void injectData(Map<String, Object> data);
}
