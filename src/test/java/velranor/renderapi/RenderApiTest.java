/*
 * Runs the example once through Launch with standard output captured, then checks the captured
 * lines. Other tests check the registry directly, the camera-type mapping and the transformer's
 * handling of a class it leaves alone. Tests that build their own Launch load the coremod again in
 * a fresh class loader, separate from the one the example ran in.
 */
package velranor.renderapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;

import net.minecraft.block.Block;
import net.minecraft.client.renderer.RenderItem;
import net.minecraft.client.renderer.block.model.ItemCameraTransforms.TransformType;
import net.minecraft.client.renderer.texture.TextureMap;
import net.minecraft.item.Item;
import net.minecraft.launchwrapper.Launch;
import net.minecraftforge.fml.common.ModMetadata;
import org.junit.BeforeClass;
import org.junit.Test;
import velranor.renderapi.api.IBlockRenderer;
import velranor.renderapi.api.IItemRenderer;
import velranor.renderapi.api.ItemRenderType;
import velranor.renderapi.api.RendererRegistry;

/**
 * A test for each thing the mod does, most of them on what the example prints when Launch runs it as the host would.
 */
public class RenderApiTest
{
	/**
	 * Filled once by runExample before any test runs; every assertPrinted searches it.
	 */
	private static String output;
	
	@BeforeClass
	public static void runExample() throws Exception
	{
		PrintStream out = System.out;
		ByteArrayOutputStream buffer = new ByteArrayOutputStream();
		System.setOut(new PrintStream(buffer, true));
		try
		{
			// No arguments follow the main class, so ExampleMod.main gets an empty array.
			Launch.main(new String[]{"example.ExampleMod"});
		}
		finally
		{
			// Restored in finally, so a failing launch does not leave later output captured.
			System.setOut(out);
		}
		output = buffer.toString();
	}
	
	private static void assertPrinted(String... lines)
	{
		// The lines are joined with the platform line separator, so they must appear one after
		// another and in this order. On failure, the whole output becomes the message.
		assertTrue(output, output.contains(String.join(System.lineSeparator(), lines)));
	}
	
	@Test
	public void loadsAsCoremod() throws Exception
	{
		// This Launch scans the class path and loads the coremod anew. Its loading line goes to
		// the real output, not into output.
		Launch launch = new Launch();
		assertEquals("velranor.renderapi.Transformer", launch.loader.transformers.get(0).getClass().getName());
		// Holds only if the launch loader defined the transformer itself instead of delegating to
		// its parent.
		assertSame(launch.loader, launch.loader.transformers.get(0).getClass().getClassLoader());
		// Exactly one exclusion: the loading plugin's class name, which the loader matches as a
		// name prefix.
		assertEquals(Arrays.asList("velranor.renderapi.ASMPlugin"), launch.loader.transformerExclusions);
		assertEquals("velranor.renderapi.Container", launch.mods.get(0).getClass().getName());
		try
		{
			// The loader hands a missing class to the transformers as null bytes. The load ends in
			// ClassNotFoundException only if the transformer returns null without throwing.
			launch.loader.loadClass("velranor.renderapi.Missing");
			fail();
		}
		catch (ClassNotFoundException expected)
		{
		}
	}
	
	@Test
	public void containerShowsItsMetadata() throws Exception
	{
		ModMetadata metadata = new Launch().mods.get(0).getMetadata();
		assertEquals("FERAPI 1.0 [Quillbrook]", metadata.modId + " " + metadata.version + " " + metadata.authorList);
		// Printed by Launch while it loaded the container during the example run.
		assertPrinted("host: loaded mod FERAPI (Quillbrook's Block/Item model API) version 1.0 by [Quillbrook]");
	}
	
