/*
 * Holds one renderer per block and one per item in two static hash maps. The lookups hand them to
 * the drawing code, and the two reload methods pass a texture map to every registered renderer,
 * block renderers first.
 */
package velranor.renderapi.api;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.block.Block;
import net.minecraft.client.renderer.texture.TextureMap;
import net.minecraft.item.Item;

public class RendererRegistry
{
	private static final Map<Block, IBlockRenderer> blockRenderers = new HashMap<Block, IBlockRenderer>();
	private static final Map<Item, IItemRenderer> itemRenderers = new HashMap<Item, IItemRenderer>();
	
	public static void registerBlockRenderer(Block block, IBlockRenderer renderer)
	{
		// Registering the same block again replaces its renderer. Keys match by the Block's equals
		// and hashCode.
		blockRenderers.put(block, renderer);
	}
	
	public static void registerItemRenderer(Item item, IItemRenderer renderer)
	{
		itemRenderers.put(item, renderer);
	}
	
	public static IBlockRenderer getRendererForBlock(Block block)
	{
		// Gives null for a block that was never registered.
		return blockRenderers.get(block);
	}
	
	public static IItemRenderer getRendererForItem(Item item)
	{
		return itemRenderers.get(item);
	}
	
	public static void reloadIcons(TextureMap map)
	{
		// Within each map the order is the HashMap's, not the order of registration. Only block
		// renderers coming before item renderers is fixed.
		for (IBlockRenderer renderer : blockRenderers.values()) renderer.reloadIcons(map);
		for (IItemRenderer renderer : itemRenderers.values()) renderer.reloadIcons(map);
	}
	
	public static void reloadData(TextureMap map)
	{
		for (IBlockRenderer renderer : blockRenderers.values()) renderer.reloadData(map);
		for (IItemRenderer renderer : itemRenderers.values()) renderer.reloadData(map);
	}
}
