/* Stand-in for Forge (the host): the Forge event bus. */
package net.minecraftforge.fml.common.eventhandler;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class EventBus
{
	private final List<Object> listeners = new ArrayList<Object>();
	
	public void register(Object target)
	{
		listeners.add(target);
	}
	
	/**
	 * Calls each registered @SubscribeEvent method whose parameter type accepts the event.
	 */
	public void post(Event event)
	{
		for (Object listener : listeners)
		{
			for (Method method : listener.getClass().getMethods())
			{
				if (!method.isAnnotationPresent(SubscribeEvent.class) || !method.getParameterTypes()[0].isInstance(event)) continue;
				try
				{
					method.invoke(listener, event);
				}
				catch (ReflectiveOperationException e)
				{
					throw new RuntimeException(e);
				}
			}
		}
	}
}