	@Test
	public void registryFindsWhatIsRegisteredAndReloadsIt()
	{
		Block block = new Block("a");
		Item item = new Item("b");
		StringBuilder log = new StringBuilder();
		// The proxies log each called method's name. For these void methods, the StringBuilder the
		// handler returns is ignored.
		IBlockRenderer blockRenderer = (IBlockRenderer)Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[]{IBlockRenderer.class}, (proxy, method, args) -> log.append("block " + method.getName() + "; "));
		IItemRenderer itemRenderer = (IItemRenderer)Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[]{IItemRenderer.class}, (proxy, method, args) -> log.append("item " + method.getName() + "; "));
		RendererRegistry.registerBlockRenderer(block, blockRenderer);
		RendererRegistry.registerItemRenderer(item, itemRenderer);
		assertSame(blockRenderer, RendererRegistry.getRendererForBlock(block));
		assertSame(itemRenderer, RendererRegistry.getRendererForItem(item));
		assertNull(RendererRegistry.getRendererForBlock(new Block("c")));
		assertNull(RendererRegistry.getRendererForItem(new Item("d")));
		RendererRegistry.reloadIcons(new TextureMap());
		RendererRegistry.reloadData(new TextureMap());
		// Only these two renderers are reloaded: the example's Printers sit in a separate
		// RendererRegistry class, defined by its own launch loader. Within each reload, block
		// calls come before item calls.
		assertEquals("block reloadIcons; item reloadIcons; block reloadData; item reloadData; ", log.toString());
	}
	
	@Test
	public void textureStitchReloadsRenderers()
	{
		// Block renderers are reloaded before item renderers, so marble comes before ruby in each
		// phase.
		assertPrinted("mod: the marble renderer gets the texture map before stitching", "mod: the ruby renderer gets the texture map before stitching", "mod: the marble renderer gets the texture map after stitching", "mod: the ruby renderer gets the texture map after stitching");
	}
	
	@Test
	public void blocksGoToTheirRenderer()
	{
		// Dirt has no renderer and follows the flag to the game's flat or smooth path, while
		// marble's renderer receives the flag itself.
		assertPrinted("mod: the marble renderer draws marble from its extended state, smooth false", "game: draws dirt with flat lighting", "mod: the marble renderer draws marble from its extended state, smooth true", "game: draws dirt with smooth lighting");
	}
	
	@Test
	public void itemsGetWhereTheyAreDrawnUntilTheDrawingReturns()
	{
		// Each typed draw is followed by UNKNOWN from the plain draw after it, so a render type
		// lasts only while the game's typed drawing runs.
		assertPrinted("mod: the ruby renderer draws ruby as GUI", "mod: the ruby renderer draws ruby as UNKNOWN", "mod: the ruby renderer draws ruby as EQUIPPED_RIGHT", "mod: the ruby renderer draws ruby as UNKNOWN", "mod: the ruby renderer answers that ruby is flat", "game: the item on the ground is flat", "mod: the ruby renderer draws ruby as ENTITY", "mod: the ruby renderer draws ruby as UNKNOWN");
		assertPrinted("mod: the marble renderer draws marble item as GUI");
	}
	
	@Test
	public void itemsDeclinedOrWithoutRendererAreLeftToTheGame()
	{
		// The decline is printed before the game takes over the HEAD draw.
		assertPrinted("mod: the ruby renderer declines HEAD", "game: draws ruby from the model it was given");
		assertPrinted("game: draws stick from the model it was given");
	}
	
	@Test
	public void inventory3DIsAnsweredByTheRenderer()
	{
		assertPrinted("mod: the ruby renderer answers that ruby is flat", "game: ruby is 3D in the inventory: false", "mod: the marble renderer answers that marble item is flat", "game: marble item is 3D in the inventory: false", "game: stick is 3D in the inventory: false");
		// Calls Renderer directly; a null stack must give false rather than throw.
		assertFalse(Renderer.shouldRenderItemIn3D(new RenderItem(), null));
	}
	
	@Test
	public void cameraTypesMapToRenderTypes()
	{
		// Set to GUI first, so the UNKNOWN expected for NONE shows that the type is overwritten,
		// not left as it was.
		Renderer.renderType = ItemRenderType.GUI;
		StringBuilder types = new StringBuilder();
		for (TransformType type : TransformType.values())
		{
			Renderer.handleCameraType(type);
			types.append(Renderer.renderType + " ");
		}
		// TransformType lists NONE, third-person left and right, first-person left and right,
		// HEAD, GUI, GROUND, FIXED. So, for example, GROUND gives ENTITY and FIXED gives
		// ITEMFRAME.
		assertEquals("UNKNOWN EQUIPPED_LEFT EQUIPPED_RIGHT EQUIPPED_FIRST_PERSON_LEFT EQUIPPED_FIRST_PERSON_RIGHT HEAD GUI ENTITY ITEMFRAME ", types.toString());
	}
	
	@Test
	public void classWithoutMatchingCallIsHandedBackUnchanged() throws Exception
	{
		// Reads the compiled enum's bytes from the test class path.
		byte[] original = Files.readAllBytes(Paths.get(ItemRenderType.class.getResource("ItemRenderType.class").toURI()));
		// assertSame demands the very array passed in, not an equal copy.
		assertSame(original, new Transformer().transform("velranor.renderapi.api.ItemRenderType", "velranor.renderapi.api.ItemRenderType", original));
	}
}
