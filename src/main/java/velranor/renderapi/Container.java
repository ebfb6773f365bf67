/*
 * Supplies a fixed mod identity built in a static block and links two event buses. On pre-init it
 * subscribes itself to the Forge bus. After that, each texture stitch passes the atlas map to
 * RendererRegistry: first to reloadIcons before stitching, then to reloadData after it.
 */
package velranor.renderapi;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import velranor.renderapi.api.RendererRegistry;

import java.util.ArrayList;

import net.minecraftforge.client.event.TextureStitchEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.DummyModContainer;
import net.minecraftforge.fml.common.LoadController;
import net.minecraftforge.fml.common.ModMetadata;
import net.minecraftforge.fml.common.event.FMLEvent;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;

public class Container extends DummyModContainer
{
	static final ModMetadata data = new ModMetadata();
	static 
	{
		data.authorList = new ArrayList<String>();
		data.authorList.add("Quillbrook");
		data.credits = "";
		data.description = "Allows mods to use renderers for blocks and items, like before 1.8";
		data.modId = "FERAPI";
		data.name = "Quillbrook's Block/Item model API";
		data.version = "1.0";
	}
	
	public Container()
	{
		super(data);
	}
	
	/**
	 * Returning true marks the container active, so the loader keeps sending it lifecycle events
	 * such as the pre-init one handled below.
	 */
	@Override
    public boolean registerBus(EventBus bus, LoadController controller)
    {
        bus.register(this);
        return true;
    }
	
	@Subscribe
    public void handleModStateEvent(FMLEvent event)
    {
        // Every lifecycle event arrives here, but only pre-init registers on the Forge bus, and
        // the two texture handlers are never called without that registration.
        if (event instanceof FMLPreInitializationEvent)
        {
            MinecraftForge.EVENT_BUS.register(this);
        }
    }
	
	@SubscribeEvent
	public void onTextureStitchPre(TextureStitchEvent.Pre event)
	{
		RendererRegistry.reloadIcons(event.getMap());
	}
	
	@SubscribeEvent
	public void onTextureStitchPost(TextureStitchEvent.Post event)
	{
		RendererRegistry.reloadData(event.getMap());
	}
}
